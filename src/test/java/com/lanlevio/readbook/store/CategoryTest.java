/*
 * Opens the categories page from the store tab and checks that a category's list shows exactly its
 * books, by most clicks first, as computed from the server's store. The open helper waits for the
 * category row, taps it, and waits for the list to have rows before they are compared. Switching
 * to another channel's tag replaces the category rows, which the test checks before opening one of
 * the new categories.
 */
package com.lanlevio.readbook.store;

import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.AllClassActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;

import stubserver.Store;

/** The categories page the store tab's "分类" opens: each channel's categories, a category's books. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Highest clickNum first, the order in which a category's list is expected.
     */
    private static final Comparator<Store.Book> MOST_CLICKED = Comparator.comparingInt((Store.Book b) -> b.clickNum).reversed();

    /** Taps a category and returns the list it opens, loaded. */
    private static VoiceClassDetailActivity open(AllClassActivity classes, String category) {
        RecyclerView kinds = classes.findViewById(R.id.classRecyclerView);
        // The categories load after the page opens, so the row is waited for before the tap.
        AppTestSupport.waitFor(category, () -> shows(kinds, category));
        tap(row(kinds, category));
        VoiceClassDetailActivity list = AppTestSupport.next(classes);
        // Rows are compared only once the adapter is set and has items, so an empty category would
        // end in a failed wait.
        AppTestSupport.waitFor("the books", () -> StoreSteps.list(list).getAdapter() != null
                && StoreSteps.list(list).getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void aCategoryListsOnlyItsBooksAndAnotherChannelShowsItsOwnCategories() {
        MainActivity main = StoreSteps.openStore();
        tap(main.findViewById(R.id.classTextView));
        AllClassActivity classes = AppTestSupport.next(main);

        VoiceClassDetailActivity dushi = open(classes, "都市");
        // The tapped name is handed to the list as its title extra.
        assertEquals("都市", dushi.getIntent().getStringExtra("title"));
        // Books are matched by category code, not by the shown name.
        assertEquals(StoreSteps.names(b -> b.category.equals("dushi"), MOST_CLICKED),
                StoreSteps.rows(StoreSteps.list(dushi), R.id.tv_book_name));

        RecyclerView tags = classes.findViewById(R.id.tagRecyclerView);
        tap(row(tags, "女生"));
        RecyclerView kinds = classes.findViewById(R.id.classRecyclerView);
        // Waits for a category of the new channel, then checks that one from the first channel is
        // gone.
        AppTestSupport.waitFor("the girls' categories", () -> shows(kinds, "古代言情"));
        assertTrue(shows(kinds, "校园"));
        assertFalse(shows(kinds, "都市"));
        VoiceClassDetailActivity guyan = open(classes, "古代言情");
        assertEquals(StoreSteps.names(b -> b.category.equals("guyan"), MOST_CLICKED),
                StoreSteps.rows(StoreSteps.list(guyan), R.id.tv_book_name));
    }
}
