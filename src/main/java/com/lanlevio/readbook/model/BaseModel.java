/*
 * Supplies the request context every model subclass sends: signatureJson, a JSON description of
 * device and app, and the encrypted CHECK_CODE. Subclasses pass both with their own params to each
 * HttpAPI call. Version fields are read once, when the class loads. The constructor then builds
 * signatureJson and re-encrypts CHECK_CODE from the stored preference. Because CHECK_CODE is
 * static, each new model instance overwrites the value that all instances send.
 */
package com.lanlevio.readbook.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.ui.AES;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {

  /**
   * 公共参数
   */
  public String signatureJson;
  protected static final String controller = "controller";
  protected static final String num = "num";
  protected Gson mGson = new Gson();


    public static String APP_VERSION = "-1.0.0";
    public static int APP_VERSION_CODE = -1;
    public static String CHECK_CODE = "";

    static {
        // Runs once per class load; if MyApp has no instance yet, the version fields keep -1.0.0
        // and -1 for the life of the process.
        if (MyApp.getInstance()!=null){
            PackageManager packageManager = MyApp.getInstance().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            APP_VERSION = packageInfo.versionName;
            APP_VERSION_CODE = packageInfo.versionCode;
        }
    }

  public BaseModel() {
    JSONObject jsonObject = new JSONObject();
    try {
      //系统版本：SDK_INT 和 RELEASE
      jsonObject.put("app_version", "sdk_int:" + Build.VERSION.SDK_INT + ",sdk_release:"+ Build.VERSION.RELEASE+ "]");
      //应用版本名和版本号
      jsonObject.put("app_version_mark", "appVersion:" + APP_VERSION + ",appVersionCode:" + APP_VERSION_CODE);
      //程序类型，安卓为app
      jsonObject.put("type", "app");
      //设备标识
      jsonObject.put("udid", AppUtils.getDeviceId(MyApp.getContext()));
      //请求类型，安卓为4
      jsonObject.put("app_from_type", "4");
      //检测字符串，格式为 bmsg_000+时间戳
      jsonObject.put("app_check_str", "bmsg_000" + System.currentTimeMillis());
      //手机品牌+型号
      jsonObject.put("system_info", Build.BRAND + Build.MODEL);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Built once per instance, so app_check_str carries the construction time, not the time of
    // each request.
    signatureJson = jsonObject.toString();
    // A missing preference yields an empty string, which is still passed through encryptHttp.
    CHECK_CODE = SharedPreferencesUtils.getSharedPreferences(MyApp.getContext()).getString("checkCodeString","");
    AES.getHttpAes();
    CHECK_CODE= AES.encryptHttp(CHECK_CODE);
  }

  /**
   * Replaces the shared CHECK_CODE without writing the preference, so the next BaseModel
   * constructor overwrites it with the encrypted stored value.
   */
  public static void updateCHECK_CODE(String checkCodeString) {
    AES.getHttpAes();
    CHECK_CODE = AES.encryptHttp(checkCodeString);
  }
}
