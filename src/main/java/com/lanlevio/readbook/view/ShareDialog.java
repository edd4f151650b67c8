/*
 * Shows a bottom-sheet dialog of share targets and hides the WeChat and QQ entries when those apps
 * are not installed. A tap maps the view id to a share-type constant and passes it to the
 * registered listener. If a customer id is stored in shared preferences, the tap also reports the
 * share through BookCoverPresenter. The dialog closes after every tap, and the listener must be
 * set beforehand for the callback or report to happen.
 */
package com.lanlevio.readbook.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.presenter.BookCoverPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.flyco.animation.FlipEnter.FlipVerticalEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ShareDialog extends BottomBaseDialog implements View.OnClickListener {

    private Context mContext;
    private ClickShareListener mClickShareListener;

    /**
     * These five constants are the values handed to ClickShareListener.onClickShare.
     */
    public static final int SHARE_FRIEND_CIRCLE = 0;
    public static final int WECHAT_FRIEND = 1;
    public static final int QQ_ZONE = 2;
    public static final int QQ_FRIEND = 3;
    public static final int WEI_BO = 4;
    public static final int THUMB_SIZE = 150;

    /**
     * Starts at SHARE_FRIEND_CIRCLE and is never reset, so an id matching no case reuses the
     * previous selection.
     */
    private int clickType = 0;

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        // The entry animation is registered each time the content view is built.
        showAnim(new FlipVerticalEnter());
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_view, null);
        TextView tv_share_friend_circle = (TextView) view.findViewById(R.id.shareFriendCircle);
        TextView tv_wechat_friend = (TextView) view.findViewById(R.id.wechatFriend);
        TextView tv_qq_zone = (TextView) view.findViewById(R.id.qqZone);
        TextView tv_qq_friend = (TextView) view.findViewById(R.id.qqFriend);
        TextView tv_weibo = (TextView) view.findViewById(R.id.weibo);

        // Both WeChat targets depend on the WeChat check, while Weibo stays visible in every case.
        if (!MyApp.getApi().isWXAppInstalled()){
            tv_share_friend_circle.setVisibility(View.GONE);
            tv_wechat_friend.setVisibility(View.GONE);
        }

        if (!MyApp.getTencent().isQQInstalled(MyApp.getContext())) {
            // 用户没有安装QQ
            tv_qq_zone.setVisibility(View.GONE);
            tv_qq_friend.setVisibility(View.GONE);
        }

        tv_share_friend_circle.setOnClickListener(this);
        tv_wechat_friend.setOnClickListener(this);
        tv_qq_zone.setOnClickListener(this);
        tv_qq_friend.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareFriendCircle:
                clickType = SHARE_FRIEND_CIRCLE;
                break;
            case R.id.wechatFriend:
                clickType = WECHAT_FRIEND;
                break;
            case R.id.qqZone:
                clickType = QQ_ZONE;
                break;
            case R.id.qqFriend:
                clickType = QQ_FRIEND;
                break;
            case R.id.weibo:
                clickType = WEI_BO;
                break;
        }
        // With no listener set, neither the callback nor the share report runs, but the dialog
        // still dismisses.
        if (mClickShareListener != null) {
            mClickShareListener.onClickShare(clickType);
            String customerId = SharedPreferencesUtils.getSharedPreferences(mContext)
                    .getString("customerIdString", "");
            // Skips the report when no customer id has been stored.
            if (!TextUtils.isEmpty(customerId))
                new BookCoverPresenter().shareInterface(customerId);
        }
        dismiss();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ShareDialog setClickShareListener(ClickShareListener clickShareListener) {
        mClickShareListener = clickShareListener;
        return this;
    }

    /**
     * The caller implements this to carry out the share for the chosen type constant.
     */
    public interface ClickShareListener {
        public void onClickShare(int clickType);
    }
}
