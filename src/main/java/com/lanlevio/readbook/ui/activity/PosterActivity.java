/*
 * Shows a shareable poster for one book or chapter and lets the user send a snapshot of it to
 * WeChat. init binds the views, restyles the title bar, sizes the top image from the screen width,
 * copies the type, book and chapter extras into fields and decodes the launcher icon. process then
 * either closes the screen when no book id arrived or asks the presenter for PosterBean data under
 * the stored customer id. On success the texts, images and a QR code of the share URL are filled
 * in. The right title button opens an action sheet whose chosen row goes to onViewClick, which
 * renders posterFrameLayout to a bitmap and shares it.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.PosterBean;
import com.lanlevio.readbook.contract.PosterContract;
import com.lanlevio.readbook.presenter.PosterPresenter;
import com.lanlevio.readbook.utils.BitmapUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.QRCodeUtil;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ShareManager;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.ShareDialog;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import io.reactivex.disposables.Disposable;

/**
 * 海报
 */

public class PosterActivity extends MVPBaseActivity<PosterContract.Presenter, PosterContract.View> implements PosterContract.View {

    /**
     * Values callers pass as bookAudioType; mType starts as TYPE_VOICE_BOOK, but getIntentParams
     * replaces it with whatever string the extra carries.
     */
    public static final String TYPE_EBOOK = "1";
    public static final String TYPE_VOICE_BOOK = "2";


    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.posterFrameLayout)
    FrameLayout posterFrameLayout;

    @BindView(R.id.shareMessage)
    TextView shareMessage;


    @BindView(R.id.bookNameAd)
    TextView bookNameAd;


    @BindView(R.id.userHeadImage)
    CircleImageView userHeadImage;

    @BindView(R.id.userText)
    TextView userText;

    @BindView(R.id.picText)
    TextView picText;

    @BindView(R.id.posterTopImageView)
    ImageView posterTopImageView;

    @BindView(R.id.qrCodeImageView)
    ImageView qrCodeImageView;

    @BindView(R.id.bookName)
    TextView bookName;

    /**
     * Poster image width in pixels: the screen width less a 20dp margin on each side, set once in
     * setImageViewWidth.
     */
    private int mImageViewWidth;

    private String mType = TYPE_VOICE_BOOK;
    private String mBookId = "";
    private String mChapterId = "";

    /**
     * Passed into every QR code; it is decoded in init, before process can request data, so it
     * already exists when getPosterDataSuccess calls createQrCode.
     */
    private Bitmap mLogoBitmap;

    /**
     * Sends no isVoice extra, so setImageViewWidth reads the default false and gives the top image
     * the taller 446:609 shape.
     */
    public static void startMe(Context context, String bookAudioType, String bookId, String chapterId) {
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("bookAudioType", bookAudioType);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * @param bookAudioType 书籍的类型 constant bookAudioType 表示 1：电子书 2：听书
     * @param isVoice       是否为听书
     */
    public static void startMe(Context context, String bookAudioType,
                               String bookId, String chapterId, boolean isVoice) {
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("bookAudioType", bookAudioType);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("isVoice", isVoice);
        context.startActivity(intent);
    }


    @Override
    protected int layoutContentId() {
        return R.layout.activity_poster;
    }

    @Override
    protected PosterContract.Presenter createPresenter() {
        return new PosterPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Config.LEFT is the title bar back button and Config.RIGHT_TEXT the right-hand "分享海报 >"
        // button set in setPosterTitle.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_TEXT) {
            String[] items = new String[]{"分享好友", "分享朋友圈"};

            // Row order matters: the clicked index is handed unchanged to onViewClick, which
            // switches on 0 and 1.
            final ActionSheetDialog dialog = new ActionSheetDialog(PosterActivity.this, items, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The sheet is closed before the poster is captured and shared.
                    dialog.dismiss();
                    onViewClick(position);
                }
            });

        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound first, because setPosterTitle and setImageViewWidth change layout
        // params; the extras are read here so that process can check mBookId.
        unbinder = ButterKnife.bind(this);

        setPosterTitle();

        setImageViewWidth();

        getIntentParams();

        createIconBitmap();

    }

    private void setPosterTitle() {
        setTitleBarVisiable(true);
        setTitleVisiable(false);

        // tvRightDesc belongs to the base activity's title bar; its params are switched to wrap
        // the label's width and fill the bar's height before setRightBtn sets the text.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) tvRightDesc.getLayoutParams();
        ll.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll.height = ViewGroup.LayoutParams.MATCH_PARENT;
        tvRightDesc.setLayoutParams(ll);
        setRightBtn("分享海报 >");
    }

    private void createIconBitmap() {
        mLogoBitmap =
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    }

    private void getIntentParams() {
        mType = getIntent().getStringExtra("bookAudioType");
        mBookId = getIntent().getStringExtra("bookId");
        mChapterId = getIntent().getStringExtra("chapterId");
    }

    //宽度自适应
    private void setImageViewWidth() {
        //宽度自适应
        mImageViewWidth = ScreenUtils.getScreenWidth(PosterActivity.this)
                - ScreenUtils.convertDpToPixelInt(PosterActivity.this, 20) * 2;

        //高度自适应,446：609
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) posterTopImageView.getLayoutParams();

        // Voice books get a square image; other posters are taller than they are wide.
        boolean isVoice = getIntent().getBooleanExtra("isVoice", false);
        if (isVoice) {
            layoutParams.height = mImageViewWidth;
        } else {
            // The multiplication runs before the division to keep integer precision: on a 1080px
            // screen where 20dp is 60px, the width is 1080 - 120 = 960 and the height is 960 * 609
            // / 446 = 1310 after truncation.
            layoutParams.height = mImageViewWidth * 609 / 446;
        }

        posterTopImageView.setLayoutParams(layoutParams);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string; the screen
        // then shows the network toast and closes without sending a request.
        if (TextUtils.isEmpty(mBookId)) {
            ToastUtil.showToast(PosterActivity.this, getResources()
                    .getString(R.string.pleaseCheckNetworkOrRetryAfter));
            finish();
        } else {
            getData();
        }
    }

    private void getData() {
        // The customer id falls back to an empty string when none is stored; type, book and
        // chapter come from the intent extras.
        getPresenter().getPosterData(SharedPreferencesUtils
                        .getSharedPreferences(this).getString("customerIdString", ""),
                mType, mBookId, mChapterId);
    }


    @Override
    public void getDataPre(Disposable d) {
        // Hides any retry panel left by an earlier failure before the loading indicator appears.
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel result) {
        ToastUtil.showToast(this, result.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(PosterActivity.this, msg);
        // Shows the retry panel; a tap reruns getData with the same fields.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void getPosterDataSuccess(PosterBean bean) {
        // A null bean is sent through getDataError, so the retry panel appears instead of an empty
        // poster.
        if (bean == null) {
            getDataError("");
            return;
        }
        // A share message takes the place of the commend text; when it is empty, both views keep
        // the visibility that the layout gives them.
        if (!TextUtils.isEmpty(bean.shareMessage)) {
            shareMessage.setVisibility(View.VISIBLE);
            bookNameAd.setVisibility(View.GONE);
            shareMessage.setText(bean.shareMessage);

        }
        BmsgImageLoader.showImageSquare(PosterActivity.this, bean.image + "", posterTopImageView);
        BmsgImageLoader.showImage(PosterActivity.this, bean.userImg + "", userHeadImage);
        bookName.setText(bean.bookName + "");
        bookNameAd.setText(bean.commendInfo + "");
        userText.setText(bean.nikeName + "");
        picText.setText(bean.word + "");
        qrCodeImageView.setImageBitmap(createQrCode(bean.shareUrl + ""));
    }


    private Bitmap createQrCode(String shareUrl) {
        // The QR side is 60dp converted to pixels; the logo and the 0.2f factor are handed to
        // QRCodeUtil as they are.
        return QRCodeUtil.createQRCodeBitmap(shareUrl,
                ScreenUtils.convertDpToPixelInt(PosterActivity.this, 60),
                mLogoBitmap, 0.2f);
    }


    public void onViewClick(int position) {
        // The bitmap is taken from posterFrameLayout at click time, so it shows whatever the
        // poster holds at that moment.
        Bitmap bitmap = BitmapUtils.viewConverBitmap(posterFrameLayout);
        switch (position) {
            case 0:
                // Position 0 shares to a WeChat friend and position 1 to the timeline.
                ShareManager.weChatSharePic(PosterActivity.this, ShareDialog.WECHAT_FRIEND, bitmap);
                break;
            case 1:
                ShareManager.weChatSharePic(PosterActivity.this, ShareDialog.SHARE_FRIEND_CIRCLE, bitmap);
                break;
        }
    }
}
