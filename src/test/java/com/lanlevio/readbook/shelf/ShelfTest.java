/*
 * Runs the shelf tab of the main screen against the stub server: books are put on the shelf
 * through the cover screen or straight into the store, and the tests then check what the tab shows
 * and what the server keeps. Edit mode is reached the same way each time, through the more button
 * and the 编辑书架 entry of the dialog it opens; rows are tapped to select them, and deleting goes
 * through deleteLL and a confirming AlertDialog. Other tests cover opening a tapped book or audio
 * book, a guest's shelf, selection kept across scrolling, and edit mode after the main screen is
 * recreated. shownView and shelf narrow the searches so that hidden pages and other tabs do not
 * match.
 */
package com.lanlevio.readbook.shelf;

import static com.lanlevio.readbook.AppTestSupport.cell;
import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.login.LoginSteps.SEED_USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.fragment.BookShelfFragment;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** The shelf tab: the user's books from the server, edit mode with delete, opening a book, the guest's shelf. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    /**
     * A fresh stub server for each test, so shelves and users start from the seeded state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void booksAddedFromTheirCoversAreOnTheShelfAndOneDeletedInEditModeIsGone() {
        LoginSteps.logInAsSeedUser();
        addFromCover("1001", "青云问道");
        addFromCover("1002", "都市修真录");
        // The server lists the most recently added book first, and the 0 argument names the shelf
        // these e-books go on.
        assertEquals(Arrays.asList(1002, 1001), server.store().shelfIds(SEED_USER, 0));

        MainActivity main = mainOnTab(R.id.rl_bookrack);
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("the two books", () -> shows(main, "青云问道") && shows(main, "都市修真录"));
        // settle lets the remaining loads finish, so a later answer does not redraw the shelf in
        // the middle of the taps below.
        AppTestSupport.settle();
        // The header: reading time and the recommended book (the best-rated pick not on the shelf).
        assertTrue(shows(main, "已阅读0分钟"));
        assertTrue(shows(main, "长河落日"));

        tap(main.findViewById(R.id.more));
        // Edit mode is entered from the more dialog; editModelLL is its bar, visible only while
        // editing.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.editModelLL).getVisibility());
        tap(cell(root, "青云问道", R.id.rootView));
        // The delete label counts the selected rows, one after a single tap.
        assertEquals("1", ((TextView) main.findViewById(R.id.deleteTextView)).getText().toString());
        tap(main.findViewById(R.id.deleteLL));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The search is limited to the shelf tab, since another tab can show the same book name.
        AppTestSupport.waitFor("the deletion", () -> !shows(shelf(main), "青云问道"));
        assertEquals(Collections.singletonList(1002), server.store().shelfIds(SEED_USER, 0));
        // A finished deletion also leaves edit mode.
        assertEquals(View.GONE, main.findViewById(R.id.editModelLL).getVisibility());

        // A new main screen loads the shelf from the server, which shows the deletion is stored
        // and not just removed from the list on screen.
        MainActivity again = mainOnTab(R.id.rl_bookrack);
        AppTestSupport.waitFor("the shelf from the server", () -> shows(again, "都市修真录"));
        assertFalse(shows(shelf(again), "青云问道"));
    }

    @Test
    public void aBookWhoseIntroQuotesSomeoneIsDeletedFromTheShelf() {
        LoginSteps.logInAsSeedUser();
        // An intro with double quotes inside it, which the delete must still handle.
        server.store().book(1001).shortIntro = "他说\"问道\"";
        server.store().addToShelf(SEED_USER, 0, 1001);
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        AppTestSupport.waitFor("the book", () -> shows(main, "青云问道"));
        AppTestSupport.settle();

        tap(main.findViewById(R.id.more));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架"));
        tap(cell(main.getWindow().getDecorView(), "青云问道", R.id.rootView));
        tap(main.findViewById(R.id.deleteLL));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor("the deletion", () -> !shows(shelf(main), "青云问道"));
        // The only book was deleted, so the server's shelf is empty.
        assertEquals(Collections.emptyList(), server.store().shelfIds(SEED_USER, 0));
    }

    @Test
    public void aTappedBookOpensTheReaderWithItsCatalogAndAnAudioBookThePlayer() {
        LoginSteps.logInAsSeedUser();
        server.store().addToShelf(SEED_USER, 0, 1002);
        // The second argument 1 puts the book on the audio shelf, which is shown under the 有声书
        // tab.
        server.store().addToShelf(SEED_USER, 1, 5001);
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("the book", () -> shows(main, "都市修真录"));

        tap(cell(root, "都市修真录", R.id.rootView));
        // The reader starts asynchronously, so the test peeks until an activity is queued, then
        // takes it.
        AppTestSupport.waitFor("the reader", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent reader = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBmsgBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1002", reader.getStringExtra(ReadBmsgBookActivity.BOOK_ID));
        // The catalog is kept for reading offline.
        assertNotNull(SharedPreferencesUtils.getSharedPreferences(main).getObject("1002"));

        // The audio books are on a separate page of the shelf, reached by its tab.
        tap(find(root, "有声书"));
        AppTestSupport.waitFor("the audio book", () -> shows(main, "凤栖梧桐（有声版）"));
        tap(cell(root, "凤栖梧桐（有声版）", R.id.rootView));
        Intent player = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity2.class.getName(), player.getComponent().getClassName());
        // An audio book opens the player at a chapter id rather than the reader at a book id.
        assertEquals("500101", player.getStringExtra(PlayActivity2.CHAPTER_ID));
    }

    @Test
    public void aGuestsShelfOffersReloadAndItsEditAndSignInLeadToLogin() {
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        // The search is limited to the shelf fragment's pager, whose pages hold the reload panel
        // and the rows.
        View pages = main.mBookShelfFragment.getView().findViewById(R.id.viewPager);
        // The server's login answer (3015) leaves the e-book page with its reload panel and no books.
        AppTestSupport.waitFor("the login answer", () -> shownView(pages, R.id.reloadLL) != null);
        // No visible row exists, so no books were shown to the guest.
        assertNull(shownView(pages, R.id.rootView));

        tap(main.findViewById(R.id.more));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架"));
        // A guest cannot enter edit mode; the tap starts the login screen instead.
        assertEquals(View.GONE, main.findViewById(R.id.editModelLL).getVisibility());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main.findViewById(R.id.singInText));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookTakenOutOfSelectAllStillShowsUncheckedAfterScrollingBack() {
        LoginSteps.logInAsSeedUser();
        // Fourteen books, 1001 to 1014, enough that the list must scroll.
        for (int id = 1001; id <= 1014; id++) {
            server.store().addToShelf(SEED_USER, 0, id);
        }
        MainActivity main = mainOnTab(R.id.rl_bookrack);
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("the books", () -> shows(main, "宫阙遗梦"));
        AppTestSupport.settle();
        tap(main.findViewById(R.id.more));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架"));
        tap(main.findViewById(R.id.selectAllTextView));
        tap(cell(root, "宫阙遗梦", R.id.rootView));
        // Select-all took all fourteen and one tap took one out, leaving 13.
        assertEquals("13", ((TextView) main.findViewById(R.id.deleteTextView)).getText().toString());

        RecyclerView shelf = (RecyclerView) AppTestSupport.row(root, "宫阙遗梦").getParent();
        // Scrolling far down and back makes the row's view leave the screen and be bound again, so
        // the mark read below comes from the rebound view, not the one that was tapped.
        shelf.scrollToPosition(14);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        shelf.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ImageView mark = cell(root, "宫阙遗梦", R.id.rootView).findViewById(R.id.selectTagImageView);
        // getCreatedFromResId tells which drawable resource the mark was made from; it must be the
        // unselected one.
        assertEquals(R.drawable.bookstore_btn_weixuan, Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void afterTheMainScreenIsRecreatedEditModeStillDeletesABook() {
        LoginSteps.logInAsSeedUser();
        server.store().addToShelf(SEED_USER, 0, 1002);
        // Recreating an activity rebuilds its fragments through the fragment manager instead of
        // creating them anew.
        AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class)).finish(); // the app's start
        // The main screen turned: Android builds it anew, its tabs restored by the fragment manager.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        MainActivity main = screen.get();
        View root = main.getWindow().getDecorView();
        tap(main.findViewById(R.id.rl_bookrack));
        AppTestSupport.waitFor("the book", () -> shows(main, "都市修真录"));
        AppTestSupport.settle();

        tap(main.findViewById(R.id.more));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架"));
        tap(cell(root, "都市修真录", R.id.rootView));
        tap(main.findViewById(R.id.deleteLL));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is read from the server, since the recreated screen's own list is not what is
        // being checked.
        AppTestSupport.waitFor("the deletion", () -> server.store().shelfIds(SEED_USER, 0).isEmpty());
    }

    /** The shelf tab's view (the reviews tab beside it lists reviews of shelved books too). */
    private static View shelf(MainActivity main) {
        return AppTestSupport.fragment(main, BookShelfFragment.class).getView();
    }

    /** A shown view with this id under root, or null. */
    private static View shownView(View root, int id) {
        // A hidden or gone view prunes its subtree; the first visible view with the id, in
        // depth-first order, is returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The book's cover screen as BookCoverActivity.startMe opens it, once its book has loaded (the name shows; the
     * button already says 加入书架 before); its add-to-shelf button tapped.
     */
    private static void addFromCover(String bookId, String bookName) {
        // Opens the cover screen with only the bookId extra.
        BookCoverActivity cover = AppTestSupport.start(new Intent(AppTestSupport.context(), BookCoverActivity.class).putExtra("bookId", bookId));
        TextView keep = cover.findViewById(R.id.isKeepBookShelf);
        waitShown(cover, bookName);
        // The button shows 加入书架 before the book is on the shelf and changes to 已在书架 once the add
        // succeeds; the wait below polls for that.
        assertEquals("加入书架", keep.getText().toString());
        tap(keep);
        AppTestSupport.waitFor("the book on the shelf", () -> "已在书架".contentEquals(keep.getText()));
    }
}
