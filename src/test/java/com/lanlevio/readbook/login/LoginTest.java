package com.lanlevio.readbook.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Login from the mine tab: register, password and SMS-code login, forgotten password, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        server.reset();
        SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).clear();
    }

    static boolean shows(Activity activity, String text) {
        return AppTestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    static String prefs(String key) {
        return SharedPreferencesUtils.getSharedPreferences(AppTestSupport.context()).getString(key, "");
    }

    /**
     * The main screen on the mine tab, kept under its controller so a test can pause and resume it around the
     * screens it opens (the mine tab reloads in onResume). Picasso's provider as AppTestSupport.start installs it.
     */
    static ActivityController<MainActivity> mineTab() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppTestSupport.context(), MainActivity.class)).setup();
        LoginSteps.tap(main.get().findViewById(R.id.rl_mine));
        return main;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerLogsTheNewUserInAndTheMineTabShowsTheirName() {
        ActivityController<MainActivity> main = mineTab();
        AppTestSupport.waitFor("the logged-out mine tab", () -> shows(main.get(), "点击登录"));
        LoginSteps.tap(main.get().findViewById(R.id.userInfoCL));
        LoginActivity login = AppTestSupport.next(main.get());

        LoginSteps.tap(login.findViewById(R.id.registerTextView));
        assertTrue(shows(login, "注册"));
        type(login, R.id.phoneNumRegister, "13900001234");
        LoginSteps.tap(login.findViewById(R.id.getCodeRegister));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13900001234") != null);
        AppTestSupport.waitFor("the countdown", () -> !login.findViewById(R.id.getCodeRegister).isEnabled());
        type(login, R.id.codeRegister, server.store().smsCode("13900001234"));
        type(login, R.id.passwordRegister, "pass1234");
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        LoginSteps.tap(login.findViewById(R.id.btn_register));
        AppTestSupport.waitFor("the registration", login::isFinishing);

        Store.User user = server.store().userByMobile("13900001234");
        assertNotNull(user);
        assertEquals(Store.md5("pass1234"), user.pwdMd5);
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));

        main.pause().resume();
        AppTestSupport.waitFor("the new user's name", () -> shows(main.get(), "书友1234"));
        AppTestSupport.show(main.get());
    }

    @Test
    public void passwordLoginShowsTheUserCentre() {
        ActivityController<MainActivity> main = mineTab();
        LoginSteps.tap(main.get().findViewById(R.id.setting));
        LoginActivity login = AppTestSupport.next(main.get());
        LoginSteps.logIn(login, LoginSteps.SEED_PHONE, LoginSteps.SEED_PASSWORD);
        assertEquals("登录成功", LoginSteps.toast());
        assertTrue(AppUtils.isLogin(AppTestSupport.context()));

        main.pause().resume();
        AppTestSupport.waitFor("the user centre", () -> shows(main.get(), LoginSteps.SEED_NAME));
        assertTrue(shows(main.get(), "作者后台"));
    }

    @Test
    public void wrongPasswordUnknownPhoneEmptyFieldsAndNoAgreementAreRefused() {
        LoginActivity login = LoginSteps.openLogin();

        LoginSteps.submit(login, LoginSteps.SEED_PHONE, "654321");
        AppTestSupport.waitFor("the refusal", () -> "密码错误".equals(LoginSteps.toast()));

        ShadowToast.reset();
        LoginSteps.submit(login, "13911112222", "123456");
        AppTestSupport.waitFor("the refusal", () -> "该手机号未注册".equals(LoginSteps.toast()));

        LoginSteps.submit(login, LoginSteps.SEED_PHONE, "");
        assertEquals("请填写密码", LoginSteps.toast());
        LoginSteps.submit(login, "", "123456");
        assertEquals("请填写手机号", LoginSteps.toast());
        LoginSteps.submit(login, "1380000", "123456");
        assertEquals("请输入正确的手机号", LoginSteps.toast());

        type(login, R.id.et_phone_number, LoginSteps.SEED_PHONE);
        type(login, R.id.et_password, LoginSteps.SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(false);
        LoginSteps.tap(login.findViewById(R.id.btn_login));
        assertEquals("请先阅读并同意用户协议", LoginSteps.toast());

        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin(AppTestSupport.context()));
        assertNull(server.store().checkCode(LoginSteps.SEED_USER));
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndTakesTheSentOne() {
        LoginActivity login = LoginSteps.openLogin();
        LoginSteps.tap(login.findViewById(R.id.verificationLoginTextView));
        type(login, R.id.et_phone_number, "13800000002");
        LoginSteps.tap(login.findViewById(R.id.getVerificationCode));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13800000002") != null);

        ShadowToast.reset();
        LoginSteps.submit(login, "13800000002", "000000".equals(server.store().smsCode("13800000002")) ? "111111" : "000000");
        AppTestSupport.waitFor("the refusal", () -> "验证码错误".equals(LoginSteps.toast()));

        LoginSteps.logIn(login, "13800000002", server.store().smsCode("13800000002"));
        assertEquals("10002", prefs("customerIdString"));
        assertEquals(server.store().checkCode(10002), prefs("checkCodeString"));
    }

    @Test
    public void forgottenPasswordSetsTheNewOne() {
        LoginActivity login = LoginSteps.openLogin();
        type(login, R.id.et_phone_number, "13800000002");
        LoginSteps.tap(login.findViewById(R.id.forgetPwdTextView));
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.phoneNumRegister)).getText().toString());
        LoginSteps.tap(login.findViewById(R.id.getCodeRegister));
        AppTestSupport.waitFor("the SMS code", () -> server.store().smsCode("13800000002") != null);
        type(login, R.id.codeRegister, server.store().smsCode("13800000002"));
        type(login, R.id.passwordRegister, "newpass99");
        LoginSteps.tap(login.findViewById(R.id.btn_register));
        AppTestSupport.waitFor("the login form again", () -> login.findViewById(R.id.loginRoot).isShown());

        LoginSteps.submit(login, "13800000002", "abc12345");
        AppTestSupport.waitFor("the old password refused", () -> "密码错误".equals(LoginSteps.toast()));
        LoginSteps.logIn(login, "13800000002", "newpass99");
        assertEquals("10002", prefs("customerIdString"));
    }

    @Test
    public void weChatSignInMakesAnAccountOnFirstUseAndLogsItIn() {
        LoginSteps.logInWithWeChat("code77");
        Store.User user = server.store().userByThirdKey("2:wx_union_code77");
        assertNotNull(user);
        assertEquals("微信用户de77", user.nikeName);
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
        assertEquals(user.session, prefs("checkCodeString"));

        AppUtils.exitLogin(AppTestSupport.context());
        LoginSteps.logInWithWeChat("code77");
        assertEquals(String.valueOf(user.customerId), prefs("customerIdString"));
    }
}
