/*
 * Drives the login screen end to end under Robolectric against a stub server that each test starts
 * fresh, then checks both the server's store and the app's shared preferences. Tests reach the
 * screen from the main screen's mine tab or directly through LoginSteps, type into the form, wait
 * on asynchronous replies with AppTestSupport.waitFor and read the resulting toasts. A successful
 * login is proven by the screen finishing, by the store holding the user, and by the preferences
 * customerIdString and checkCodeString matching that user's id and session. The QQ and Weibo tests
 * replace their SDK sign-in with test hooks set before the tap, and tearDown clears those hooks
 * again.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Login from the mine tab: register, password and SMS-code login, forgotten password, and their refusals; WeChat,
 * QQ and Weibo sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The stub server from freshStart; tests read its store for sent SMS codes, users, passwords
     * and issued check codes.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins with no SMS code sent and no session issued,
        // which the null and equality checks below depend on.
        server = AppTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        // The QQ and Weibo hooks are set through static calls, so they are cleared here; otherwise
        // a later test's tap could sign in with this test's openid and token.
        Tencent.setSignInForTest(null, null);
        UserInfo.setUserInfoForTest(null);
        SsoHandler.setSignInForTest(null, null);
    }

    /**
     * Reads a value the app saved, giving "" for a missing key, so a missing login shows up as a
     * mismatch with "" rather than null.
     */
    static String prefs(String key) {
        return SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).getString(key, "");
    }

    /**
     * Puts the text straight into the EditText with that id, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogsTheNewUserInAndTheMineTabShowsTheirName() {
        MainActivity main = mainOnTab(R.id.rl_mine);
        // The mine tab must first show its logged-out prompt; only then does tapping the user area
        // open the login screen.
        AppTestSupport.waitFor("the logged-out mine tab", () -> shows(main, "点击登录"));
        tap(main.findViewById(R.id.userInfoCL));
        LoginActivity login = AppTestSupport.next(main);

        tap(login.findViewById(R.id.registerTextView));
        assertTrue(shows(login, "注册"));
        type(login, R.id.phoneNumRegister, "13900001234");
        tap(login.findViewById(R.id.getCodeRegister));
        // The stub store keeps the code it sent, so the test reads it there and types it, as a
        // user would from the message.
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13900001234") != null);
        // A disabled get-code button shows the app's countdown has started after the server
        // accepted the request.
        AppTestSupport.waitFor("the countdown", () -> !login.findViewById(R.id.getCodeRegister).isEnabled());
        type(login, R.id.codeRegister, server.store().smsCode("13900001234"));
        type(login, R.id.passwordRegister, "pass1234");
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        tap(login.findViewById(R.id.btn_register));
        // Registration closes the login screen when it succeeds; that is the signal waited for.
        AppTestSupport.waitFor("the registration", login::isFinishing);

        Store.User user = server.store().userByMobile("13900001234");
        assertNotNull(user);
        // The store holds the MD5 of the password, so the typed "pass1234" is compared through
        // Store.md5 rather than as plain text.
        assertEquals(Store.md5("pass1234"), user.pwdMd5);
        // Registering also logs in: the preferences hold the new id as a string and the server's
        // session as checkCodeString.
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));

        // Pausing and resuming main lets the mine tab reload its user area after the login screen
        // has closed.
        pauseAndResume(main);
        // The default name ends with the phone's last four digits: 13900001234 gives 1234.
        AppTestSupport.waitFor("the new user's name", () -> shows(main, "书友1234"));
        AppTestSupport.show(main);
    }

    @Test
    public void passwordLoginShowsTheUserCentre() {
        MainActivity main = mainOnTab(R.id.rl_mine);
        tap(main.findViewById(R.id.setting));
        LoginActivity login = AppTestSupport.next(main);
        LoginSteps.logIn(login, LoginSteps.SEED_PHONE, LoginSteps.SEED_PASSWORD);
        assertEquals("登录成功", toast());
        assertTrue(AppUtils.isLogin(AppTestSupport.context()));

        pauseAndResume(main);
        // The user centre shows the seed user's name and the author back-office entry once it
        // reloads.
        AppTestSupport.waitFor("the user centre", () -> shows(main, LoginSteps.SEED_NAME));
        assertTrue(shows(main, "作者后台"));
    }

    @Test
    public void wrongPasswordUnknownPhoneEmptyFieldsAndNoAgreementAreRefused() {
        LoginActivity login = LoginSteps.openLogin();

        LoginSteps.submit(login, LoginSteps.SEED_PHONE, "654321");
        // Server refusals arrive asynchronously, so waitToast waits; resetting ShadowToast first
        // keeps the previous refusal's toast from matching the next wait.
        waitToast("密码错误");

        ShadowToast.reset();
        LoginSteps.submit(login, "13911112222", "123456");
        waitToast("该手机号未注册");

        // These three are refused by the app before any request, so the toast is already there and
        // toast() is read without waiting; "1380000" has only seven digits.
        LoginSteps.submit(login, LoginSteps.SEED_PHONE, "");
        assertEquals("请填写密码", toast());
        LoginSteps.submit(login, "", "123456");
        assertEquals("请填写手机号", toast());
        LoginSteps.submit(login, "1380000", "123456");
        assertEquals("请输入正确的手机号", toast());

        // Set up by hand because LoginSteps.submit always ticks the agreement box.
        type(login, R.id.et_phone_number, LoginSteps.SEED_PHONE);
        type(login, R.id.et_password, LoginSteps.SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(false);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请先阅读并同意用户协议", toast());

        // After every refusal the screen is still open, nobody is logged in and the server never
        // issued seed user 10001 a check code.
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin(AppTestSupport.context()));
        assertNull(server.store().checkCode(LoginSteps.SEED_USER));
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndTakesTheSentOne() {
        LoginActivity login = LoginSteps.openLogin();
        // Switches the form to SMS-code login; submit below still types into et_password, which
        // this mode reads as the code.
        tap(login.findViewById(R.id.verificationLoginTextView));
        type(login, R.id.et_phone_number, "13800000002");
        tap(login.findViewById(R.id.getVerificationCode));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13800000002") != null);

        ShadowToast.reset();
        // Picks a code that surely differs from the sent one: "000000", or "111111" when the
        // server happened to send "000000".
        LoginSteps.submit(login, "13800000002", "000000".equals(server.store().smsCode("13800000002")) ? "111111" : "000000");
        waitToast("验证码错误");

        LoginSteps.logIn(login, "13800000002", server.store().smsCode("13800000002"));
        // Phone 13800000002 is seed reader 10002, so the id and the server's check code for 10002
        // are expected in the preferences.
        assertEquals("10002", prefs("customerIdString"));
        assertEquals(server.store().checkCode(10002), prefs("checkCodeString"));
    }

    @Test
    public void forgottenPasswordSetsTheNewOne() {
        LoginActivity login = LoginSteps.openLogin();
        type(login, R.id.et_phone_number, "13800000002");
        tap(login.findViewById(R.id.forgetPwdTextView));
        // The reset form opens with the phone already typed on the login form.
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.phoneNumRegister)).getText().toString());
        tap(login.findViewById(R.id.getCodeRegister));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13800000002") != null);
        type(login, R.id.codeRegister, server.store().smsCode("13800000002"));
        type(login, R.id.passwordRegister, "newpass99");
        tap(login.findViewById(R.id.btn_register));
        // A successful reset returns to the login form instead of closing the screen, so the wait
        // is on loginRoot being shown.
        AppTestSupport.waitFor("the login form again", () -> login.findViewById(R.id.loginRoot).isShown());

        // The reader's old password abc12345 is refused now, and the new one logs in.
        LoginSteps.submit(login, "13800000002", "abc12345");
        waitToast("密码错误");
        LoginSteps.logIn(login, "13800000002", "newpass99");
        assertEquals("10002", prefs("customerIdString"));
    }

    @Test
    public void weChatSignInMakesAnAccountOnFirstUseAndLogsItIn() {
        LoginSteps.logInWithWeChat("code77");
        // Third-party accounts are keyed by a type prefix and an id: "2:" for WeChat, where the
        // stub's unionid for code77 is "wx_union_code77".
        Store.User user = server.store().userByThirdKey("2:wx_union_code77");
        assertNotNull(user);
        // The generated nickname ends with the code's last four characters: code77 gives de77.
        assertEquals("微信用户de77", user.nikeName);
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));

        // Logging out and signing in with the same code must reach the same account, not create a
        // second one.
        AppUtils.exitLogin(AppTestSupport.context());
        LoginSteps.logInWithWeChat("code77");
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
    }

    @Test
    public void qqSignInMakesAnAccountFromTheUnionidAndLogsItIn() throws Exception {
        // The QQ SDK looks for the QQ app, so its package is installed on the shadow package
        // manager before the tap.
        LoginSteps.installApp("com.tencent.mobileqq");
        Tencent.setSignInForTest("qq_openid_5", "qqtoken5");
        UserInfo.setUserInfoForTest(new JSONObject().put("ret", 0).put("nickname", "QQ书友").put("gender", "女")
                .put("figureurl_qq_2", server.baseUrl() + "/img/qq_5.png"));
        LoginActivity login = LoginSteps.openLogin();
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        tap(login.findViewById(R.id.qqButton));
        AppTestSupport.waitFor("the QQ sign-in", login::isFinishing);

        // The account is keyed by the unionid the server's oauth2.0/me gave for the token.
        Store.User user = server.store().userByThirdKey("1:qq_union_qqtoken5");
        // "1:" is QQ's prefix; the stub's unionid is built from the token, qqtoken5, not from the
        // openid.
        assertNotNull(user);
        assertEquals("QQ书友", user.nikeName);
        assertEquals(server.baseUrl() + "/img/qq_5.png", user.imgAddr);
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));
    }

    @Test
    public void weiboSignInMakesAnAccountFromTheWeiboUserAndLogsItIn() {
        LoginSteps.installApp("com.sina.weibo");
        // The Weibo hook signs in as uid 5012345678 with the given token.
        SsoHandler.setSignInForTest("5012345678", "wbtoken");
        LoginActivity login = LoginSteps.openLogin();
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        tap(login.findViewById(R.id.weiboButton));
        AppTestSupport.waitFor("the Weibo sign-in", login::isFinishing);

        // Weibo keys the account by "3:" and the uid itself; its nickname takes the uid's last
        // four digits, 5678.
        Store.User user = server.store().userByThirdKey("3:5012345678");
        assertNotNull(user);
        assertEquals("微博用户5678", user.nikeName);
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));
    }
}
