package com.lanlevio.readbook.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.Config;
import com.core.base.RootActivity;
import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.utils.BmsgImageLoader;

/**
 * Base of the app's screens. activity_base supplies the title bar, the frame that receives
 * layoutContentId(), the loading, reload and no-data views and the floating player button; each
 * subclass supplies only its body.
 */
public abstract class BaseActivity extends RootActivity {

    /**
     * Set by showXuanFuImage and cleared by dismissXuanFuImage. Static, so every screen that
     * resumes afterwards shows the floating player button too.
     */
    private static boolean isShowXuanFu;

    protected RelativeLayout baseRoot;
    private RelativeLayout mTitleBar;
    protected TextView tvBack;
    protected TextView tvTite;
    protected TextView tvRightDesc;
    protected ImageView mRightImageView;
    protected ImageView mRightImageViewGif;

    protected LinearLayout loadingViewRoot;
    protected LinearLayout mReloadLL;
    protected RelativeLayout noData;
    protected ImageView xuanFuImage;

    private AlertDialog loadingDialog;

    /**
     * Order: base layout, subclass body, init(), init(savedInstanceState), process(). The body is
     * in place before init(), so ButterKnife.bind(this) works there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window draws under the status bar; baseRoot's fitsSystemWindows keeps the title bar
        // below it unless a screen turns that off and pads by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_base);
        baseRoot = (RelativeLayout) findViewById(R.id.baseRoot);
        baseRoot.setFitsSystemWindows(setFitsSystemWindows(true));
        mTitleBar = (RelativeLayout) findViewById(R.id.titlebar_layout);
        tvBack = (TextView) findViewById(R.id.tv_back_left_btn);
        tvTite = (TextView) findViewById(R.id.tv_title);
        tvRightDesc = (TextView) findViewById(R.id.tv_right_desc);
        mRightImageView = (ImageView) findViewById(R.id.iv_right_image);
        mRightImageViewGif = (ImageView) findViewById(R.id.iv_right_image_gif);
        loadingViewRoot = (LinearLayout) findViewById(R.id.loadingViewRoot);
        mReloadLL = (LinearLayout) findViewById(R.id.reloadLL);
        noData = (RelativeLayout) findViewById(R.id.noData);
        xuanFuImage = (ImageView) findViewById(R.id.xuanFuImage);
        // The body goes in after the base views are found, so a body view with the same id (a
        // noData of its own) is not taken for them.
        FrameLayout contentFL = (FrameLayout) findViewById(R.id.fl_content);
        // attachToRoot is true, so the body sits in fl_content at once and its views can be found
        // from init() onward.
        LayoutInflater.from(this).inflate(layoutContentId(), contentFL, true);

        // Title bar buttons report the com.core.Config codes: LEFT 0, RIGHT_IMAGE 2, RIGHT_TEXT 3,
        // RIGHT_IMAGE_GIF 4.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(Config.LEFT, v);
            }
        });
        mRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(Config.RIGHT_IMAGE, v);
            }
        });
        tvRightDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(Config.RIGHT_TEXT, v);
            }
        });
        mRightImageViewGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(Config.RIGHT_IMAGE_GIF, v);
            }
        });
        // 拦截点击，避免穿透到下层
        loadingViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Swallows taps like loadingViewRoot does, so views under the no-data view get no clicks.
        noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The floating button goes back to the chapter that is playing.
        xuanFuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyApp.chapterId is read at tap time, so the button opens whichever chapter is
                // stored then.
                PlayActivity2.startMe(BaseActivity.this, MyApp.chapterId, true);
            }
        });

        // init() must stay first: MVPBaseActivity creates the presenter there, and init(Bundle)
        // and process(Bundle) use it.
        init();
        init(savedInstanceState);
        process(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the flag while this one was paused, so visibility is set
        // again on every resume, and the cover is reloaded.
        if (isShowXuanFu) {
            showXuanFuImage();
        } else {
            xuanFuImage.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for baseRoot's fitsSystemWindows: receives the default (true) and returns the value to
     * apply.
     */
    protected boolean setFitsSystemWindows(boolean fitsSystemWindows) {
        return fitsSystemWindows;
    }

    /**
     * The title bar starts hidden; screens that want it call this with true.
     */
    public void setTitleBarVisiable(boolean visiable) {
        mTitleBar.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        tvTite.setText(title);
    }

    public void setTitleVisiable(boolean visiable) {
        tvTite.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setLeftBackTitle(String title) {
        tvBack.setText(title);
    }

    public void setBtnRightVisiable(boolean visiable) {
        tvRightDesc.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the right-hand text button with this text; a tap reports Config.RIGHT_TEXT.
     */
    public void setRightBtn(String text) {
        tvRightDesc.setText(text);
        tvRightDesc.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextView() {
        return tvRightDesc;
    }

    /**
     * The dialog is built once and reused. Calling this again while it is showing does nothing.
     */
    protected void showLoadingBmsg() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.bmsg_loading_view)
                    .create();
            // The transparent window background leaves only bmsg_loading_view visible.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Only outside touches are ignored; the back key still closes the dialog, since the
            // builder leaves it cancelable.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Can be called before showLoadingBmsg; it then does nothing.
     */
    protected void dismissLoadingBmsg() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the floating player button with the cover of the audio that is playing, here and on
     * every screen resumed later, until dismissXuanFuImage.
     */
    public void showXuanFuImage() {
        isShowXuanFu = true;
        xuanFuImage.setVisibility(View.VISIBLE);
        // Reads MyApp.xuanFuImageUrl on each call, so a new cover shows once that field changes.
        BmsgImageLoader.showImageCircle(this, MyApp.xuanFuImageUrl, xuanFuImage);
    }

    public void dismissXuanFuImage() {
        // Other screens keep showing the button until their next resume, when they read the
        // cleared flag.
        isShowXuanFu = false;
        xuanFuImage.setVisibility(View.GONE);
    }

    /**
     * 布局layout的资源id
     */
    protected abstract int layoutContentId();

    /**
     * Runs first, right after the body is inflated.
     */
    protected abstract void init();

    /**
     * Runs after init().
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 处理业务逻辑, after both init methods.
     */
    protected abstract void process(Bundle savedInstanceState);

    /**
     * Title bar taps, with a com.core.Config code and the view tapped.
     */
    protected abstract void handleTitleBarEvent(int eventCode, View view);
}
