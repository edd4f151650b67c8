/*
 * Opens the store's channel tabs and the list pages they lead to, and checks the book names shown
 * against names computed from the stub store with a filter and an order. Each test opens the store
 * through StoreSteps, loads a channel with channel(), and then reaches a list through a title
 * row's more button, an icon in the channel's top row, or a tile at a fixed position. The expected
 * names come from StoreSteps.names, sorted by score, clicks or update time in descending order,
 * and the shown names are collected from the rows by view id. Two tests build
 * SecondCategoryActivity directly with a from extra, 111 or 666, and check its layout.
 */
package com.lanlevio.readbook.store;

import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.fragment;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.AuthorPageActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.OriginalAllActivity;
import com.lanlevio.readbook.ui.activity.SecondCategoryActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.fragment.ChoicenessFragment;
import com.lanlevio.readbook.ui.fragment.MoviesFragment;
import com.lanlevio.readbook.ui.fragment.OriginaFragment;
import com.lanlevio.readbook.ui.fragment.PublishFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Store;

/** The store's other channels (Original, Publish, Movies), the full and free lists, and the lists they open. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Highest score first; reversed turns the ascending comparator into a descending one.
     */
    private static final Comparator<Store.Book> BY_SCORE = Comparator.comparingDouble((Store.Book b) -> b.score).reversed();
    /**
     * Most clicked first, used for rankings and great-works lists.
     */
    private static final Comparator<Store.Book> BY_CLICKS = Comparator.comparingInt((Store.Book b) -> b.clickNum).reversed();

    /** The main screen with a channel tab (tag1..tag5) tapped, its list loaded. */
    private static RecyclerView channel(MainActivity main, int tag, Class<? extends Fragment> type) {
        // The channel counts as loaded only once its adapter holds at least one item.
        tap(main.findViewById(tag));
        RecyclerView list = StoreSteps.list(fragment(main, type).getView());
        AppTestSupport.waitFor(type.getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps a "more" and returns the list it opens, with the rows' book names once they are there. */
    private static List<String> more(Activity from, View titleRow) {
        // Each title row has its own more button; the activity it starts is taken as a
        // VoiceClassDetailActivity.
        tap(titleRow.findViewById(R.id.more));
        VoiceClassDetailActivity more = AppTestSupport.next(from);
        RecyclerView rows = StoreSteps.list(more);
        AppTestSupport.waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return StoreSteps.rows(rows, R.id.tv_book_name);
    }

    /** Taps the icon with this name in a channel's icon row. */
    private static void icon(RecyclerView channel, String name) {
        // The icon row is at position 0, and its views may have been recycled after scrolling, so
        // the list is scrolled back and idled first.
        channel.scrollToPosition(0);
        StoreSteps.idle();
        // The name label's parent is the tapped item, so the click goes to the icon's cell rather
        // than its text.
        tap((View) find(channel, name).getParent());
    }

    /** Scrolls the Publish channel to the row of an author (item_public_author). */
    private static View authorRow(RecyclerView publish, String name) {
        // Checks the shown children, then scrolls half a screen and checks again; the assertion
        // ends the loop once the list cannot scroll further down.
        while (true) {
            for (int i = 0; i < publish.getChildCount(); i++) {
                View nameView = publish.getChildAt(i).findViewById(R.id.authorName);
                if (nameView != null && name.contentEquals(((TextView) nameView).getText())) {
                    return publish.getChildAt(i);
                }
            }
            assertTrue("no author " + name, publish.canScrollVertically(1));
            publish.scrollBy(0, publish.getHeight() / 2);
            StoreSteps.idle();
        }
    }

    @Test
    public void originalsFullListGroupsItsFinishedBooksAndTheExclusivesPageOn() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView original = channel(main, R.id.tag3, OriginaFragment.class);
        // bannerType 9 selects the books shown in this channel; 4 does for Movies below.
        Predicate<Store.Book> inOriginal = b -> b.bannerType == 9;

        // The 独家首发 list holds every book of the channel, by score.
        assertEquals(StoreSteps.names(inOriginal, BY_SCORE), more(main, StoreSteps.titleRow(original, "独家首发")));

        icon(original, "全本");
        OriginalAllActivity full = AppTestSupport.next(main);
        RecyclerView sections = StoreSteps.list(full);
        AppTestSupport.waitFor("the sections", () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        // A section of the full list keeps only finished books of its category, here guyan for
        // 古代言情.
        assertEquals(StoreSteps.names(inOriginal.and(b -> b.finished && b.category.equals("guyan")), BY_SCORE),
                more(full, StoreSteps.titleRow(sections, "古代言情")));
    }

    @Test
    public void originalKeepsTheKindsItLoadedMoreWhenShownAgain() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView original = channel(main, R.id.tag3, OriginaFragment.class);
        // Pulling up loads the next kind of books, which appears as a new title row.
        StoreSteps.pullUp((SmartRefreshLayout) fragment(main, OriginaFragment.class).getView().findViewById(R.id.refreshLayout));
        AppTestSupport.waitFor("the next kind", () -> StoreSteps.hasTitleRow(original, "都市"));

        // Switching to Publish and back must not reload Original and drop the kind added by the
        // pull-up.
        tap(main.findViewById(R.id.tag4));
        tap(main.findViewById(R.id.tag3));
        assertTrue(StoreSteps.hasTitleRow(original, "玄幻"));
        assertTrue(StoreSteps.hasTitleRow(original, "都市"));
    }

    @Test
    public void publishOpensItsAuthorsPagesAndTheModernLiteraturePage() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView publish = channel(main, R.id.tag4, PublishFragment.class);

        Store.Author author = StoreSteps.store().author("3006");
        tap(authorRow(publish, author.authorName));
        AuthorPageActivity page = AppTestSupport.next(main);
        RecyclerView works = page.findViewById(R.id.authorRecyclerView);
        AppTestSupport.waitFor("the works", () -> works.getAdapter() != null && works.getAdapter().getItemCount() > 0);
        // An author's page lists that author's books, newest update first.
        assertEquals(StoreSteps.names(b -> b.authorId.equals(author.authorId),
                Comparator.comparing((Store.Book b) -> b.updateTime).reversed()), StoreSteps.rows(works, R.id.tv_book_name));

        icon(publish, "现代");
        SecondCategoryActivity modern = AppTestSupport.next(main);
        // The 现代 icon opens the category page with from set to 111.
        assertEquals(111, modern.getIntent().getIntExtra("from", 0));
        RecyclerView greatWorks = modern.findViewById(R.id.rcv_modern_dashen);
        AppTestSupport.waitFor("the great works", () -> greatWorks.getAdapter().getItemCount() > 1);
        // The great-works block shows the six most clicked books whose era is modern.
        assertEquals(StoreSteps.names(b -> "modern".equals(b.era), BY_CLICKS).subList(0, 6), StoreSteps.rows(greatWorks, R.id.tv_title));
    }

    @Test
    public void aListPageRecreatedAfterARotationHoldsItsListOnce() {
        StoreSteps.openStore();
        ActivityController<SecondCategoryActivity> modern = Robolectric.buildActivity(SecondCategoryActivity.class,
                new Intent(AppTestSupport.context(), SecondCategoryActivity.class).putExtra("from", 111)).setup();
        // After recreation the container must hold one list, not a second one added beside the
        // restored first.
        modern.recreate();
        StoreSteps.idle();
        assertEquals(1, ((ViewGroup) modern.get().findViewById(R.id.rl_modern)).getChildCount());
    }

    @Test
    public void theMoreBooksListShowsItsKindsAndFiltersAboveTheBooks() {
        // from set to 666 gives the more-books page, whose finished filter must be on screen.
        SecondCategoryActivity more = Robolectric.buildActivity(SecondCategoryActivity.class,
                new Intent(AppTestSupport.context(), SecondCategoryActivity.class).putExtra("from", 666)).setup().get();
        StoreSteps.idle();
        View filter = more.findViewById(R.id.radioButtonIsFinish0);
        assertTrue(filter != null && filter.isShown());
    }

    @Test
    public void moviesShowsItsBooksAndItsRankingPastPicksAndGreatWorksLists() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView movies = channel(main, R.id.tag5, MoviesFragment.class);
        Predicate<Store.Book> inMovies = b -> b.bannerType == 4;
        List<String> byScore = StoreSteps.names(inMovies, BY_SCORE);
        // below reads the given number of names under the 签约作品 title row, so exactly the channel's
        // books are expected, by score.
        assertEquals(byScore, StoreSteps.below(movies, StoreSteps.titleRow(movies, "签约作品"), byScore.size(), R.id.tv_title_small));

        // The 影视改编榜 ranking orders the same books by clicks.
        assertEquals(StoreSteps.names(inMovies, BY_CLICKS), more(main, StoreSteps.titleRow(movies, "影视改编榜")));

        // the "more" area's tiles by position: 0 past picks, 2 great works
        StoreSteps.scrollToEnd(movies);
        View moreTitle = row(movies, "更多专区");
        // The tiles start right after the 更多专区 title, so adding one gives the first tile's adapter
        // position.
        int tiles = movies.getChildAdapterPosition(moreTitle) + 1;
        tap(movies.getLayoutManager().findViewByPosition(tiles));
        VoiceClassDetailActivity pastPicks = AppTestSupport.next(main);
        RecyclerView picks = StoreSteps.list(pastPicks);
        AppTestSupport.waitFor("the past picks", () -> picks.getAdapter() != null && picks.getAdapter().getItemCount() > 0);
        // Past picks list the channel's books, newest update first.
        assertEquals(StoreSteps.names(inMovies, Comparator.comparing((Store.Book b) -> b.updateTime).reversed()),
                StoreSteps.rows(picks, R.id.title));

        tap(movies.getLayoutManager().findViewByPosition(tiles + 2));
        VoiceClassDetailActivity greatWorks = AppTestSupport.next(main);
        RecyclerView works = StoreSteps.list(greatWorks);
        AppTestSupport.waitFor("the great works", () -> works.getAdapter().getItemCount() > 0);
        // Great works take the ten most clicked books across the whole store, not only this
        // channel.
        assertEquals(StoreSteps.names(b -> true, BY_CLICKS).subList(0, 10), StoreSteps.rows(works, R.id.tv_book_name));
    }

    @Test
    public void selectedsFreeAndFullListsShowTheirBooksAndTheirMoreFiltersByCategory() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView selected = StoreSteps.list(fragment(main, ChoicenessFragment.class).getView());
        // The icon row is loaded once its 免费 label shows.
        AppTestSupport.waitFor("the icons", () -> shows(selected, "免费"));

        icon(selected, "免费");
        Activity free = AppTestSupport.next(main);
        RecyclerView freeSections = StoreSteps.list(free);
        AppTestSupport.waitFor("the free books", () -> StoreSteps.hasTitleRow(freeSections, "免费好书"));
        // A section of the free list keeps free books of its category, here xianyan for 现代言情.
        assertEquals(StoreSteps.names(b -> b.free && b.category.equals("xianyan"), BY_SCORE),
                more(free, StoreSteps.titleRow(freeSections, "现代言情")));

        icon(selected, "全本");
        Activity full = AppTestSupport.next(main);
        RecyclerView fullSections = StoreSteps.list(full);
        AppTestSupport.waitFor("the full books", () -> StoreSteps.hasTitleRow(fullSections, "玄幻"));
        // The 玄幻 section of the full list keeps finished xuanhuan books, by score.
        List<String> finishedXuanhuan = StoreSteps.names(b -> b.finished && b.category.equals("xuanhuan"), BY_SCORE);
        assertEquals(finishedXuanhuan, more(full, StoreSteps.titleRow(fullSections, "玄幻")));
    }
}
