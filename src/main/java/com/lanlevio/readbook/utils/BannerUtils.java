/*
 * Maps a banner's numeric jump type, 1 to 9 as the constants define, to the screen it opens, and
 * passes along the id, promotion id or URL that type needs. Both methods share the same switch.
 * The share variant differs only for web pages, where it forwards the share title, text, picture,
 * URL and app id. NONE, or any jump type outside the constants, does nothing.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.PayListActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.StarActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceVipActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;

public class BannerUtils {
      //书籍详情封面页面
                    public static final int BOOK_COVER = 1;
                    //网页
                    public static final int WEB = 2;
                    //无跳转
                    public static final int NONE = 3;
                    //支付
                    public static final int PAY = 4;
                    //广播
                    public static final int VOICE = 5;
                    //播放广播剧
                    public static final int PLAY_VOICE = 6;
                    //跳转到明星后援会
                    public static final int STAR_AREA = 7;
                    //下载app
                    public static final int DOWNLOAD_APK = 8;
                    //跳转到VIP会员界面
                    public static final int VOICE_VIP = 9;
    /**
     * Depending on the type, only one of jumpId, jumpPromoId or jumpUrl is read; the others are
     * ignored.
     */
    public static void bannerClickJump(final Context mContext, int jumpType, String jumpId, String jumpPromoId, String jumpUrl){
        switch (jumpType) {
            case BOOK_COVER:
                //书籍详情封面页面
                BookCoverActivity.startMe(mContext, jumpId + "");
                break;
            case WEB:
                //网页
                WebViewActivity.startMe(mContext, jumpUrl + "", "");
                break;
            case NONE:
                break;
            case PAY:
                //支付
                if (AppUtils.isLoginWithOpenLoginActivity(mContext)) {
                    PayListActivity.startMe(mContext);
                }

                break;
            case VOICE:
                //广播
                VoiceCoverActivity.startMe(mContext, jumpId, VoiceCoverActivity.positive_type);

                // VOICE opens the voice cover screen for jumpId in positive_type mode.
                break;
            case PLAY_VOICE:
                // Playback uses the promotion id, not jumpId.
                PlayActivity2.startMe(mContext, jumpPromoId);
                break;
            case STAR_AREA:
                // STAR_AREA and VOICE_VIP need no argument.
                StarActivity.startMe(mContext);
                break;
            case DOWNLOAD_APK:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // jumpUrl becomes the data of an ACTION_VIEW intent, so it must be a URL that some
                // installed app can view.
                Uri content_url = Uri.parse(jumpUrl);
                intent.setData(content_url);
                //查看是否有浏览器
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // resolveActivity returns null when no app can view the URL, and skipping the
                    // start then avoids ActivityNotFoundException; the chooser lets the user pick
                    // among several apps.
                    mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
                break;
            case VOICE_VIP:
                VoiceVipActivity.startMe(mContext);
                break;
        }
    }
    /**
     * Same routing as bannerClickJump; the share arguments are used only in the WEB case, and
     * every other type ignores them.
     */
    public static void bannerClickJumpForBannerShare(final Context mContext, int jumpType, String jumpId, String jumpPromoId, String jumpUrl,String shareTitle, String shareContent,
                                         String sharePicUrl,String shareUrl,String share_appid){
        switch (jumpType) {
            case BOOK_COVER:
                //书籍详情封面页面
                BookCoverActivity.startMe(mContext, jumpId + "");
                break;
            case WEB:
                //网页
                WebViewActivity.startMeForBanner(mContext, jumpUrl + "", "", shareTitle, shareContent, sharePicUrl, shareUrl, share_appid);
                break;
            case NONE:
                break;
            case PAY:
                //支付
                if (AppUtils.isLoginWithOpenLoginActivity(mContext)) {
                    PayListActivity.startMe(mContext);
                }

                break;
            case VOICE:
                //广播
                VoiceCoverActivity.startMe(mContext, jumpId, VoiceCoverActivity.positive_type);

                break;
            case PLAY_VOICE:
                PlayActivity2.startMe(mContext, jumpPromoId);
                break;
            case STAR_AREA:
                StarActivity.startMe(mContext);
                break;
            case DOWNLOAD_APK:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(jumpUrl);
                intent.setData(content_url);
                //查看是否有浏览器
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }
                break;
            case VOICE_VIP:
                VoiceVipActivity.startMe(mContext);
                break;
        }
    }
}
