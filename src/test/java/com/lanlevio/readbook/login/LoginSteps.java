package com.lanlevio.readbook.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Signing in through the app's own LoginActivity (for any job's tests). */
public final class LoginSteps {
    /** Seed user 10001 (stubserver seed.json). */
    public static final int SEED_USER = 10001;
    /**
     * The seed phone and password have to match the stub server's seed data, or logInAsSeedUser is
     * refused and its wait times out.
     */
    public static final String SEED_PHONE = "13800000001";
    public static final String SEED_PASSWORD = "123456";
    /**
     * The name the mine tab shows once 10001 is logged in; tests wait for it as the sign that the
     * user centre has loaded.
     */
    public static final String SEED_NAME = "书友小明";
    /** Seed user 10002, a reader (no author, no film company). */
    public static final int SEED_READER = 10002;
    public static final String SEED_READER_PHONE = "13800000002";
    public static final String SEED_READER_PASSWORD = "abc12345";

    private LoginSteps() {
    }

    /** Opens the login screen as LoginActivity.startMe does and signs in as seed user 10001. */
    public static void logInAsSeedUser() {
        logIn(openLogin(), SEED_PHONE, SEED_PASSWORD);
    }

    /** The same for seed user 10002. */
    public static void logInAsSeedReader() {
        logIn(openLogin(), SEED_READER_PHONE, SEED_READER_PASSWORD);
    }

    /** The login screen, started by the intent LoginActivity.startMe builds. */
    public static LoginActivity openLogin() {
        return AppTestSupport.start(new Intent(AppTestSupport.context(), LoginActivity.class));
    }

    /** Phone and password into the login form, agreement ticked, login tapped; waits until the screen closes. */
    public static void logIn(LoginActivity login, String phone, String password) {
        submit(login, phone, password);
        // A successful login closes the screen. A refused one never does, so this wait would time
        // out; use submit for refusals.
        AppTestSupport.waitFor("the login of " + phone, login::isFinishing);
    }

    /** Fills the login form and taps login, without waiting (a refused login leaves the screen open). */
    public static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agreeCheckBox)).setChecked(true);
        // The agreement box is ticked before the tap, since login with it unticked is refused.
        AppTestSupport.tap(login.findViewById(R.id.btn_login));
    }

    /** AppTestSupport.tap without its check that a listener took the tap (kept for the areas still written). */
    public static void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so the caller sees its effects on
        // return.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the WeChat app does once the user allows a sign-in: it sends its answer, carrying the authorization
     * code, to the app's wxapi.WXEntryActivity through the WeChat SDK's channel, marked with WeChat's token.
     * Returns that intent.
     */
    public static Intent weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "readbook_login";
        Bundle bundle = new Bundle();
        // Writes the code, state and error code into the bundle that the SDK channel carries to
        // WXEntryActivity.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppTestSupport.context().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(AppTestSupport.context(), args);
        // The send only records the intent it starts. The caller decides when WXEntryActivity
        // actually runs.
        Intent answer = AppTestSupport.nextStarted();
        // Put on the recorded intent so that it reaches WXEntryActivity the way WeChat's answer
        // would.
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return answer;
    }

    /**
     * A WeChat sign-in: the login screen open, WeChat's answer with this code handled by WXEntryActivity, which
     * hands the code back to the login screen; waits until the account is logged in and the screen closes.
     */
    public static void logInWithWeChat(String code) {
        // Built and set up first, so a login screen is already open to take the intent
        // WXEntryActivity sends back.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(AppTestSupport.context(), LoginActivity.class)).setup();
        WXEntryActivity entry = AppTestSupport.start(weChatAnswers(code));
        // WXEntryActivity is expected to start the login screen with the code. That intent is
        // captured here and not run as a new activity.
        Intent back = Shadows.shadowOf(entry).getNextStartedActivity();
        if (back == null || !LoginActivity.class.getName().equals(back.getComponent().getClassName())) {
            throw new AssertionError("WXEntryActivity did not return to the login screen: " + back);
        }
        // Given to the login screen that is already open, through onNewIntent, rather than
        // starting a second one.
        login.newIntent(back);
        AppTestSupport.waitFor("the WeChat sign-in", login.get()::isFinishing);
    }

    /** An app (by its package) installed on the device, as the QQ and Weibo SDKs look for theirs. */
    public static void installApp(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Lets package manager lookups for this package find it, so the SDK goes on to sign in.
        Shadows.shadowOf(AppTestSupport.context().getPackageManager()).installPackage(app);
    }

    /** Same as AppTestSupport.toast() (kept for the areas still written). */
    public static String toast() {
        return AppTestSupport.toast();
    }
}
