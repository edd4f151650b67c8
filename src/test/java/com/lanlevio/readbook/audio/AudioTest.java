/*
 * Drives the audio screens under Robolectric against the test server. The server's store is reset
 * before each test and read afterwards to confirm what the app changed. Most tests reach
 * PlayActivity2 through freeChapterPlayer, which walks from the main screen through the audio tab
 * and the book's cover page. From there they step to the next, paid chapter and check which
 * outcome follows: the pay dialog, the audio source, or the login screen. Which one depends on the
 * login state and on what the store records as paid. Anchors and the VIP purchase are covered
 * separately.
 */
package com.lanlevio.readbook.audio;

import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.first;
import static com.lanlevio.readbook.AppTestSupport.fragment;
import static com.lanlevio.readbook.AppTestSupport.main;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.tapText;
import static com.lanlevio.readbook.AppTestSupport.texts;
import static com.lanlevio.readbook.AppTestSupport.waitShown;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.login.LoginSteps;
import com.lanlevio.readbook.ui.activity.AnchorListActivity;
import com.lanlevio.readbook.ui.activity.AnchorPageActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceVipActivity;
import com.lanlevio.readbook.ui.fragment.VoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import stubserver.Store;

/** Audio books from the store's audio tab: the audio home, an audio book, its player (free and paid chapters), anchors, VIP. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /** Seed audio book 5001: chapter 500101 free, 500102 and 500103 at 5 coins each; anchor 7001. */
    static final int AUDIO = 5001;
    /**
     * These must equal the titles the server returns, because find and text compare strings
     * exactly.
     */
    static final String FREE_CHAPTER = "第一集 入宫";
    static final String PAID_CHAPTER = "第二集 凤纹";

    /**
     * Tests seed the store (markAudioPaid) before the app acts and read it afterwards
     * (isAudioChapterPaid, anchor, wallet).
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppTestSupport.freshStart().store();
    }

    @After
    public void tearDown() {
        // MyApp keeps the player and chapter id in static fields, not in an activity. Clearing
        // them stops a later test's checks, such as assertNull(MyApp.mediaPlayer), from seeing
        // this test's player.
        MyApp.clearMediaInfo();
    }

    @Test
    public void anAudioBookFromTheAudioHomePlaysItsFreeChapter() {
        PlayActivity2 player = freeChapterPlayer();
        assertEquals("主播 声优小鹿", text(player, R.id.anchorName));
        String src = store.audio(AUDIO).chapters.get(0).src;
        // Robolectric's MediaPlayer shadow needs media info for a data source before it can
        // prepare it. This one gives 750000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(750000, 0));

        player.findViewById(R.id.playImageView).performClick();
        // Step the looper only until the player has prepared: the disc's endless spin lets a full idle run the
        // whole chapter out.
        runUntil("the chapter playing", () -> MyApp.mediaPlayer != null && MyApp.mediaPlayer.isPlaying());
        // The source is the store's first chapter URL. The seek bar maximum is the 750000
        // registered above. The button shows the pause image while the chapter plays.
        assertEquals(DataSource.toDataSource(src), Shadows.shadowOf(MyApp.mediaPlayer).getDataSource());
        assertEquals(750000, ((SeekBar) player.findViewById(R.id.play_seek)).getMax());
        assertEquals(R.drawable.bofang_zanting, imageOf(player, R.id.playImageView));
        assertEquals("500101", MyApp.chapterId);

        player.findViewById(R.id.playImageView).performClick();
        assertFalse(MyApp.mediaPlayer.isPlaying());
        assertEquals(R.drawable.bofang_bofang, imageOf(player, R.id.playImageView));
    }

    @Test
    public void aPaidChapterAnswersUnpaidWithThePayDialog() {
        // The seed user's balance is 0, which the dialog shows below. That zero balance is why its
        // button leads to recharging.
        LoginSteps.logInAsSeedUser();
        PlayActivity2 player = freeChapterPlayer();

        // Stepping to chapter two shows its title but opens the pay dialog instead of playing.
        tap(player.findViewById(R.id.nextImageView));
        AppTestSupport.waitFor("the pay dialog", () -> payDialog(player) != null);
        assertEquals(PAID_CHAPTER, text(player, R.id.nameTextView));
        View dialog = payDialog(player).getView();
        assertTrue(texts(dialog).contains("起始章节:" + PAID_CHAPTER));
        assertTrue(texts(dialog).contains("实付5阅币( 人民币 0.05)"));
        assertTrue(texts(dialog).contains("余额0阅币"));
        // an unpaid chapter's audio is not handed out
        assertEquals("", player.getPlayBean().audio.src);
        // No player exists, because the free chapter was never started here and the paid one got
        // an empty source.
        assertNull(MyApp.mediaPlayer);

        // too little balance: the dialog's button leads to recharging
        TextView button = dialog.findViewById(R.id.rightBottomText);
        assertEquals("充值", button.getText().toString());
        tap(button);
        assertEquals(PayListActivity.class.getName(), Shadows.shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Opening the dialog and going to recharge charged nothing; the store still has the
        // chapter unpaid.
        assertFalse(store.isAudioChapterPaid(LoginSteps.SEED_USER, AUDIO, 500102));
    }

    @Test
    public void aChapterTheListenerHasPaidForIsHandedOutWithoutThePayDialog() {
        LoginSteps.logInAsSeedUser();
        // Marked as paid before the player opens, so the server hands out chapter two's URL
        // directly.
        store.markAudioPaid(LoginSteps.SEED_USER, AUDIO, 500102);
        PlayActivity2 player = freeChapterPlayer();

        tap(player.findViewById(R.id.nextImageView));
        // The title alone is not enough to wait on, because the unpaid case also shows it, but
        // with an empty source.
        AppTestSupport.waitFor("the paid chapter", () -> PAID_CHAPTER.equals(text(player, R.id.nameTextView))
                && !player.getPlayBean().audio.src.isEmpty());
        assertEquals(store.audio(AUDIO).chapters.get(1).src, player.getPlayBean().audio.src);
        assertNull(payDialog(player));
    }

    @Test
    public void aPaidChapterAsksALoggedOutUserToLogIn() {
        PlayActivity2 player = freeChapterPlayer();
        tap(player.findViewById(R.id.nextImageView));
        // The login screen is started for a result, so it appears only through
        // peekNextStartedActivityForResult. Peeking leaves it queued.
        AppTestSupport.waitFor("the login screen", () -> {
            Intent next = Shadows.shadowOf(player).peekNextStartedActivityForResult() == null ? null
                    : Shadows.shadowOf(player).peekNextStartedActivityForResult().intent;
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(payDialog(player));
        assertEquals(FREE_CHAPTER, text(player, R.id.nameTextView));
    }

    @Test
    public void thePlayListShowsEachChaptersPlayCountBesideItsDuration() {
        PlayActivity2 player = freeChapterPlayer();
        tap(player.findViewById(R.id.menuImageView));
        // The menu button opens the playlist in a dialog. row climbs from the title to its
        // RecyclerView row, so the count and duration are read from the same chapter.
        View row = AppTestSupport.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), FREE_CHAPTER);
        assertEquals("21000", ((TextView) row.findViewById(R.id.audioPlayCount)).getText().toString());
        assertEquals("12:30", ((TextView) row.findViewById(R.id.audioDuration)).getText().toString());
    }

    @Test
    public void aLoggedOutListenerOpeningAPaidChapterLogsInAndGetsThePayDialog() {
        // a paid chapter opened straight (as the audio home's latest updates open one): the server asks for a login
        Intent open = new Intent(AppTestSupport.context(), PlayActivity2.class).putExtra(PlayActivity2.CHAPTER_ID, "500102");
        // Opened with only a chapter id, skipping the cover page. With no session, the player
        // starts the login for a result instead of showing a dialog.
        PlayActivity2 player = AppTestSupport.start(open);
        AppTestSupport.waitFor("the login screen", () -> Shadows.shadowOf(player).peekNextStartedActivityForResult() != null);
        Intent login = Shadows.shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginSteps.logInAsSeedUser();
        // The login happens first, and then RESULT_OK is delivered for that same intent. The
        // player then retries and this time reaches the pay dialog.
        Shadows.shadowOf(player).receiveResult(login, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("the pay dialog", () -> payDialog(player) != null);
        assertEquals(PAID_CHAPTER, text(player, R.id.nameTextView));
    }

    @Test
    public void anAnchorsPageCountsTheHeartsSentToTheAnchor() {
        MainActivity main = main();
        RecyclerView home = openAudioHome(main);
        tapText(home, "主播");
        AnchorListActivity anchors = AppTestSupport.next(main);
        waitShown(anchors, "声优小鹿");
        tapText(anchors, "声优小鹿");
        AnchorPageActivity page = AppTestSupport.next(anchors);
        // The page has loaded once loveNum shows the anchor's seed value of 12000.
        AppTestSupport.waitFor("the anchor's page", () -> "魅力值 : 12000".equals(text(page, R.id.loveNum)));
        assertTrue(shows(page, "凤栖梧桐（有声版）"));

        // a logged-out user is sent to log in first
        tap(page.findViewById(R.id.giveLove));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        LoginSteps.logInAsSeedUser();
        tap(page.findViewById(R.id.giveLove));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The count starts at 1, so two taps on add give 3. Confirming sends that count, and both
        // loveNum and the store's fans go from 12000 to 12003.
        tap(dialog.findViewById(R.id.add));
        tap(dialog.findViewById(R.id.add));
        assertEquals("3", ((TextView) dialog.findViewById(R.id.propCount)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the hearts counted", () -> "魅力值 : 12003".equals(text(page, R.id.loveNum)));
        assertEquals(12003, store.anchor("7001").fans);
    }

    @Test
    public void audioVipStaysUnbought() {
        LoginSteps.logInAsSeedUser();
        VoiceVipActivity vip = AppTestSupport.start(new Intent(AppTestSupport.context(), VoiceVipActivity.class));
        waitShown(vip, "连续包月");
        tapText(vip, "连续包月");
        // the pay ways sheet: 微信, 支付宝
        ListView ways = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Position 1 is the second pay way in the sheet. performItemClick calls the list's
        // listener directly, without a touch.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        // the Alipay stand-in answers cancelled
        waitToast("支付失败");
        // The order is recorded for the seed user with amount 15 even though the payment failed.
        assertEquals("15", store.wallet().orders(LoginSteps.SEED_USER).get(0).amount);

        tap(vip.findViewById(R.id.payVoiceVipRecorder));
        VoiceClassDetailActivity records = AppTestSupport.next(vip);
        // With nothing bought, the purchase record screen shows its noData view.
        AppTestSupport.waitFor("the empty purchase record", () -> records.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    // ---- steps ----

    /** Main screen -> audio tab -> an update line of audio book 5001 -> its free first chapter in the catalog. */
    private PlayActivity2 freeChapterPlayer() {
        MainActivity main = main();
        RecyclerView home = openAudioHome(main);
        // RecyclerView lays out only the rows near the screen, so the update line must be scrolled
        // into view before it can be tapped.
        tap(scrollTo(home, "《凤栖梧桐（有声版）》更新：第三集 梧桐"));
        VoiceCoverActivity cover = AppTestSupport.next(main);
        waitShown(cover, FREE_CHAPTER);
        assertEquals("凤栖梧桐（有声版）", text(cover, R.id.bookName));
        tapText(cover, FREE_CHAPTER);
        PlayActivity2 player = AppTestSupport.next(cover);
        // Returns only once the chapter title is shown, so callers act on a loaded player.
        AppTestSupport.waitFor("the player", () -> FREE_CHAPTER.equals(text(player, R.id.nameTextView)));
        return player;
    }

    /** Taps the store's audio tab; its list once filled. */
    static RecyclerView openAudioHome(MainActivity main) {
        tap(main.findViewById(R.id.tag2));
        // VoiceFragment is searched among child fragments too. The list counts as filled once it
        // has an adapter.
        RecyclerView home = fragment(main, VoiceFragment.class).getView().findViewById(R.id.selectedRecyclerView);
        AppTestSupport.waitFor("the audio home", () -> home.getAdapter() != null);
        return home;
    }

    static DialogFragment payDialog(Activity activity) {
        // The pay dialog is a platform DialogFragment under this tag in the framework fragment
        // manager, not the support one. null means it has not been added.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("NewChargeFragment");
    }

    /** Runs the main looper's tasks one at a time until the condition holds. */
    static void runUntil(String what, BooleanSupplier condition) {
        // The condition is checked before each task, so if it already holds no task runs. The
        // 200-task bound makes an unmet condition fail the assertion instead of looping forever.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Scrolls the list down (as a swipe does) until it shows the text; that text's view. */
    static TextView scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < 50; i++) {
            TextView found = find(list, text);
            if (found != null) {
                return found;
            }
            // Scrolls half a screen per step and idles so the new rows are laid out. 50 steps
            // cover at most 25 list heights before giving up.
            list.scrollBy(0, list.getHeight() / 2);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the list shows no " + text);
    }

    static String text(Activity activity, int id) {
        // A wrong id, or a view that is not a TextView, fails here with an exception instead of an
        // assertion.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int imageOf(Activity activity, int id) {
        // Compares the drawable's source resource id, so the play/pause state is checked by
        // resource, not by pixels.
        return Shadows.shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
