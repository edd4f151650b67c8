/*
 * Robolectric tests of book comments: writing one with a score, replying, liking, pinning and the
 * review tab's feed. Most screens are started directly through their startMe from a bare caller
 * activity, and started() takes the screen that launched. Assertions check both the text shown and
 * the stub server's Comments in the Store. The seed user is book 1001's author; the reader has no
 * such rights. Both see comment 6002, "旧剑的设定很有意思。", which starts with 3 likes.
 */
package com.lanlevio.readbook.comment;

import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.MyBookComments;
import com.lanlevio.readbook.ui.activity.CommentActivity;
import com.lanlevio.readbook.ui.activity.CommentReplyActivity;
import com.lanlevio.readbook.ui.activity.IWantCommentActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.fragment.BookReviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import stubserver.Comments;
import stubserver.Store;
import stubserver.StubServer;

/** Comments: write one with a score, see it in the book's list and in my comments, reply, like, pin; the review tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: a book's first page of comments is laid out without scrolling
public class CommentTest {
    /** Seed: user 10002 is a reader; user 10001 writes as author 3001 (book 1001, whose comment 6001 is pinned). */
    private static final int READER = LoginSteps.SEED_READER;

    private Store store;
    /** The screen that opens the next one (startMe(context, ...) as the app calls it). */
    private Activity caller;

    @Before
    public void setUp() {
        store = AppTestSupport.freshStart().store();
        // A plain Activity built through its lifecycle, used only as the context whose started
        // screens AppTestSupport.next takes.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen a startMe(caller, ...) opened, started. */
    private <T extends Activity> T started() {
        // T is inferred from the assignment, so a screen of another type fails there with a
        // ClassCastException.
        return AppTestSupport.next(caller);
    }

    /**
     * The text is set first and checked only when the title-bar button is tapped.
     */
    private static void publish(IWantCommentActivity a, String text) {
        ((EditText) a.findViewById(R.id.inputComment)).setText(text);
        tap(a.findViewById(R.id.tv_right_desc));
    }

    @Test
    public void aCommentWithAScoreShowsInTheBooksListAndInMyComments() {
        LoginSteps.logInAsSeedReader();
        Store.Book book = store.book(1002);
        // The score count before commenting, compared after saving.
        int people = book.scorePeople;
        IWantCommentActivity.startMe(caller, "1002");
        IWantCommentActivity write = started();
        MaterialRatingBar stars = write.findViewById(R.id.ratingBar);
        // The stars show only after the score check has come back for this reader and book.
        AppTestSupport.waitFor("the score check", () -> stars.getVisibility() == View.VISIBLE);
        stars.setRating(4);
        publish(write, "修真写得很有新意");
        AppTestSupport.waitFor("the comment to be sent", write::isFinishing);

        assertTrue(store.comments().hasScored(READER, 1002));
        // The same Book object must now count one more scorer, since the server updates it in
        // place.
        assertEquals(people + 1, book.scorePeople);
        CommentActivity.startMe(caller, "1002");
        waitShown(started(), "修真写得很有新意");
        // The reader's own comment list must show the new comment as well.
        MyBookComments.startMe(caller);
        waitShown(started(), "修真写得很有新意");
    }

    @Test
    public void aReplyIsStoredAndShownUnderItsComment() {
        LoginSteps.logInAsSeedReader();
        CommentActivity.startMe(caller, "1001");
        CommentActivity comments = started();
        waitShown(comments, "旧剑的设定很有意思。");
        // Tapping a comment row opens its reply screen.
        tap(row(comments.findViewById(R.id.commentRecyclerView), "旧剑的设定很有意思。"));
        CommentReplyActivity detail = AppTestSupport.next(comments);
        waitShown(detail, "旧剑的设定很有意思。");

        tap(detail.findViewById(R.id.replyCommentTextView));
        ((EditText) detail.findViewById(R.id.inputComment)).setText("同感，剑是关键");
        tap(detail.findViewById(R.id.send));
        waitToast(detail.getString(R.string.commentSuccess));

        // The reply screen is started again from its own intent, so it loads anew and must list
        // the reply.
        waitShown(AppTestSupport.start(detail.getIntent()), "同感，剑是关键");
    }

    @Test
    public void emptyCommentsAndRepliesAreRefused() {
        LoginSteps.logInAsSeedReader();
        IWantCommentActivity.startMe(caller, "1002");
        IWantCommentActivity write = started();
        publish(write, "");
        // The screen refuses empty text itself, so its toast is read at once, without waiting for
        // a server reply.
        assertEquals(write.getString(R.string.pleaseWriteComment), toast());
        // Blank text passes the screen's own check; the server refuses it.
        publish(write, "   ");
        waitToast("评论内容不能为空");
        assertFalse(write.isFinishing());
        // Neither attempt stored a comment on book 1002.
        assertTrue(store.comments().of(Comments.BOOK, 1002, null).isEmpty());

        CommentReplyActivity.startMe(caller, "6002");
        CommentReplyActivity detail = started();
        waitShown(detail, "旧剑的设定很有意思。");
        tap(detail.findViewById(R.id.replyCommentTextView));
        ((EditText) detail.findViewById(R.id.inputComment)).setText("  ");
        tap(detail.findViewById(R.id.send));
        // Unlike the comment screen, the reply screen's own check also catches text that is only
        // spaces.
        assertEquals(detail.getString(R.string.commentContentLengthShor), toast());
        assertTrue(store.comments().replies(store.comments().get("6002")).isEmpty());
    }

    @Test
    public void aUserLikesACommentOnce() {
        LoginSteps.logInAsSeedReader();
        CommentActivity.startMe(caller, "1001");
        CommentActivity comments = started();
        waitShown(comments, "旧剑的设定很有意思。");
        RecyclerView list = comments.findViewById(R.id.commentRecyclerView);
        TextView likes = row(list, "旧剑的设定很有意思。").findViewById(R.id.niuComment);
        // The seed gives comment 6002 three likes.
        assertEquals("3", likes.getText().toString());

        tap(likes);
        // The row is found again on each poll, since the list rebinds its rows after the like.
        AppTestSupport.waitFor("the like", () -> "4".equals(
                ((TextView) row(list, "旧剑的设定很有意思。").findViewById(R.id.niuComment)).getText().toString()));
        tap(row(list, "旧剑的设定很有意思。").findViewById(R.id.niuComment));
        // The second like is refused by the server, and the count stays at 4.
        waitToast("您已经赞过了");
        assertEquals(4, store.comments().likes(store.comments().get("6002")));
    }

    @Test
    public void theBooksAuthorPinsACommentAndItComesFirst() {
        LoginSteps.logInAsSeedUser();
        CommentActivity.startMe(caller, "1001");
        CommentActivity comments = started();
        waitShown(comments, "旧剑的设定很有意思。");
        RecyclerView list = comments.findViewById(R.id.commentRecyclerView);
        // The pin action shows on the row only for the book's author.
        View pin = row(list, "旧剑的设定很有意思。").findViewById(R.id.topAction);
        assertEquals(View.VISIBLE, pin.getVisibility());

        tap(pin);
        // Child 2 is where the test expects the first comment; the pinned one must move there and
        // show its top mark.
        AppTestSupport.waitFor("the pinned comment first", () -> list.getChildCount() > 2
                && AppTestSupport.texts(list.getChildAt(2)).contains("旧剑的设定很有意思。"));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.top).getVisibility());
    }

    @Test
    public void aReaderCannotPin() {
        LoginSteps.logInAsSeedReader();
        CommentActivity.startMe(caller, "1001");
        CommentActivity comments = started();
        waitShown(comments, "旧剑的设定很有意思。");
        View pin = row(comments.findViewById(R.id.commentRecyclerView), "旧剑的设定很有意思。").findViewById(R.id.topAction);
        // Hidden or gone both count as not visible.
        assertTrue(pin.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theReviewTabListsTheNewestCommentsAndOpensOne() {
        LoginSteps.logInAsSeedReader();
        MainActivity main = mainOnTab(R.id.rl_bookreview);
        waitShown(main, "女主好飒！");
        RecyclerView feed = null;
        // The feed is the selectedRecyclerView inside the BookReviewFragment among the main
        // screen's fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BookReviewFragment) {
                feed = tab.getView().findViewById(R.id.selectedRecyclerView);
            }
        }
        assertTrue(AppTestSupport.texts(feed.getChildAt(0)).contains("女主好飒！"));

        tap(feed.getChildAt(0));
        // nextStarted returns the intent without starting it, so the target class is checked
        // first; start then opens the comment it names.
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(CommentReplyActivity.class.getName(), opened.getComponent().getClassName());
        waitShown(AppTestSupport.start(opened), "女主好飒！");
    }

    @Test
    public void theReviewTabsNextPageShowsAfterItsFirstPageFailed() {
        for (int i = 1; i <= 10; i++) {
            // Ten more reader comments on book 1002 are added before the tab opens.
            store.comments().add(Comments.BOOK, 1002, "", Comments.COMMENT, READER, "第" + i + "条");
        }
        System.setProperty(StubServer.BASE_PROPERTY, "http://127.0.0.1:1"); // the server out of reach
        MainActivity main = mainOnTab(R.id.rl_bookreview);
        BookReviewFragment tab = AppTestSupport.fragment(main, BookReviewFragment.class);
        // The first page's request fails, and the wait lasts until the loading view is gone.
        AppTestSupport.waitFor("the failed first page", () -> tab.getView().findViewById(R.id.loadingViewRoot).getVisibility() == View.GONE);
        // Called between the failed first page and the next-page request, after which the load
        // below must succeed.
        AppTestSupport.server();

        // onLoadMore is called directly with the refresh layout, as a pull-up would.
        tab.onLoadMore(tab.getView().findViewById(R.id.refreshLayout));
        waitShown(main, "女主好飒！");
    }
}
