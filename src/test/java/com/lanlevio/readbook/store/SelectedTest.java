/*
 * Checks the store's Selected channel against the server's store: the new-books section and its
 * more list, a category section's more list, load-more across category sections, and the banner.
 * The selected helper waits for the channel's list to fill, and StoreSteps finds section title
 * rows and the rows below them. Expected lists are built by sorting the store's books, newest by
 * updateTime or most clicked by clickNum, so the checks follow whatever the store holds. The end
 * of a paged list is detected by a new toast, counted just before the last pull.
 */
package com.lanlevio.readbook.store;

import static com.lanlevio.readbook.AppTestSupport.fragment;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.fragment.ChoicenessFragment;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Store;

/** The store's Selected channel: its sections from the server's books, its "more" lists, paging on. */
@RunWith(RobolectricTestRunner.class)
public class SelectedTest {
    /**
     * Latest updateTime first, the order of the new-books section and its more list.
     */
    private static final Comparator<Store.Book> NEWEST = Comparator.comparing((Store.Book b) -> b.updateTime).reversed();
    private static final Comparator<Store.Book> MOST_CLICKED = Comparator.comparingInt((Store.Book b) -> b.clickNum).reversed();

    private static RecyclerView selected(MainActivity main) {
        RecyclerView list = StoreSteps.list(fragment(main, ChoicenessFragment.class).getView());
        // Waits until the adapter is set and holds items before any section is looked up.
        AppTestSupport.waitFor("the Selected channel", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void selectedShowsTheNewestBooksAndTheirMoreListPagesOnToTheEnd() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView list = selected(main);
        List<String> newest = StoreSteps.names(b -> true, NEWEST);

        View title = StoreSteps.titleRow(list, "新书上架");
        // The section shows the three newest books under its title.
        assertEquals(newest.subList(0, 3), StoreSteps.below(list, title, 3, R.id.tv_title));
        tap(title.findViewById(R.id.more));
        VoiceClassDetailActivity more = AppTestSupport.next(main);
        RecyclerView rows = StoreSteps.list(more);
        // The more list opens with exactly ten rows, the ten newest.
        AppTestSupport.waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals(newest.subList(0, 10), StoreSteps.rows(rows, R.id.tv_book_name));

        // One pull loads page two, which holds the rest, so the list then equals all books.
        StoreSteps.pullUp(StoreSteps.refreshLayout(more));
        AppTestSupport.waitFor("page two", () -> rows.getAdapter().getItemCount() == newest.size());
        assertEquals(newest, StoreSteps.rows(rows, R.id.tv_book_name));

        // Counting toasts first makes the wait end only on a new toast, not on one shown earlier.
        int toasts = StoreSteps.toastCount();
        StoreSteps.pullUp(StoreSteps.refreshLayout(more));
        AppTestSupport.waitFor("the end of the list", () -> StoreSteps.toastCount() > toasts);
        assertEquals(more.getString(R.string.noMoreData), toast());
        // The last pull adds no rows.
        assertEquals(newest.size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void aCategorysMoreShowsThatCategorysBooksAndLoadingMoreAddsTheNextCategoryUntilNoneIsLeft() {
        MainActivity main = StoreSteps.openStore();
        ChoicenessFragment channel = fragment(main, ChoicenessFragment.class);
        RecyclerView list = selected(main);
        // Only categories that have books are expected to get sections.
        List<Store.Category> kinds = kindsWithBooks();

        // page 1 ends with the first category's section, whose "more" lists all its books by clicks
        Store.Category first = kinds.get(0);
        tap(StoreSteps.titleRow(list, first.name).findViewById(R.id.more));
        VoiceClassDetailActivity more = AppTestSupport.next(main);
        RecyclerView rows = StoreSteps.list(more);
        AppTestSupport.waitFor("the category's books", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The more list matches the category by code and orders its books by clicks.
        assertEquals(StoreSteps.names(b -> b.category.equals(first.code), MOST_CLICKED), StoreSteps.rows(rows, R.id.tv_book_name));

        // each load-more adds the next category's section; past the last one a toast says there is no more
        SmartRefreshLayout layout = channel.getView().findViewById(R.id.refreshLayout);
        // Each pull must add the next category's title row in the store's order, starting with the
        // second, since the first one is on page 1.
        for (Store.Category next : kinds.subList(1, kinds.size())) {
            StoreSteps.pullUp(layout);
            AppTestSupport.waitFor(next.name, () -> StoreSteps.hasTitleRow(list, next.name));
        }
        int toasts = StoreSteps.toastCount();
        StoreSteps.pullUp(layout);
        AppTestSupport.waitFor("the end", () -> StoreSteps.toastCount() > toasts);
        assertEquals(main.getString(R.string.noMoreData), toast());
    }

    @Test
    public void theShownBannerOpensItsBook() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView list = selected(main);
        // The banner pager sits in the list's first item.
        ViewPager banner = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.view_pager);
        // The expected book comes from the first entry of the store's banners for "1".
        JsonObject first = StoreSteps.store().banners("1").get(0).getAsJsonObject();
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // Only the page whose left edge matches the pager's scroll offset, the one on screen,
            // is tapped; it must open the first banner's book.
            if (page.getLeft() == banner.getScrollX()) {
                tap(page.findViewById(R.id.imageView));
            }
        }
        // getNextStartedActivity takes the intent that the tap started off the queue.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BookCoverActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.get("bookId").getAsString(), opened.getStringExtra("bookId"));
    }

    /** The book categories that have books, in the store's order (no favourites picked). */
    private static List<Store.Category> kindsWithBooks() {
        List<Store.Category> l = new ArrayList<>();
        for (Store.Category k : StoreSteps.store().categories()) {
            // NEWEST only builds the name list here; the check is just whether any book has the
            // category's code.
            if (!StoreSteps.names(b -> b.category.equals(k.code), NEWEST).isEmpty()) {
                l.add(k);
            }
        }
        return l;
    }
}
