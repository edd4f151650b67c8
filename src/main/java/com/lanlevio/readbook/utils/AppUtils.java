/*
 * Reads device and package identity, opens external screens for app updates and market pages, and
 * checks or clears the stored login state. The login checks look only at the stored customer id.
 * The "WithOpen" variants also start LoginActivity and return false, so a caller can stop its
 * action in the same statement. exitLogin removes the stored keys and resets the check code held
 * by BaseModel, so later requests stop carrying the old code.
 */
package com.lanlevio.readbook.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanlevio.readbook.model.BaseModel;
import com.lanlevio.readbook.ui.activity.LoginActivity;

/**
 * 应用信息与登录状态。登录状态保存在 SharedPreferencesUtils 的 "customerIdString"（用户 id）和
 * "checkCodeString"（会话校验码）中。
 */
public class AppUtils {

    /**
     * Private, so other code reaches login state only through these methods.
     */
    private static final String CUSTOMER_ID = "customerIdString";
    private static final String CHECK_CODE = "checkCodeString";

    /**
     * 设备标识
     */
    public static String getDeviceId(Context context) {
        // Settings.Secure.ANDROID_ID may be null on some devices; this returns it unchecked.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 版本名
     */
    public static String getVerName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // An unresolvable own package gives "" rather than null, so callers can show or compare
        // the result without a null check.
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * 版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // 0 stands for "unknown" here, the same fallback as the version name's empty string.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests only the basic package fields, which hold versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开新版本安装包的下载地址
     */
    public static void goUpdateApk(Context context, String url) {
        // With no app able to open the URL, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context, such as an application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场中的应用详情页
     *
     * @param appPackageName    应用包名
     * @param marketPackageName 应用市场包名，为空时由系统选择
     */
    public static void gotoMarket(Context context, String appPackageName, String marketPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin(Context context) {
        // Only the customer id is checked. A stored id without a check code still counts as logged
        // in.
        return !TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(context).getString(CUSTOMER_ID, ""));
    }

    /**
     * 是否已登录，未登录时打开登录页
     */
    public static boolean isLoginWithOpenLoginActivity(Context context) {
        if (isLogin(context)) {
            return true;
        }
        // Login is only started here, not awaited. The caller gets false at once and must retry
        // after the user logs in.
        LoginActivity.startMe(context);
        return false;
    }

    /**
     * 是否已登录，未登录时以 requestCode 打开登录页，登录页关闭后回到 onActivityResult
     */
    public static boolean isLoginWithOpenLoginActivityForResult(Activity activity, int requestCode) {
        if (isLogin(activity)) {
            return true;
        }
        // The true argument is passed through to LoginActivity as given; the result arrives in
        // activity.onActivityResult with this requestCode.
        LoginActivity.startMeForResult(activity, true, requestCode);
        return false;
    }

    /**
     * 是否绑定了手机号
     */
    public static boolean isHaveMobile(Context context) {
        // The number itself is not validated: any non-empty stored value counts as bound.
        return !TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(context).getString(Constant.mobile, ""));
    }

    /**
     * 退出登录：清除登录状态和保存的用户信息（手机号、余额），已创建的 model 随后发送空的校验码
     */
    public static void exitLogin(Context context) {
        SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(context);
        sharedPreferences.removeObject(CUSTOMER_ID);
        sharedPreferences.removeObject(CHECK_CODE);
        sharedPreferences.removeObject(Constant.mobile);
        sharedPreferences.removeObject(Constant.totalMoney);
        sharedPreferences.removeObject(Constant.rechargeMoney);
        sharedPreferences.removeObject(Constant.giveMoney);
        sharedPreferences.removeObject(Constant.matijin);
        // Stored values are removed before the in-memory check code is reset, so both are cleared
        // by the time this returns.
        BaseModel.updateCHECK_CODE("");
    }
}
