/*
 * Entry points for sharing. showShareDialog shows a ShareDialog and routes the chosen target to
 * the matching ShareUtils call with the page URL, texts and cover. weChatSharePic sends a single
 * image to WeChat. Arguments joined with "" turn a null into the text "null" before they are
 * passed on.
 */
package com.lanlevio.readbook.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.presenter.BookCoverPresenter;
import com.lanlevio.readbook.view.ShareDialog;
import com.tencent.tauth.UiError;

public class ShareManager {

    public static void showShareDialog(Activity mContext, String shareUrl, String
            title, String introduce, String shareCover, GetBitmapListener getBitmapListener, String
            friendInfo) {
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setClickShareListener(new ShareDialog.ClickShareListener() {
            @Override
            public void onClickShare(int which) {
                // Options 0 and 1 go to WeChat and select timeline or chat, 2 and 3 go to QQ and
                // select QQ zone or chat, and 4 goes to Weibo. Any other value does nothing.
                switch (which) {
                    case ShareDialog.SHARE_FRIEND_CIRCLE:
                    case ShareDialog.WECHAT_FRIEND:
                        // The dialog's which value is passed on so ShareUtils picks timeline or
                        // chat, and friendInfo supplies the timeline title.
                        ShareUtils.weChatShare(mContext, shareUrl + "", title + "", introduce + "", shareCover + "", getBitmapListener, which, friendInfo);
                        break;
                    case ShareDialog.QQ_ZONE:
                    case ShareDialog.QQ_FRIEND:
                        // A cover equal to "empty" is sent to QQ as an empty image URL; only the
                        // QQ branches do this mapping. The QQ result is reported to the user as a
                        // toast for success, error or cancel.
                        String qqCover = "empty".equals(shareCover) ? "" : shareCover;
                        ShareUtils.qqShare(mContext, "" + shareUrl, title, introduce + "", qqCover + "", which, new QQShareResultCallBack() {
                            @Override
                            public void onComplete(Object o) {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.shareSuccess));
                            }

                            @Override
                            public void onError(UiError uiError) {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.shareFailure));
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.cancelShare));
                            }
                        });
                        break;
                    case ShareDialog.WEI_BO:
                        ShareUtils.weiBoShare(mContext, shareUrl + "", title, introduce + "", shareCover + "", getBitmapListener);
                        break;
                }
            }
        }).show();
    }

    public static void weChatSharePic(Context context, int shareWhere, Bitmap bitmap) {
        // When a customer id is stored in preferences, BookCoverPresenter.shareInterface receives
        // it before the picture is sent. With none stored, the picture is still sent.
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(context).getString("customerIdString", "");
        if (!TextUtils.isEmpty(customerIdString)) {
            new BookCoverPresenter().shareInterface(customerIdString);
        }
        ShareUtils.weChatSharePic(shareWhere, bitmap);
    }


}
