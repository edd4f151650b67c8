/*
 * Robolectric tests drive the user-centre screens of a logged-in user against the stub server:
 * they log in through LoginSteps, open the main screen's mine tab, tap through the settings and
 * their sub-screens with AppTestSupport's helpers, then check both what the screens show and what
 * the server's store recorded. setUp gives every test a fresh store and empty preferences. Replies
 * arrive on other threads, so each step that waits on the network goes through waitFor, which runs
 * the main looper until its condition holds or 15 seconds pass. A static of the app is not reset
 * by setUp, so the test that relies on it clears it itself.
 */
package com.lanlevio.readbook.login;

import static com.lanlevio.readbook.AppTestSupport.mainOnTab;
import static com.lanlevio.readbook.AppTestSupport.pauseAndResume;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static com.lanlevio.readbook.AppTestSupport.toast;
import static com.lanlevio.readbook.AppTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.HeadImageSelectFragment;
import com.lanlevio.readbook.base.PersonIntroFragment;
import com.lanlevio.readbook.ui.AES;
import com.lanlevio.readbook.ui.activity.AboutUsActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PersonInfoEditActivity;
import com.lanlevio.readbook.ui.activity.RealNameAuthActivity;
import com.lanlevio.readbook.ui.activity.SelectUserClassActivity;
import com.lanlevio.readbook.ui.activity.SettingActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

/** The user centre of a logged-in user: settings, profile, categories, real name, logout and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * The stub server from freshStart; tests read its store to check what the app's requests
     * wrote.
     */
    private StubServer server;
    /**
     * Set by loggedInOnTheMineTab or by a test itself; openSettings and pauseAndResume need it set
     * first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    /** Seed user 10001 logged in through the login screen, then the main screen's mine tab showing them. */
    private void loggedInOnTheMineTab() {
        // The login runs before the main screen starts, so the mine tab loads with a session
        // already saved.
        LoginSteps.logInAsSeedUser();
        main = mainOnTab(R.id.rl_mine);
        // The user's name comes from a server reply, so the tab is only ready once the looper has
        // shown it.
        AppTestSupport.waitFor("the user centre", () -> shows(main, LoginSteps.SEED_NAME));
    }

    private SettingActivity openSettings() {
        tap(main.findViewById(R.id.setting));
        // next takes the intent that the tap queued on main, so each call consumes one started
        // activity.
        return AppTestSupport.next(main);
    }

    /** Picks a row of the action sheet (sex, education) now showing. */
    private static void chooseInSheet(int position) {
        // Searches the latest dialog's window depth first and takes the first ListView it meets.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // performItemClick needs a row view, so one is built fresh from the adapter; the position
        // doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Depth-first search that returns root itself when it matches, and null when no view under
     * root has the type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileEditsAreStoredAndShownAgain() {
        loggedInOnTheMineTab();
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.personInfo));
        PersonInfoEditActivity edit = AppTestSupport.next(setting);
        // The seed profile loads from the server with intro 爱读书的人, sex 男 and education 本科.
        AppTestSupport.waitFor("the profile", () -> shows(edit, "爱读书的人"));
        assertTrue(shows(edit, "男"));
        assertTrue(shows(edit, "本科"));

        tap(edit.findViewById(R.id.personIntroLL));
        // The intro editor is a platform fragment found by tag, not a support one.
        PersonIntroFragment intro = (PersonIntroFragment) edit.getFragmentManager().findFragmentByTag("PersonIntroFragment");
        ((EditText) intro.getView().findViewById(R.id.inputComment)).setText(" 只读好书 ");
        tap(intro.getView().findViewById(R.id.send));
        tap(edit.findViewById(R.id.sexLL));
        // Row 1 of the sex sheet shows 女, which the store then records as sex 0.
        chooseInSheet(1);
        tap(edit.findViewById(R.id.educationLL));
        // Row 4 of the education sheet is 硕士.
        chooseInSheet(4);
        tap(edit.findViewById(R.id.headImageLL));
        HeadImageSelectFragment heads = (HeadImageSelectFragment) edit.getFragmentManager().findFragmentByTag("HeadImageSelectFragment");
        RecyclerView grid = heads.getView().findViewById(R.id.recyclerView);
        // The picture grid fills from a reply; taking child 2 of the 4 is expected to save
        // head_3.png under the server's img path.
        AppTestSupport.waitFor("the head pictures", () -> grid.getChildCount() == 4);
        tap(grid.getChildAt(2));
        assertEquals(Arrays.asList("只读好书", "女", "硕士"), Arrays.asList(
                ((android.widget.TextView) edit.findViewById(R.id.personIntroText)).getText().toString(),
                ((android.widget.TextView) edit.findViewById(R.id.sexText)).getText().toString(),
                ((android.widget.TextView) edit.findViewById(R.id.educationText)).getText().toString()));

        // Saving sends the profile; the screen finishes only after the reply, so the toast is read
        // once isFinishing holds.
        tap(edit.findViewById(R.id.tv_right_desc));
        AppTestSupport.waitFor("the save", edit::isFinishing);
        assertEquals("提交成功", toast());
        Store.User user = server.store().user(LoginSteps.SEED_USER);
        assertEquals("只读好书", user.autograph);
        assertEquals(0, user.sex);
        assertEquals("硕士", user.education);
        // The birthday was not edited, so the saved value is the one the profile loaded.
        assertEquals("1995-06-01", user.birthday);
        assertEquals(server.baseUrl() + "/img/head_3.png", user.imgAddr);

        // The settings screen is still open under the closed editor; reopening the profile shows
        // that the values come back from the store.
        tap(setting.findViewById(R.id.personInfo));
        PersonInfoEditActivity again = AppTestSupport.next(setting);
        AppTestSupport.waitFor("the saved profile", () -> shows(again, "只读好书"));
        assertTrue(shows(again, "女"));
        assertTrue(shows(again, "硕士"));
    }

    @Test
    public void logoutFromTheSettingsEndsTheSessionAndTheMineTabAsksToLogIn() {
        loggedInOnTheMineTab();
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.outLogin));
        AppTestSupport.waitFor("the logout", setting::isFinishing);

        // Logout clears the session on both sides: no local login, an empty saved check code and
        // none on the server.
        assertFalse(AppUtils.isLogin(AppTestSupport.context()));
        assertEquals("", LoginTest.prefs("checkCodeString"));
        assertNull(server.store().checkCode(LoginSteps.SEED_USER));
        // The mine tab reloads in onResume, so pausing and resuming stands in for returning to it.
        pauseAndResume(main);
        AppTestSupport.waitFor("the logged-out mine tab", () -> shows(main, "点击登录"));
    }

    @Test
    public void aLoginElsewhereShowsTheDialogWhoseOkLogsOut() {
        // A static of the app: an earlier test in this JVM may have left it set.
        MyApp.isAlertOtherLoginDialog = false;
        loggedInOnTheMineTab();
        // The store now holds a new check code for the user, so the one the app saved is out of
        // date.
        String elsewhere = server.store().loginElsewhere(LoginSteps.SEED_USER);

        // The reload on resume is what meets the changed code and brings up the dialog.
        pauseAndResume(main);
        AppTestSupport.waitFor("the other-device dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号在其他设备登录,请检查您的账号安全"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The session stays until the dialog's OK is tapped.
        assertTrue(AppUtils.isLogin(AppTestSupport.context()));

        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(AppUtils.isLogin(AppTestSupport.context()));
        // The app's logout leaves the other device's code in place on the server.
        assertEquals(elsewhere, server.store().checkCode(LoginSteps.SEED_USER));
        pauseAndResume(main);
        AppTestSupport.waitFor("the logged-out mine tab", () -> shows(main, "点击登录"));
    }

    @Test
    public void categoryPicksAreStoredForTheUser() {
        loggedInOnTheMineTab();
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.classSelect));
        SelectUserClassActivity select = AppTestSupport.next(setting);
        RecyclerView grid = select.findViewById(R.id.recyclerView);
        // The categories come from a reply; at least two cells must be laid out before the first
        // is read.
        AppTestSupport.waitFor("the categories", () -> grid.getChildCount() >= 2);
        // The first text of the first cell is its category name, which is later compared with what
        // the store saved.
        String first = AppTestSupport.texts(grid.getChildAt(0)).get(0);

        tap(select.findViewById(R.id.nowInto));
        // With nothing picked, the commit only toasts, with no request, so the toast can be read
        // straight after the tap.
        assertEquals("还没有选择任何内容哦~", toast());
        tap(grid.getChildAt(0).findViewById(R.id.textView));
        tap(select.findViewById(R.id.nowInto));
        AppTestSupport.waitFor("the commit", select::isFinishing);
        // Only the one picked category is stored, as a one-element list.
        assertEquals(Arrays.asList(first), server.store().favouritesOfUser(LoginSteps.SEED_USER));
    }

    @Test
    public void realNameIsRefusedWithABadIdNumberThenPassesAndTheSettingsShowIt() {
        loggedInOnTheMineTab();
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.realNameAuth));
        RealNameAuthActivity auth = AppTestSupport.next(setting);
        ((EditText) auth.findViewById(R.id.realNameEditText)).setText("王小明");
        tap(auth.findViewById(R.id.authTextView));
        // An empty ID number is refused before any request, so the toast is already shown.
        assertEquals("请填写身份证号", toast());
        ((EditText) auth.findViewById(R.id.idCardNoEditText)).setText("12345");
        tap(auth.findViewById(R.id.authTextView));
        // The short number's refusal may arrive later, so this waits for the toast instead of
        // reading it at once.
        waitToast("身份证号格式不正确");
        ((EditText) auth.findViewById(R.id.idCardNoEditText)).setText("11010519491231002X");
        tap(auth.findViewById(R.id.authTextView));
        AppTestSupport.waitFor("the commit", auth::isFinishing);
        assertEquals("王小明", server.store().user(LoginSteps.SEED_USER).realName);

        // A new settings screen loads the user again; its disabled real-name row marks the check
        // as passed.
        setting.finish();
        SettingActivity again = openSettings();
        AppTestSupport.waitFor("the passed state", () -> !again.findViewById(R.id.realNameAuth).isEnabled());
    }

    @Test
    public void aWeChatUserBindsAPhoneWithTheCodeSentForIt() {
        LoginSteps.logInWithWeChat("bind01");
        main = mainOnTab(R.id.rl_mine);
        AppTestSupport.waitFor("the user centre", () -> shows(main, "微信用户nd01"));
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.bindPhoneNumber));
        // Binding a phone reuses the real-name screen, titled 绑定手机号.
        RealNameAuthActivity bind = AppTestSupport.next(setting);
        assertTrue(shows(bind, "绑定手机号"));

        // The seed phone is already bound to the seed user, so the server refuses it.
        bindWithSentCode(bind, LoginSteps.SEED_PHONE);
        waitToast("该手机号已被绑定");
        // The code button counts down a minute before it sends again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        // The 62 seconds are main-looper time, not wall time, which is enough for the one-minute
        // countdown to enable the button again.
        assertTrue(bind.findViewById(R.id.getCode).isEnabled());
        bindWithSentCode(bind, "13900005678");
        AppTestSupport.waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", toast());
        // The WeChat user's id is given by the server, so it is read from the saved preferences.
        int customerId = Integer.parseInt(LoginTest.prefs("customerIdString"));
        assertEquals("13900005678", server.store().user(customerId).mobile);

        setting.finish();
        SettingActivity again = openSettings();
        assertTrue(shows(again, "已绑定手机号"));
        // Once bound, the row says 已绑定手机号 and no longer takes taps.
        assertFalse(again.findViewById(R.id.bindPhoneNumber).isEnabled());
    }

    /**
     * On this screen the name field takes the phone and the ID field takes the code; the code is
     * typed only after the store holds it and the countdown has started, so the request has gone
     * out.
     */
    private void bindWithSentCode(RealNameAuthActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.realNameEditText)).setText(phone);
        tap(bind.findViewById(R.id.getCode));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode(phone) != null);
        AppTestSupport.waitFor("the countdown", () -> !bind.findViewById(R.id.getCode).isEnabled());
        ((EditText) bind.findViewById(R.id.idCardNoEditText)).setText(server.store().smsCode(phone));
        tap(bind.findViewById(R.id.authTextView));
    }

    @Test
    public void aboutUsShowsTheVersionStateAndOffersANewerVersion() {
        // About-us needs no login, so the main screen is started without one.
        main = mainOnTab(R.id.rl_mine);
        tap(main.findViewById(R.id.aboutWe));
        AboutUsActivity about = AppTestSupport.next(main);
        RecyclerView rows = about.findViewById(R.id.recyclerViewAboutUs);
        AppTestSupport.waitFor("the rows", () -> rows.getChildCount() == 3);
        assertTrue(shows(about, "已是最新版本"));
        assertTrue(shows(about, "V 1.0.0"));

        // Version 5 named 1.5.0 with isCompel 1 is newer than the app's 1.0.0, so tapping the
        // third row's check offers it.
        server.store().setVersion(5, "1.5.0", 1);
        tap(rows.getChildAt(2).findViewById(R.id.rootView));
        AppTestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("1. 阅读体验优化\n2. 修复已知问题"));
        // Not forced (isCompel 1): it can be put off.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void aWebPageAsksTheAppToLogInAndIsReloadedWithTheUser() throws Exception {
        main = mainOnTab(R.id.rl_mine);
        tap(main.findViewById(R.id.help));
        WebViewActivity web = AppTestSupport.next(main);
        WebView page = web.findViewById(R.id.web_view);
        // With no user, the help page's URL carries an empty customerId.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("&customerId=&"));

        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("pwindow");
        // setAccessible lets the reflective call reach the bridge method whatever the access of
        // its class.
        Method command = bridge.getClass().getMethod("NativeBridge", String.class, String.class);
        command.setAccessible(true);
        // goToLogin starts the login screen for a result with request code 1.
        command.invoke(bridge, "goToLogin", "");
        ShadowActivity.IntentForResult forLogin = Shadows.shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1, forLogin.requestCode);
        LoginSteps.logIn(AppTestSupport.start(forLogin.intent), LoginSteps.SEED_PHONE, LoginSteps.SEED_PASSWORD);
        // Handing RESULT_OK back to the web screen makes it reload the page with the new user.
        Shadows.shadowOf(web).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        AES.getHttpAes();
        // The expected URL ends with the user id, the server's check code encrypted by
        // AES.encryptHttp and URL-encoded, then appFormType=4.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("&customerId=10001&checkCode="
                + URLEncoder.encode(AES.encryptHttp(server.store().checkCode(LoginSteps.SEED_USER)), "UTF-8") + "&appFormType=4"));

        // A toBook message whose title is book id 1001 opens the book cover screen.
        command.invoke(bridge, "fetchMessage", "{\"type\":\"toBook\",\"data\":{\"title\":\"1001\"}}");
        Intent book = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(BookCoverActivity.class.getName(), book.getComponent().getClassName());
    }

    @Test
    public void aLinkKeepsItsOwnQueryAndThePagesShareTextFromTheBridgeThreadHidesTheShareButton() throws Exception {
        // The link already has a query, so the app's parameters are appended after & rather than a
        // new ?.
        String link = server.baseUrl() + "/page/activity?from=banner";
        WebViewActivity web = AppTestSupport.start(new Intent(AppTestSupport.context(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL, link));
        WebView page = web.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(link + "&versionNum="));

        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("pwindow");
        Method getSource = bridge.getClass().getMethod("getSource", String.class);
        getSource.setAccessible(true);
        // An exception thrown on the other thread would not fail the test, so it is kept here and
        // checked after join.
        Throwable[] failed = new Throwable[1];
        // WebView calls its JavaScript interfaces on a thread of its own.
        Thread bridgeThread = new Thread(() -> {
            try {
                getSource.invoke(bridge, "分享");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridgeThread.start();
        // join makes the call finish first; the hiding itself only shows once waitFor has run the
        // main looper.
        bridgeThread.join();
        assertNull(failed[0]);
        AppTestSupport.waitFor("the share button hidden", () -> web.findViewById(R.id.iv_right_image).getVisibility() == View.GONE);
    }
}
