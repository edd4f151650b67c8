/*
 * Issues asynchronous Retrofit calls through HttpAPI and reports each outcome to an HttpCallBack.
 * Every response handler calls requestSuccess with the body text or requestError, then
 * requestComplete, so requestComplete ends a request on all paths. Only request calls requestPre
 * and builds a payload: a plain JSON header describing app and device, a JSON body encrypted with
 * AES.getHttpAes(), and an encrypted check code. That code is loaded into the static CHECK_CODE on
 * each call, so all callers share one field. The other methods pass their arguments to HttpAPI
 * with no header or encryption.
 */
package com.lanlevio.readbook.http.engine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.ui.AES;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpEngine {
	/**
	 * These defaults stay when MyApp has no instance while the class initialises; otherwise the
	 * static block overwrites both fields.
	 */
	public static String APP_VERSION = "-1.0.0";
	public static int APP_VERSION_CODE = -1;
	static {
		// Runs once, at class initialisation, reading versionName and versionCode of the running
		// package; later reads of these fields never refresh them.
		if (MyApp.getInstance() != null) {
			PackageManager manager = MyApp.getInstance().getPackageManager();
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			APP_VERSION = info.versionName;
			APP_VERSION_CODE = info.versionCode;
		}
	}

	/**
	 * Static and shared: request overwrites it with the stored "checkCodeString" preference, or an
	 * empty string if none is saved, before encrypting it.
	 */
	public static String CHECK_CODE = "123";

	/**
	 * Packs num, controller and param into a body JSON and builds a separate device/app header
	 * JSON. It then posts the header text, the encrypted body and the encrypted check code through
	 * HttpAPI.getData.
	 */
	@Deprecated
	public static void request(@NonNull String num, @NonNull String controller, @NonNull Map<String, String> param, final HttpCallBack httpCallBack) {
		try {
			CHECK_CODE = SharedPreferencesUtils.getSharedPreferences(MyApp.getContext()).getString("checkCodeString", "");
			JSONObject jsonObjectRqst = new JSONObject();
			// Example: SDK_INT 28 with RELEASE "9" gives "sdk_int:28,sdk_release:9]", with the
			// closing bracket included.
			jsonObjectRqst.put("app_version", "sdk_int:" + android.os.Build.VERSION.SDK_INT + ",sdk_release:" + android.os.Build.VERSION.RELEASE + "]");
			jsonObjectRqst.put("app_version_mark", "appVersion:" + APP_VERSION + ",appVersionCode:" + APP_VERSION_CODE);
			jsonObjectRqst.put("type", "app");
			jsonObjectRqst.put("udid", AppUtils.getDeviceId(MyApp.getContext()));
			//回传类型为 4
			jsonObjectRqst.put("app_from_type", "4");

			// 当前时间戳 前面加上后台约定好的字符串
			jsonObjectRqst.put("app_check_str", "bmsg_" + System.currentTimeMillis());

			// Brand and model are joined with no separator, so brand "abc" and model "X1" give
			// "abcX1".
			jsonObjectRqst.put("system_info", android.os.Build.BRAND + android.os.Build.MODEL);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("num", num);
			jsonObject.put("controller", controller);

			JSONObject jsonParam = new JSONObject();
			// Each entry becomes a string field of the nested param object; an empty map sends an
			// empty param object.
			for (Map.Entry<String, String> entry : param.entrySet()) {
				jsonParam.put(entry.getKey(), entry.getValue());
			}
			jsonObject.put("param", jsonParam);
			// This runs only after all JSON has been built, so a failure while building skips
			// requestPre.
			httpCallBack.requestPre();

			String headerStr = jsonObjectRqst.toString();
			String bodyStr = jsonObject.toString();
			// Despite its name, this holds the encrypted body JSON; the header string is sent as
			// plain text.
			String encryptionHeader = AES.getHttpAes().encryptHttp(bodyStr);
			String checkCodeEncryption = CHECK_CODE;

			String encryptionCheckCode = AES.getHttpAes().encryptHttp(CHECK_CODE);

			// Any exception thrown before the call is enqueued is reported through requestError,
			// followed by requestComplete.
			ServiceGenerator.getService(HttpAPI.class).getData(headerStr, encryptionHeader, encryptionCheckCode).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					// Any other status, such as 204 or 500, and a 200 without a body both reach
					// the else branch and share the "response body is null" message.
					if (response.code() == 200 && response.body() != null) {
						try {
							// string() reads the whole body; if reading fails, the IOException is
							// swapped for a new Throwable that carries only a fixed message.
							httpCallBack.requestSuccess(response.body().string());
						} catch (IOException e) {
							httpCallBack.requestError(new Throwable("response body happen IOException"));
						}
					} else {
						httpCallBack.requestError(new Throwable("response body is null"));
					}
					httpCallBack.requestComplete();
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable throwable) {
					httpCallBack.requestError(throwable);
					httpCallBack.requestComplete();
				}
			});
		} catch (Exception e) {
			httpCallBack.requestError(e);
			httpCallBack.requestComplete();
		}
	}

	/**
	 * Passes accessToken before uid, the reverse of this method's parameter order; no requestPre,
	 * header or encryption is involved.
	 */
	public static void getRequestSina(String uid, String accessToken, final HttpCallBack httpCallBack) {
		ServiceGenerator.getService(HttpAPI.class).requestSinaUserData(accessToken, uid).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.code() == 200 && response.body() != null) {
					try {
						httpCallBack.requestSuccess(response.body().string());
					} catch (IOException e) {
						httpCallBack.requestError(new Throwable("response body happen IOException"));
					}
				} else {
					httpCallBack.requestError(new Throwable("response body is null"));
				}
				httpCallBack.requestComplete();
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable e) {
				httpCallBack.requestError(e);
				httpCallBack.requestComplete();
			}
		});
	}

	/**
	 * Sends the code with the fixed grant type "authorization_code" and two fixed credential
	 * strings.
	 */
	public static void getRequestWechatToken(String code, final HttpCallBack httpCallBack) {

		ServiceGenerator.getService(HttpAPI.class).requestWechatTokenData("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code").enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.code() == 200 && response.body() != null) {
					try {
						httpCallBack.requestSuccess(response.body().string());
					} catch (IOException e) {
						httpCallBack.requestError(new Throwable("response body happen IOException"));
					}
				} else {
					httpCallBack.requestError(new Throwable("response body is null"));
				}
				httpCallBack.requestComplete();
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable e) {
				httpCallBack.requestError(e);
				httpCallBack.requestComplete();
			}
		});
	}

	/**
	 * Passes the token and open id unchanged to requestWechatUserInfoData.
	 */
	public static void getRequestWechatUserInfo(String accessToken, String openId, final HttpCallBack httpCallBack) {

		ServiceGenerator.getService(HttpAPI.class).requestWechatUserInfoData(accessToken, openId).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.code() == 200 && response.body() != null) {
					try {
						httpCallBack.requestSuccess(response.body().string());
					} catch (IOException e) {
						httpCallBack.requestError(new Throwable("response body happen IOException"));
					}
				} else {
					httpCallBack.requestError(new Throwable("response body is null"));
				}
				httpCallBack.requestComplete();
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable e) {
				httpCallBack.requestError(e);
				httpCallBack.requestComplete();
			}
		});
	}

	/**
	 * Adds a fixed second argument "1" to the access token.
	 */
	public static void getRequestQQUnionid(String accessToken, final HttpCallBack httpCallBack) {

		ServiceGenerator.getService(HttpAPI.class).requestQQUnionidData(accessToken, "1").enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.code() == 200 && response.body() != null) {
					try {
						httpCallBack.requestSuccess(response.body().string());
					} catch (IOException e) {
						httpCallBack.requestError(new Throwable("response body happen IOException"));
					}
				} else {
					httpCallBack.requestError(new Throwable("response body is null"));
				}
				httpCallBack.requestComplete();
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable e) {
				httpCallBack.requestError(e);
				httpCallBack.requestComplete();
			}
		});
	}
}
