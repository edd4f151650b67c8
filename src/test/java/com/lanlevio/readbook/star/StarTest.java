/*
 * Drives the star area's screens under Robolectric against a freshly started server store, then
 * checks both the shown texts and the counts the store kept. Each test logs in the seed reader and
 * opens the area through the star-area banner jump. It then reaches the wish list, the star list,
 * a star's page or the topic page with AppTestSupport.next, which gives the activity that the
 * previous one started. The helpers find a shown text, climb to the nearest ancestor that holds a
 * wanted view id, and read or tap that view. This way a cell is addressed by its visible title,
 * not by its position in a list.
 */
package com.lanlevio.readbook.star;

import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.row;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.MostExpectRoleWorkActivity;
import com.lanlevio.readbook.ui.activity.StarActivity;
import com.lanlevio.readbook.ui.activity.StarListActivity;
import com.lanlevio.readbook.ui.activity.StarPageActivity;
import com.lanlevio.readbook.ui.activity.ThisTalkActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Comments;
import stubserver.Stars;
import stubserver.Store;

/** The star area: votes (one per user, star and day), topics and their comments, the star list and a star's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: the star area's sections are laid out without scrolling
public class StarTest {
    /** Seed: star 8001 (the star area's first star) is wanted for book 1004 (320 votes) and 1005 (210); its topic is 9001. */
    private static final int READER = 10002;
    /**
     * Toast text expected when a vote for a star that already took one is refused; it is compared
     * exactly, both as the immediate toast in the area and as the awaited toast in the wish list.
     */
    private static final String LIMIT = "给此明星投票今日已达上限，可给其他明星投票哦";

    /**
     * Taken from freshStart before each test; read after the UI steps to compare the stored vote,
     * comment and like counts with what the screens showed.
     */
    private Store store;
    /**
     * A bare activity that serves only as the context for the banner jump, so the star area is
     * found as the activity it started.
     */
    private Activity caller;

    @Before
    public void setUp() {
        store = AppTestSupport.freshStart().store();
        // setup() takes the caller through create, start and resume before any test uses it to
        // start the star area.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The star area as a star banner (jump type 7) opens it. */
    private StarActivity openStarArea() {
        // The banner jump with the star-area type starts StarActivity from caller; empty strings
        // fill the jump's remaining arguments.
        BannerUtils.bannerClickJump(caller, BannerUtils.STAR_AREA, "", "", "");
        StarActivity area = AppTestSupport.next(caller);
        // Waiting for the area's heading means the star's data is on screen before any count is
        // read.
        waitShown(area, "你最想看林知夏演哪本书？");
        return area;
    }

    /** The view with the given id in the nearest enclosing cell of the shown text. */
    private static <T extends View> T inCellOf(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        // A missing text fails here with the text in the message, instead of a
        // NullPointerException later in the climb.
        if (v == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbs parent by parent until the subtree holds the id, so the first ancestor that does
        // is the cell of that text; for example, the title 锦绣良缘 leads to its own voteAction and
        // not to the button of the star's other book. If no ancestor holds the id, the climb runs
        // past the decor view and the test fails there.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /**
     * Reads the label of one view in a titled cell, such as a book's vote count or its vote button
     * text.
     */
    private static String textOf(Activity a, String text, int id) {
        return ((TextView) inCellOf(a, text, id)).getText().toString();
    }

    /** A finger pulling the list down and letting go: the layout's refresh. */
    private static void pullToRefresh(SmartRefreshLayout layout) {
        // Every event shares the down time t; the moves come 16 ms apart and the lift comes 80 ms
        // after the down. Together they make a 700 px drag from y 20 to y 720 down the middle of
        // the layout, a long pull that the layout answers with its refresh once released.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = {20, 120, 420, 720};
        for (int i = 0; i < ys.length; i++) {
            // The first event must be ACTION_DOWN so the layout starts tracking the gesture; the
            // rest are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        // Runs the main looper's queued work so the refresh starts before the caller waits for the
        // reloaded rows.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes into a shown comment dialog (android.app fragment by tag) and sends. */
    private static void writeInDialog(Activity a, String tag, String text) {
        // Looked up through the framework fragment manager by the tag each screen uses:
        // StarCommentFragment in the area and EditTextDialogFragment on the topic page.
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getView().findViewById(R.id.inputComment)).setText(text);
        tap(dialog.getView().findViewById(R.id.send));
    }

    @Test
    public void aVoteForAStarCountsOncePerDay() {
        // Voting needs a logged-in reader; before the tap, the button is checked to show 投票, not
        // 已投票.
        LoginSteps.logInAsSeedReader();
        StarActivity area = openStarArea();
        assertEquals("320票", textOf(area, "锦绣良缘", R.id.tv_title_small));
        assertEquals("投票", textOf(area, "锦绣良缘", R.id.voteAction));

        // One tap counts one vote: 320 becomes 321 on screen and, as checked at the end, in the
        // store.
        tap(inCellOf(area, "锦绣良缘", R.id.voteAction));
        AppTestSupport.waitFor("the counted vote", () -> shows(area, "321票"));
        // After one vote, every book of the same star shows 已投票, not only the tapped one, because
        // the limit is per star and day.
        assertEquals("已投票", textOf(area, "锦绣良缘", R.id.voteAction));
        assertEquals("已投票", textOf(area, "星光下的约定", R.id.voteAction));
        // A second tap in the area yields the limit toast at once, with no wait for a reply.
        tap(inCellOf(area, "锦绣良缘", R.id.voteAction));
        assertEquals(LIMIT, toast());

        // The wish list sends every tap; the server refuses a second vote for the star that day.
        tap(inCellOf(area, "读者最期待林知夏演绎的作品", R.id.text_more));
        MostExpectRoleWorkActivity wishes = AppTestSupport.next(area);
        waitShown(wishes, "210票");
        // Clears the area's earlier limit toast so that waitToast can only match the toast from
        // this tap.
        ShadowToast.reset();
        tap(inCellOf(wishes, "星光下的约定", R.id.voteAction));
        waitToast(LIMIT);
        // The refused vote leaves 210 on screen, and the store holds 321 and 210, so only the
        // first vote for star 8001 was counted.
        assertEquals("210票", textOf(wishes, "星光下的约定", R.id.voteNum));
        assertEquals(321, store.stars().role("8001", 1004).voteNum);
        assertEquals(210, store.stars().role("8001", 1005).voteNum);
    }

    @Test
    public void anotherStarStillTakesAVoteOnItsPage() {
        LoginSteps.logInAsSeedReader();
        StarActivity area = openStarArea();
        // Uses up the first star's vote, so the later vote that is counted shows the limit is per
        // star and not per reader.
        tap(inCellOf(area, "锦绣良缘", R.id.voteAction));
        AppTestSupport.waitFor("the counted vote", () -> shows(area, "321票"));

        // imageView6 opens the list of stars.
        tap(area.findViewById(R.id.imageView6));
        StarListActivity list = AppTestSupport.next(area);
        // The row's text joins several fields with newlines; the wait and the tap use the same
        // full string to pick the second star's row.
        waitShown(list, "周远山\n职业 : 演员 生日 : 1990-11-03 星座 : 天蝎座\n代表作 : 《长安少年》");
        tap(row(list.getWindow().getDecorView(), "周远山\n职业 : 演员 生日 : 1990-11-03 星座 : 天蝎座\n代表作 : 《长安少年》"));
        StarPageActivity page = AppTestSupport.next(list);
        // 260 is this star's count for 青云问道 before the vote, and one tap makes it 261, which the
        // store holds for star 8002 and book 1001.
        waitShown(page, "260票");
        assertEquals("投票", textOf(page, "青云问道", R.id.voteAction));
        tap(inCellOf(page, "青云问道", R.id.voteAction));
        AppTestSupport.waitFor("the counted vote", () -> shows(page, "261票"));
        assertEquals("已投票", textOf(page, "青云问道", R.id.voteAction));
        assertEquals(261, store.stars().role("8002", 1001).voteNum);
    }

    @Test
    public void aCommentOnATopicIsListedAndLiked() {
        LoginSteps.logInAsSeedReader();
        StarActivity area = openStarArea();
        // The seed comment is already shown in the area's topic section before anything is
        // written.
        assertTrue(shows(area, "想看她演锦绣良缘！"));
        // The talkYour row opens the StarCommentFragment dialog that writeInDialog fills in.
        tap(inCellOf(area, area.getString(R.string.talkYour), R.id.textViewLL));
        writeInDialog(area, "StarCommentFragment", "她演古装也一定好看");
        waitToast(area.getString(R.string.commentSuccess));
        // The test expects the new comment at index 0 of the store's comments on topic 9001.
        List<Comments.Comment> onTopic = store.comments().of(Stars.TOPIC, 9001, null);
        assertEquals("她演古装也一定好看", onTopic.get(0).content);

        // The current topic's more link opens the full topic page, which must list the new comment
        // together with the seed one.
        tap(inCellOf(area, area.getString(R.string.currentTalk), R.id.text_more));
        ThisTalkActivity talk = AppTestSupport.next(area);
        waitShown(talk, "她演古装也一定好看");
        assertTrue(shows(talk, "想看她演锦绣良缘！"));

        // Clears the area's comment toast so the wait matches the toast from the topic page's own
        // send.
        ShadowToast.reset();
        tap(talk.findViewById(R.id.iv_right_image));
        writeInDialog(talk, "EditTextDialogFragment", "期待官宣");
        waitToast(talk.getString(R.string.commentSuccess));
        // The second comment is looked for only after a pull refresh has reloaded the list.
        pullToRefresh(talk.findViewById(R.id.refreshLayout));
        waitShown(talk, "期待官宣");

        // The seed comment starts with 5 likes; one tap makes 6, and a second tap is refused with
        // a toast, so the store still counts 6.
        TextView likes = inCellOf(talk, "想看她演锦绣良缘！", R.id.niuComment);
        assertEquals("5", likes.getText().toString());
        tap(likes);
        AppTestSupport.waitFor("the like", () -> "6".equals(textOf(talk, "想看她演锦绣良缘！", R.id.niuComment)));
        tap(inCellOf(talk, "想看她演锦绣良缘！", R.id.niuComment));
        waitToast("您已经赞过了");
        // The seed comment is found in the store by its content, since the test does not hold its
        // id.
        for (Comments.Comment c : store.comments().of(Stars.TOPIC, 9001, null)) {
            if (c.content.equals("想看她演锦绣良缘！")) {
                assertEquals(6, store.comments().likes(c));
            }
        }
    }

}
