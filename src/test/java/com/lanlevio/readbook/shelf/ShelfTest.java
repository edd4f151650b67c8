package com.lanlevio.readbook.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.model.BaseModel;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** The shelf tab: the user's books from the server, edit mode with delete, opening a book. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.reset();
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).clear();
    }

    @Test
    public void booksAddedFromTheirCoversAreOnTheShelfAndOneDeletedInEditModeIsGone() {
        logIn(server);
        addFromCover("1001");
        addFromCover("1002");
        assertEquals(Arrays.asList(1002, 1001), server.store().shelfIds(LoginSteps.SEED_USER, 0));

        MainActivity main = openShelf();
        AppTestSupport.waitFor("the two books", () -> shows(main, "青云问道") && shows(main, "都市修真录"));

        main.findViewById(R.id.more).performClick();
        TextView edit = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑书架");
        edit.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.editModelLL).getVisibility());
        tapCell(main, "青云问道");
        assertEquals("1", ((TextView) main.findViewById(R.id.deleteTextView)).getText().toString());
        main.findViewById(R.id.deleteLL).performClick();
        System.out.println("DEBUG toast=" + LoginSteps.toast() + " dialogs=" + ShadowDialog.getShownDialogs());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor("the deletion", () -> !shows(main, "青云问道"));
        assertEquals(Collections.singletonList(1002), server.store().shelfIds(LoginSteps.SEED_USER, 0));
        assertEquals(View.GONE, main.findViewById(R.id.editModelLL).getVisibility());

        MainActivity again = openShelf();
        AppTestSupport.waitFor("the shelf from the server", () -> shows(again, "都市修真录"));
        assertFalse(shows(again, "青云问道"));
    }

    /**
     * Signs seed user 10001 in as LoginActivity.saveLogin leaves it: the server's session code and the customer id in the
     * app's preferences, the code handed to the models.
     */
    static void logIn(StubServer server) {
        String checkCode = server.store().newSession(server.store().user(LoginSteps.SEED_USER));
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context());
        prefs.setString("customerIdString", String.valueOf(LoginSteps.SEED_USER));
        prefs.setString("checkCodeString", checkCode);
        BaseModel.updateCHECK_CODE(checkCode);
    }

    /** The book's cover screen as BookCoverActivity.startMe opens it; its add-to-shelf button tapped. */
    private static void addFromCover(String bookId) {
        BookCoverActivity cover = AppTestSupport.start(new Intent(AppTestSupport.context(), BookCoverActivity.class).putExtra("bookId", bookId));
        TextView keep = cover.findViewById(R.id.isKeepBookShelf);
        AppTestSupport.waitFor("the cover of " + bookId, () -> "加入书架".contentEquals(keep.getText()));
        keep.performClick();
        AppTestSupport.waitFor("the book on the shelf", () -> "已在书架".contentEquals(keep.getText()));
    }

    /** The main screen (as the splash opens it) with the shelf tab tapped. */
    private static MainActivity openShelf() {
        MainActivity main = AppTestSupport.start(new Intent(AppTestSupport.context(), MainActivity.class));
        main.findViewById(R.id.rl_bookrack).performClick();
        return main;
    }

    static boolean shows(MainActivity main, String text) {
        return find(main.getWindow().getDecorView(), text) != null;
    }

    /** The shown view whose text is `text`, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shelf cell (item_bookshelf's rootView) that shows the book name. */
    static void tapCell(MainActivity main, String bookName) {
        View v = find(main.getWindow().getDecorView(), bookName);
        while (v != null && v.getId() != R.id.rootView) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no shelf cell shows " + bookName);
        }
        v.performClick();
    }
}
