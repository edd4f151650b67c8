/*
 * Drives the search screen under Robolectric and checks what its two lists show against the stub
 * server's data. Each test begins from setUp, which resets the app, starts SearchActivity from a
 * plain caller and waits for the hot words to load. The helpers read row texts from the
 * hot-word/history list (rcy_search) or the results list (recyclerView), set the search field, tap
 * a row by its text, and check which screen a tap started. Typing alone triggers a search, and
 * clearing the field brings back the hot-word and history panel.
 */
package com.lanlevio.readbook.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.AuthorPageActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.SearchActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search: hot words, results for a word (books, authors, audio books), the local history and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The instance that setUp started; every helper looks up views on it.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        // Called first so each test starts from the same app state. The history test relies on no
        // entries being left over from another test.
        AppTestSupport.freshStart();
        // The shelf and store tabs' search buttons call startMe with their activity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startMe(caller);
        // startMe only asks the caller to start the screen. next(caller) takes that started intent
        // and brings up the real activity, so the helpers work on a live screen.
        search = AppTestSupport.next(caller);
        // At start rcy_search holds the hot words. The same list later shows the history, so the
        // tests that tap it rely on this load having finished.
        AppTestSupport.waitFor("the hot words", () -> shown(R.id.rcy_search).contains("锦绣良缘"));
    }

    private List<String> shown(int id) {
        // Assertions check row texts by content with contains, so row order never matters.
        return AppTestSupport.texts(search.findViewById(id));
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    /** Taps the row of a list that shows the text. */
    private void tap(int listId, String text) {
        // Clicks the row that shows the text, so the list's item click handling runs.
        AppTestSupport.row(search.findViewById(listId), text).performClick();
    }

    private static Intent opened(Class<? extends Activity> screen) {
        // Fails unless the next started intent targets the given screen, and returns it so the
        // caller can read its extras.
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aWordFindsItsBooksAndTheOpenedOneJoinsTheHistoryUntilCleared() {
        // "青" matches 青春不散场 and 青云问道 but not the hot word 锦绣良缘. The third assertion shows that
        // only matches appear in the results list.
        type("青");
        AppTestSupport.waitFor("the results", () -> shown(R.id.recyclerView).contains("青春不散场"));
        assertTrue(shown(R.id.recyclerView).contains("青云问道"));
        assertFalse(shown(R.id.recyclerView).contains("锦绣良缘"));

        // Opening a result is what adds it to the history checked below.
        tap(R.id.recyclerView, "青春不散场");
        assertEquals("1006", opened(BookCoverActivity.class).getStringExtra("bookId"));
        type("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.intoShowLL).getVisibility());
        AppTestSupport.waitFor("the history", () -> shown(R.id.rcy_search).contains("青春不散场"));
        // A history tap only fills the search field. A hot-word tap instead opens the book, as
        // aHotWordOpensItsBook shows.
        tap(R.id.rcy_search, "青春不散场");
        assertEquals("青春不散场", ((EditText) search.findViewById(R.id.et_search)).getText().toString());

        // The field is emptied first so the panel holding tv_clear and the history is shown.
        type("");
        search.findViewById(R.id.tv_clear).performClick();
        AppTestSupport.waitFor("the cleared history", () -> !shown(R.id.rcy_search).contains("青春不散场"));
    }

    @Test
    public void authorsAndAudioBooksAreFoundAndOpenTheirPages() {
        type("凤栖");
        AppTestSupport.waitFor("the results", () -> shown(R.id.recyclerView).contains("(有声)"));
        // The list labels audio books with "(有声)", but the row is found by its full title.
        tap(R.id.recyclerView, "凤栖梧桐（有声版）");
        // Audio books pass their id under VoiceCoverActivity.AUDIO_ID, not under "bookId".
        assertEquals("5001", opened(VoiceCoverActivity.class).getStringExtra(VoiceCoverActivity.AUDIO_ID));

        type("云裳");
        AppTestSupport.waitFor("the author", () -> shown(R.id.recyclerView).contains("(作者)"));
        tap(R.id.recyclerView, "云裳");
        assertEquals("3004", opened(AuthorPageActivity.class).getStringExtra(AuthorPageActivity.AUTHOR_ID));
    }

    @Test
    public void aHotWordOpensItsBook() {
        tap(R.id.rcy_search, "锦绣良缘");
        assertEquals("1004", opened(BookCoverActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void anEmptyWordSearchesNothing() {
        type("zzz");
        // A word with no matches shows noSearchDataImage rather than an empty list.
        AppTestSupport.waitFor("no results", () -> search.findViewById(R.id.noSearchDataImage).getVisibility() == View.VISIBLE);
        type("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.intoShowLL).getVisibility());
        // Clearing the field hides the results area and shows the panel again.
        assertEquals(View.GONE, search.findViewById(R.id.searchResult).getVisibility());
        // Blank text is sent as typed; the server refuses it.
        type("  ");
        AppTestSupport.waitToast("请输入搜索内容");
    }
}
