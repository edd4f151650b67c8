/*
 * Starts SplashActivity under Robolectric against a freshly started server and follows each launch
 * path to MainActivity or another screen. A first launch shows four guide pages and then a
 * category picker whose picks reach the server's store. A later launch, marked by the isFirstInto
 * preference, counts down an ad instead, unless the store reports a newer version, in which case
 * an update dialog comes first. Time is moved by idling the main looper for given milliseconds, so
 * countdowns and delayed work run without real waiting. The last test checks main's red packet,
 * floating activity image, channel tags and bottom tabs.
 */
package com.lanlevio.readbook.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.SplashActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import stubserver.StubServer;

/** The app's start: update check, guide and category pick on a first launch, the ad on later ones. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Set before each test; gives the store for seeding versions and reading the sent picks, and
     * the base URL the opened links must start with.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void firstLaunchShowsTheGuideThenSendsTwoPicksAndOpensMain() {
        SplashActivity splash = toPicker();
        RecyclerView picker = splash.findViewById(R.id.recyclerView);
        // The first text of each of the first two picker rows is kept to compare with what the
        // server receives.
        String first = AppTestSupport.texts(picker.getChildAt(0)).get(0);
        String second = AppTestSupport.texts(picker.getChildAt(1)).get(0);
        picker.getChildAt(0).findViewById(R.id.textView).performClick();
        picker.getChildAt(1).findViewById(R.id.textView).performClick();
        // nowInto sends the picks and moves on.
        splash.findViewById(R.id.nowInto).performClick();

        // MainActivity is taken only after the splash is finishing.
        AppTestSupport.waitFor("MainActivity", splash::isFinishing);
        MainActivity main = AppTestSupport.next(splash);
        // Compared as sets, so the order of the picks does not matter, but the store's latest
        // favourites must be exactly the two tapped names.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(server.store().latestFavourites()));
        // Main opens on pager page 1, the second of the bottom tabs checked in the last test.
        assertEquals(1, main.mainViewPager.getCurrentItem());
        // The guide is seen once: the next launch asks for the ad instead.
        assertEquals("yes", SharedPreferencesUtils.getSharedPreferences(main).getString(Constant.isFirstInto, ""));
        AppTestSupport.show(main);
    }

    @Test
    public void withNothingPickedNothingIsSentAndMainOpens() {
        SplashActivity splash = toPicker();
        // tiaoguo finishes the splash at once, with no wait; nothing was picked, so the store's
        // favourites stay empty.
        splash.findViewById(R.id.tiaoguo).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(AppTestSupport.next(splash) instanceof MainActivity);
        assertTrue(server.store().latestFavourites().isEmpty());
    }

    @Test
    public void laterLaunchCountsTheAdDownThenOpensMain() {
        SplashActivity splash = laterLaunch();
        TextView skip = splash.findViewById(R.id.adTextView);
        // The countdown text is read only once the ad block is visible, when it shows 3s.
        AppTestSupport.waitFor("the ad", () -> splash.findViewById(R.id.adRl).getVisibility() == View.VISIBLE);
        assertEquals("跳过 3s", skip.getText().toString());
        // Each later(1000) moves the main looper on by one second: 3s becomes 2s, and the splash
        // stays open.
        later(1000);
        assertEquals("跳过 2s", skip.getText().toString());
        assertFalse(splash.isFinishing());
        // The tick that shows 1s ends the countdown.
        later(1000);
        assertEquals("跳过 1s", skip.getText().toString());
        assertTrue(splash.isFinishing());
        assertTrue(AppTestSupport.next(splash) instanceof MainActivity);
    }

    @Test
    public void aTappedAdIsKeptAsAdJumpAndTheStoreOpensItsBook() {
        SplashActivity splash = laterLaunch();
        AppTestSupport.waitFor("the ad", () -> splash.findViewById(R.id.adRl).getVisibility() == View.VISIBLE);
        // Tapping the ad keeps its target as adJump, whose value 1_1001 ends with the book id that
        // is later opened.
        splash.findViewById(R.id.adImageView).performClick();
        assertEquals("1_1001", SharedPreferencesUtils.getSharedPreferences(splash).getString("adJump", ""));

        // The splash starts MainActivity first; the book cover is the next start after it, and
        // adJump is then empty, so the jump is used once.
        AppTestSupport.next(splash);
        Intent book = AppTestSupport.nextStarted();
        assertEquals(BookCoverActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra("bookId"));
        assertEquals("", SharedPreferencesUtils.getSharedPreferences(splash).getString("adJump", ""));
    }

    @Test
    public void aForcedUpdateOffersOnlyTheDownload() {
        // The store is set to demand an update before the launch.
        server.store().setForcedUpdate(100);
        SplashActivity splash = laterLaunch();
        AppTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("去更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Only the positive button is usable: the negative one is GONE, and the dialog cannot be
        // cancelled; meanwhile the ad stays hidden and no activity has been started.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, splash.findViewById(R.id.adRl).getVisibility());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // later(0) runs what the click posted without moving the clock.
        later(0);
        Intent download = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens as a VIEW intent on the server's apk path, and the splash finishes.
        assertEquals(server.baseUrl() + "/download/readbook.apk", download.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOptionalUpdateCanWaitAndTheAdFollows() {
        // An update that may be put off; its negative button lets the launch go on to the ad.
        server.store().setVersion(100, "1.0.1", 1);
        SplashActivity splash = laterLaunch();
        AppTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(splash.isFinishing());
        AppTestSupport.waitFor("the ad", () -> splash.findViewById(R.id.adRl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void mainHasFourTabsAndTheStoreItsChannelsActivityImageAndRedPacket() {
        SplashActivity splash = laterLaunch();
        AppTestSupport.waitFor("the ad", () -> splash.findViewById(R.id.adRl).getVisibility() == View.VISIBLE);
        // Tapping the countdown text skips the ad and opens main.
        splash.findViewById(R.id.adTextView).performClick();
        MainActivity main = AppTestSupport.next(splash);

        // Logged out and never offered before: the red packet leads to login.
        AppTestSupport.waitFor("the red packet", () -> redPacket() != null);
        Dialog redPacket = redPacket();
        // Tapping the packet's image closes the dialog and, because no one is logged in, starts
        // LoginActivity.
        redPacket.findViewById(R.id.image).performClick();
        assertFalse(redPacket.isShowing());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        View floating = main.findViewById(R.id.bookStackXuanfuImage);
        // The floating image becomes visible once its data has arrived; tapping it opens the
        // server's activity page in WebViewActivity.
        AppTestSupport.waitFor("the activity image", () -> floating.getVisibility() == View.VISIBLE);
        floating.performClick();
        Intent page = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/activity", page.getStringExtra(WebViewActivity.URL));

        ViewPager channels = main.findViewById(R.id.view_pager);
        // The five channel tags map in order to channel pages 0 to 4; each tap gets 500 ms of
        // looper time for the page change.
        int[] tags = {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5};
        for (int i = 0; i < tags.length; i++) {
            main.findViewById(tags[i]).performClick();
            later(500);
            assertEquals(i, channels.getCurrentItem());
        }

        // The four bottom tabs map in order to main pager pages 0 to 3.
        int[] tabs = {R.id.rl_bookrack, R.id.rl_bookstack, R.id.rl_bookreview, R.id.rl_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            later(1);
            assertEquals(i, main.mainViewPager.getCurrentItem());
        }
    }

    /** The shown dialog that holds the red packet's image and close button. */
    private static Dialog redPacket() {
        // A dialog counts only if it is still showing and holds both the image and close ids, so
        // other shown dialogs are skipped; null until the red packet is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.image) != null && dialog.findViewById(R.id.close) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A first launch through the four guide pages to the category picker, with the categories shown. */
    private static SplashActivity toPicker() {
        SplashActivity splash = AppTestSupport.start(AppTestSupport.launchIntent());
        ViewPager guide = splash.findViewById(R.id.viewPager);
        AppTestSupport.waitFor("the guide", () -> guide.getVisibility() == View.VISIBLE && guide.getAdapter() != null);
        // The guide must have exactly four pages, and the loop below clicks each of them.
        assertEquals(4, guide.getAdapter().getCount());
        // The categories are asked for with the guide; a person needs longer than their reply to reach the last page.
        AppTestSupport.waitFor("the category reply", () -> ReflectionHelpers.getField(splash, "mClassList") != null);
        // Each page is made current without animation, waited for until laid out, then clicked;
        // clicking the last page leads on to the picker.
        for (int i = 0; i < 4; i++) {
            guide.setCurrentItem(i, false);
            AppTestSupport.waitFor("page " + i, () -> currentPage(guide) != null);
            currentPage(guide).performClick();
        }
        RecyclerView picker = splash.findViewById(R.id.recyclerView);
        // At least two rows, because the picker test taps the first two.
        AppTestSupport.waitFor("the categories", () -> picker.getChildCount() >= 2);
        return splash;
    }

    /** A launch after the guide was seen. */
    private static SplashActivity laterLaunch() {
        // Setting isFirstInto to yes before the start makes the splash skip the guide and go to
        // the ad.
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).setString(Constant.isFirstInto, "yes");
        return AppTestSupport.start(AppTestSupport.launchIntent());
    }

    /** The guide page the pager shows now. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is current when its left edge equals the pager's scroll offset; the width
            // check skips pages not yet laid out, whose left edge would also read 0.
            if (page.getLeft() == pager.getScrollX() && page.getWidth() > 0) {
                return page;
            }
        }
        return null;
    }

    /** Lets the main thread's clock run on. */
    private static void later(long millis) {
        // idleFor moves the main looper's clock on by the given time and runs what becomes due; 0
        // runs only what is already queued.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
