/*
 * Hosts a web page inside the reading app and connects it to native login, navigation and social
 * sharing. A static starter puts the URL, title and options into the Intent; init and process read
 * them back, set up the WebView, then load the URL with version, customer and check-code query
 * parameters added. When a page finishes loading, a script passes the content of the element with
 * id appTextShare to NativeBridge, which hides the title-bar share button if that content is
 * non-empty. The page can also call NativeBridge to request login, open book, audio, pay or VIP
 * screens, or share. Results from login, QQ and Weibo come back through onActivityResult.
 */
package com.lanlevio.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.Config;
import com.lanlevio.readbook.QQCallBack;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ToBookBean;
import com.lanlevio.readbook.contract.WebViewContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.model.BaseModel;
import com.lanlevio.readbook.presenter.WebViewPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ShareManager;
import com.lanlevio.readbook.utils.ShareUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.ShareDialog;
import com.google.gson.Gson;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

/**
 * Backed by a WebViewPresenter from createPresenter; the title bar's left button and the hardware
 * back key both go through bmsgWebBack.
 */
public class WebViewActivity extends MVPBaseActivity<WebViewContract.Presenter, WebViewContract.View> implements WebViewContract.View {

    /**
     * Intent extra keys. The share extras are only filled by startMeForBanner; other starters
     * leave them absent, so the share button falls back to values taken from the page.
     */
    public final static String URL = "url";
    public final static String TITLE = "title";
    public final static String ISNeedFinish = "isNeedFinish";
    public final static String SHARE_IMG = "shareImg";
    public static final String FRIEND_CIRCLE = "friendCircle";
    public static final String COMMEND_DEPICT = "commendDepict";
    public static final String COMMEND_HREF = "commendHref";
    public static final String BOOK_NAME = "bookName";
    /**
     * Loaded in process; it is only touched when non-null, because init may not have found the
     * view.
     */
    private WebView mWebView;
    private String mUrl;
    /**
     * Unmodified URL from the Intent, kept so urlAddUserId can rebuild the query from scratch on
     * every reload instead of appending the parameters twice.
     */
    private String mUrlOrigin;

    /**
     * Null until the first onPageFinished, so the share button does nothing while the first page
     * is still loading.
     */
    private WebView pageFinishedWebView;


    /**
     * Never asks for finish-after-load; it delegates to the four-argument overload, which picks
     * the start method by context type.
     */
    public static void startMe(final Context context, String url, String title) {
        startMe(context, url, title, false);
    }
    /**
     * Used for banner pages whose share link, image, name and descriptions are given by the caller
     * rather than read from the page.
     */
    public static void startMeForBanner(Context mContext, String url, String title,String  shareImg,
                          String bookName,String commendDepict,String friendCircle,String commendHref){
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISNeedFinish, false);
        intent.putExtra(SHARE_IMG, shareImg);
        intent.putExtra(BOOK_NAME, bookName);
        intent.putExtra(COMMEND_DEPICT,commendDepict);
        intent.putExtra(FRIEND_CIRCLE,friendCircle);
        intent.putExtra(COMMEND_HREF,commendHref);
        mContext.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so it can be called from a context that is not an Activity, such
     * as a service or receiver.
     */
    public static void startMeNewTask(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISNeedFinish, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMe(Context context, String url, String title, boolean needFinish) {
        // Passing -1 as the request code makes startMeForResult use plain startActivity.
        if (context instanceof Activity) { //如果Context是Activity就用startMeForResult
            startMeForResult((Activity) context, url, title, needFinish, -1);
        } else {
            startMeContext(context, url, title, needFinish);
        }
    }

    /**
     * 当需要跳转其他Activity然后回调时候就用这个传入回调码，在onActivityResult中判断回调
     *
     * @param activity    Activity
     * @param url         URL
     * @param needFinish  true页面加载完成后关闭，false不关闭
     * @param requestCode 回调码，-1时不需要回调
     */
    public static void startMeForResult(Activity activity, String url, String title, boolean needFinish, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISNeedFinish, needFinish);
        // -1 is the "no result wanted" marker; any other code expects a reply in the caller's
        // onActivityResult.
        if (requestCode == -1)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用非Activity的Context启动
     *
     * @param context    上下文
     * @param url        URL
     * @param needFinish true页面加载完成后关闭，false不关闭
     */
    public static void startMeContext(Context context, String url, String title, boolean needFinish) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISNeedFinish, needFinish);
        context.startActivity(intent);
    }

    @Override
    protected WebViewContract.Presenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Config.LEFT is the title-bar back button and goes through the same history logic as the
        // hardware back key.
        switch (eventCode) {
            case Config.LEFT://返回
                bmsgWebBack();
                break;
            case Config.RIGHT_IMAGE://分享
                if (pageFinishedWebView != null) {
                    String share_url;
                    // Strips the query string, so "a/b?id=3" becomes "a/b". With no "?", indexOf
                    // returns -1 and substring throws, so the catch falls back to the full URL; a
                    // null URL also lands there and share_url stays null.
                    try {
                        share_url = pageFinishedWebView.getUrl().substring(0, pageFinishedWebView.getUrl().indexOf("?"));
                    } catch (Exception e) {
                        share_url = pageFinishedWebView.getUrl();
                    }
                    String commend_href = getIntent().getStringExtra(COMMEND_HREF);
                    String share_Img = getIntent().getStringExtra(SHARE_IMG);
                    String bookName = getIntent().getStringExtra(BOOK_NAME);
                    String friend = getIntent().getStringExtra(FRIEND_CIRCLE);//朋友圈分享第一个参数
                    String commendDepict = getIntent().getStringExtra(COMMEND_DEPICT);//推荐导流自定义描述

                    // Each Intent extra overrides the value derived from the page when it is
                    // non-empty. Otherwise the page URL, the placeholder "empty", the app name
                    // plus a suffix, the page title and an empty string are used.
                    String shareUrl = !TextUtils.isEmpty(commend_href) ? commend_href : share_url;
                    String shareImg = !TextUtils.isEmpty(share_Img) ? share_Img : "empty";
                    String shareBookName = !TextUtils.isEmpty(bookName) ? bookName : getResources().getString(R.string.app_name) + "中文网资讯";
                    String descriptionName=pageFinishedWebView.getTitle();
                    String shareDescriptionName=!TextUtils.isEmpty(commendDepict)?commendDepict : descriptionName;
                    String shareFriend = !TextUtils.isEmpty(friend) ? friend : "";
                    ShareManager.showShareDialog(WebViewActivity.this, shareUrl, shareBookName,shareDescriptionName, shareImg,new ShareGetBitmapListener(),shareFriend);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The copy in mUrlOrigin keeps the original URL after mUrl is rebuilt with query
        // parameters.
        mUrl = getIntent().getStringExtra(URL);
        mUrlOrigin = mUrl;

        mWebView = (WebView) findViewById(R.id.web_view);
        setTitleBarVisiable(true);
        String titleStr = getIntent().getStringExtra(TITLE);
        setTitle(TextUtils.isEmpty(titleStr) ? "" : titleStr);
        // Shown on every page load; the page itself hides it, through NativeBridge.getSource or
        // onReceivedError.
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.yuedu_icon_share);

        //webview下载监听
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to an external app through a chooser. If no app can handle
                // ACTION_VIEW for the URL, the download is silently dropped.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {//存在手机浏览器
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // When mUrl is non-empty, the client set further down replaces this one, so this SSL
        // handling is only in effect for an empty URL.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时不加载
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);//设置支持js处理

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.getSettings().setDomStorageEnabled(true); //允许使用localstorage
        // With an empty URL nothing is loaded and no bridge or page callbacks are installed.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.getSettings().setSupportZoom(true);//设置支持缩放
            mWebView.getSettings().setBuiltInZoomControls(true);//设置是否显示缩放按钮
            mWebView.getSettings().setUseWideViewPort(true);//设置自适应屏幕
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列显示
            mWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
            mWebView.setWebChromeClient(new WebChromeClient());
            // Exposes NativeBridge to page scripts as window.pwindow; the onPageFinished script
            // depends on this name.
            mWebView.addJavascriptInterface(new NativeBridge(), "pwindow");
            //增加User-Agent头
            String userAgent = mWebView.getSettings().getUserAgentString();
            // Appends a marker to the default user agent so the server can tell requests come from
            // the app.
            mWebView.getSettings().setUserAgentString(userAgent + "BMSG-APP-Android");
            // Replaces the plain WebChromeClient set a few lines above, so only this one receives
            // progress callbacks.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    // The loading indicator shown in onPageStarted is hidden once progress reaches
                    // 100.
                    if (i >= 100) {
                        dismissLoadingBmsg();
                    }
                }

            });
            // Loads the page. It comes after the clients are set but before the WebViewClient
            // below is installed, and loadUrl loads asynchronously.
            urlAddUserId();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    mRightImageView.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Timers may have been paused by onPause, so they are resumed whenever a new
                    // page starts.
                    view.resumeTimers();
                    showLoadingBmsg();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Saves the view so the share button can read the current URL and title of the
                    // page that last finished.
                    pageFinishedWebView = view;
                    setTitle(view.getTitle());
                    // Calls back into NativeBridge.getSource with the element's HTML. If the page
                    // has no appTextShare element, the script throws before the call and the share
                    // button stays visible.
                    view.loadUrl("javascript:window.pwindow.getSource(document.getElementById('appTextShare').innerHTML);");
                    // With the ISNeedFinish extra true, the activity closes as soon as the first
                    // page finishes, for pages that only need to be loaded once.
                    if (getIntent().getBooleanExtra(ISNeedFinish, false)) {
                        finish();
                    }
                }
            });
        }
    }

    private void urlAddUserId() {
        // Reset first so repeated calls, such as a reload after login, rebuild the parameters on
        // the original URL rather than stacking them.
        mUrl = mUrlOrigin;
        // Uses "&" when the URL already has a query and "?" otherwise. For example "a/b" becomes
        // "a/b?versionNum=…&customerId=…&checkCode=…&appFormType=4", and "a/b?x=1" becomes
        // "a/b?x=1&versionNum=…". The customer id comes from shared preferences, which is why a
        // reload after login picks up the new id.
        mUrl = new StringBuilder(mUrl)
                .append(mUrl.contains("?") ? "&" : "?").append("versionNum=").append(AppUtils.getVersionCode(this))
                .append("&customerId=").append(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""))
                .append("&checkCode=").append(URLEncoder.encode(BaseModel.CHECK_CODE))
                .append("&appFormType=").append("4")
                .toString();
        // On the first call from process, mWebView is already set, so loading happens here.
        if (mWebView != null) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Empties the window's view tree and clears every cookie before closing, so the next page
     * starts without a session left over from this one.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        //清除cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop, CookieManager.flush persists the removal; older versions need
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // Pauses and resumes WebView timers with the activity; pauseTimers affects all WebViews in
        // the process, and onPageStarted resumes them too.
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        if (mWebView != null) {
            mWebView.pauseTimers();
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the superclass has torn the activity down; by then finish
        // has already removed it from the window.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Called on the main thread from NativeBridge for the "toShare" command; the dialog's flag
     * decides which platform helper receives the bean's url, title, introduce and image.
     */
    private void share(final ToBookBean toBookBean) {
        // Share requests from the page with no data are ignored.
        if (toBookBean == null || toBookBean.data == null) {
            return;
        }
        new ShareDialog(this)
                .setClickShareListener(new ShareDialog.ClickShareListener() {

                    @Override
                    public void onClickShare(int flag) {
                        // WeChat friends and moments go through one helper, and so do both QQ
                        // targets; the flag tells each helper which target it is.
                        switch (flag) {
                            case ShareDialog.SHARE_FRIEND_CIRCLE:
                            case ShareDialog.WECHAT_FRIEND:
                                ShareUtils.weChatShare(WebViewActivity.this, "" + toBookBean.data.url,
                                        "" + toBookBean.data.title,
                                        "" + toBookBean.data.introduce,
                                        "" + toBookBean.data.image, new ShareGetBitmapListener(), flag, "" + toBookBean.data.friendInfo);
                                break;
                            case ShareDialog.QQ_ZONE:
                            case ShareDialog.QQ_FRIEND:
                                ShareUtils.qqShare(WebViewActivity.this,
                                        "" + toBookBean.data.url,
                                        "" + toBookBean.data.title,
                                        "" + toBookBean.data.introduce,
                                        "" + toBookBean.data.image,
                                        flag, new QQShareResultCallBack() {

                                            @Override
                                            public void onComplete(Object response) {
                                                ToastUtil.showToast(WebViewActivity.this, getString(R.string.shareSuccess));
                                            }

                                            @Override
                                            public void onError(UiError e) {
                                                ToastUtil.showToast(WebViewActivity.this, getString(R.string.shareFailure));
                                            }

                                            @Override
                                            public void onCancel() {
                                                ToastUtil.showToast(WebViewActivity.this, getString(R.string.cancelShare));
                                            }
                                        });
                                break;
                            case ShareDialog.WEI_BO:
                                ShareUtils.weiBoShare(WebViewActivity.this, "" + toBookBean.data.url,
                                        "" + toBookBean.data.title,
                                        "" + toBookBean.data.introduce,
                                        "" + toBookBean.data.image, new ShareGetBitmapListener());
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code used when NativeBridge opens login, so returning from login
        // reloads the page with the now-stored customer id.
        switch (requestCode) {
            case 1: //登录
                //重新加载网页
                urlAddUserId();
                break;
        }
        //qq分享回调
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQCallBack());
        //微博分享回调
        if (ShareUtils.wbShareHandler != null) {
            // Weibo results need the returned Intent, so a null data ends handling here after the
            // QQ callback has already run.
            if (data == null) return;
            ShareUtils.wbShareHandler.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    ToastUtil.showToast(WebViewActivity.this, getString(R.string.shareSuccess));
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtil.showToast(WebViewActivity.this, getString(R.string.cancelShare));
                }

                @Override
                public void onWbShareFail() {
                    ToastUtil.showToast(WebViewActivity.this, getString(R.string.shareFailure));
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here so it walks the WebView history before leaving the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bmsgWebBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void bmsgWebBack() {
        // Goes one page back while history exists; on the first page it finishes, which also
        // clears cookies.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_web_view;
    }

    /**
     * Shows the loading view while a share helper fetches its image and hides it when the bitmap
     * arrives.
     */
    class ShareGetBitmapListener implements GetBitmapListener {

        @Override
        public void onPre() {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(Bitmap bitmap) {
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Methods called from page JavaScript through window.pwindow. They run off the main thread,
     * which is why UI work is posted to it.
     */
    class NativeBridge {
        @JavascriptInterface
        public void getSource(String value) {
            // Non-empty appTextShare content means the page provides its own sharing, so the
            // native share button is hidden.
            if (!TextUtils.isEmpty(value)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRightImageView.setVisibility(View.GONE);
                    }
                });
            }
        }

        @JavascriptInterface
        public void NativeBridge(String cmd, String args) {
            // "goToLogin" opens login with request code 1, whose result triggers a reload in
            // onActivityResult.
            if ("goToLogin".equals(cmd)) {
                LoginActivity.startMeForResult(WebViewActivity.this, true, 1);
            } else if ("fetchMessage".equals(cmd)) {
                // args is JSON whose type field selects the target screen; data.title names the
                // book or audio item to open.
                final ToBookBean toBookBean = new Gson().fromJson(args, ToBookBean.class);
                if (toBookBean == null || toBookBean.data == null) return;
                if ("toBook".equals(toBookBean.type)) {
                    BookCoverActivity.startMe(WebViewActivity.this, "" + toBookBean.data.title);
                } else if ("toAudio".equals(toBookBean.type)) {
                    VoiceCoverActivity.startMe(WebViewActivity.this, "" + toBookBean.data.title, VoiceCoverActivity.positive_type);
                } else if ("toPay".equals(toBookBean.type)) {
                    PayListActivity.startMe(WebViewActivity.this);
                } else if ("toShare".equals(toBookBean.type)) {
                    // Sharing requires a logged-in user. When the check fails, the method returns
                    // and the page reloads after login through request code 1.
                    if (!AppUtils.isLoginWithOpenLoginActivityForResult(WebViewActivity.this, 1)) return;
                    // share builds a dialog, so it is posted to the main looper instead of running
                    // on the bridge thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            share(toBookBean);
                        }
                    });
                } else if ("toVip".equals(toBookBean.type)) {
                    VoiceVipActivity.startMe(WebViewActivity.this);
                }
            }
        }
    }
}
