/*
 * Sends share requests to WeChat, QQ, QQ zone and Weibo through their SDKs, using the API objects
 * held by MyApp. The WeChat and Weibo web-page shares first load the cover via
 * BitmapUtils.getBitmapFormUrl and build the message only inside its onComplete, after forwarding
 * onPre and onComplete to the caller's listener. A null bitmap there falls back to the launcher
 * icon as thumbnail. The QQ paths put the fields in a Bundle and relay the SDK's result to an
 * optional QQShareResultCallBack. The QQ and Weibo paths cast the context to Activity, so callers
 * must pass an Activity there.
 */
package com.lanlevio.readbook.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.view.ShareDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareUtils {
    /**
     * 微信分享图文消息
     */
    public static void weChatShare(final Context context, final String url, final String title, final String introduce, String shareCover, final GetBitmapListener getBitmapListener, final int which, final String friendInfo) {
        BitmapUtils.getBitmapFormUrl(shareCover, new GetBitmapListener() {
            @Override
            public void onPre() {
                // getBitmapListener is called without a null check, so callers must supply one.
                getBitmapListener.onPre();
            }

            @Override
            public void onComplete(Bitmap obj) {
                getBitmapListener.onComplete(obj);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url + "";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // Timeline posts carry only a title, taken from friendInfo or, when that is empty,
                // from introduce. Chat messages get title, plus introduce as the description.
                if (which == ShareDialog.SHARE_FRIEND_CIRCLE) {
                    if (TextUtils.isEmpty(friendInfo)) {
                        msg.title = introduce + "";
                    } else {
                        msg.title = friendInfo + "";
                    }
                } else {
                    msg.title = title + "";
                    msg.description = introduce + "";
                }
                // With no cover, the launcher icon is scaled to a THUMB_SIZE square and the
                // full-size decode is recycled straight after, since only the scaled copy is kept.
                if (obj == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, ShareDialog.THUMB_SIZE, ShareDialog.THUMB_SIZE, true);
                    bitmap.recycle();
                    msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, false);
                } else {
                    // A loaded cover is not scaled here; it is converted with
                    // BitmapUtils.bmpToByteArray and an argument of 32.
                    msg.thumbData = BitmapUtils.bmpToByteArray(obj, 32);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction string.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (which == ShareDialog.SHARE_FRIEND_CIRCLE) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                // The request is sent from inside the bitmap callback, so nothing reaches WeChat
                // until the cover load completes.
                MyApp.getApi().sendReq(req);
            }
        });
    }

    /**
     * qq分享图文消息
     */
    public static void qqShare(Context context, String url, String title, String summary, String imageUrl, final QQShareResultCallBack callBack) {
        // Shares a web page to a QQ chat. A null callBack is allowed, because each SDK result is
        // relayed only when a callback is set.
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", url);//必填
        bundle.putString("title", title);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("summary", summary);
        bundle.putString("appName", "cml我在测试");
        bundle.putString("site", context.getResources().getString(R.string.app_name) + "YOUR_QQ_APP_ID");
        MyApp.getTencent().shareToQQ((Activity) context, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (callBack != null) {
                    callBack.onComplete(o);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callBack != null) {
                    callBack.onError(uiError);
                }
            }

            @Override
            public void onCancel() {
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
    }

    /**
     * qq分享：QQ_ZONE 分享到QQ空间，其他分享给QQ好友
     */
    public static void qqShare(Context context, String url, String title, String summary, String imageUrl, int which, QQShareResultCallBack callBack) {
        // QQ_ZONE routes to qqZoneShare with no bitmap listener, and every other which value,
        // including QQ_FRIEND, shares to a chat.
        if (which == ShareDialog.QQ_ZONE) {
            qqZoneShare(context, url, title, summary, imageUrl, null, callBack);
        } else {
            qqShare(context, url, title, summary, imageUrl, callBack);
        }
    }

    /**
     * qq空间分享图文消息
     */
    public static void qqZoneShare(Context context, String url, String title, String summary, String imageUrl, GetBitmapListener getBitmapListener, final QQShareResultCallBack callBack) {
        ArrayList<String> imageUrlList = new ArrayList<String>();
        // The caller's image URL is the single image shared.
        imageUrlList.add(imageUrl);
        Bundle bundle = new Bundle();
        // The zone request takes its images as a string list under "imageUrl", rather than the
        // single string the chat share uses.
        bundle.putInt("req_type", 3);
        bundle.putString("summary", summary);//摘要
        bundle.putString("targetUrl", url);//必填
        bundle.putString("title", title);//必填
        bundle.putStringArrayList("imageUrl", imageUrlList);
        MyApp.getTencent().shareToQzone((Activity) context, bundle, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (callBack != null) {
                    callBack.onComplete(o);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callBack != null) {
                    callBack.onError(uiError);
                }
            }

            @Override
            public void onCancel() {
                if (callBack != null) {
                    callBack.onCancel();
                }
            }
        });
    }

    //wbShareHandler 微博处理分享类
    public static WbShareHandler wbShareHandler;

    /**
     * 微博分享图文消息
     */
    public static void weiBoShare(final Context context, final String url, final String title, final String introduce, String shareCover, final GetBitmapListener getBitmapListener) {
        BitmapUtils.getBitmapFormUrl(shareCover, new GetBitmapListener() {
            @Override
            public void onPre() {
                getBitmapListener.onPre();
            }

            @Override
            public void onComplete(Bitmap obj) {
                getBitmapListener.onComplete(obj);
                // Each Weibo share replaces the static wbShareHandler with a new handler bound to
                // this Activity and registers it before any message is sent.
                wbShareHandler = new WbShareHandler((Activity) context);
                wbShareHandler.registerApp();
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = title;
                mediaObject.description = introduce;
                // The thumbnail falls back to the scaled launcher icon. A loaded cover is
                // round-tripped through bmpToByteArray(obj, 32) and decoded back into a Bitmap for
                // setThumbImage.
                if (obj == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, ShareDialog.THUMB_SIZE, ShareDialog.THUMB_SIZE, true);
                    bitmap.recycle();
                    mediaObject.setThumbImage(thumbBmp);
                } else {
                    byte[] bytes = BitmapUtils.bmpToByteArray(obj, 32);
                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mediaObject.setThumbImage(bmp);
                }
                mediaObject.actionUrl = url;
                mediaObject.defaultText = "Webpage 默认文案";
                TextObject textObject = new TextObject();
                // The text part joins the title, a fixed tag and the URL, and the image part gets
                // the loaded bitmap as is. The message therefore carries text, web page and image
                // objects together.
                textObject.text = title + " @ExampleBooks " + url;
                textObject.title = title;
                textObject.actionUrl = url;
                weiboMessage.textObject = textObject;
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(obj);
                weiboMessage.imageObject = imageObject;
                // 发送分享请求
                wbShareHandler.shareMessage(weiboMessage, false);
            }
        });
    }

    /**
     * 微信分享单张图片
     */
    public static void weChatSharePic(int shareWhere, Bitmap bitmap) {
        // The image object is built from bitmap before bitmap is recycled a few lines below, so
        // the caller must not use bitmap after this call. Only the scaled THUMB_SIZE copy
        // survives, as the thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, ShareDialog.THUMB_SIZE, ShareDialog.THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A shareWhere of 0 posts to the timeline, and any other value goes to a chat.
        if (shareWhere == 0) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        MyApp.getApi().sendReq(req);
    }
}
