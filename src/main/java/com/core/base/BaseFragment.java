/*
 * Wraps each subclass layout in a shared frame that has a title bar and loading, no-data and error
 * areas, and adds lazy loading for ViewPager pages. onCreateView inflates the frame and puts the
 * subclass layout into its content container. onViewCreated then calls init(), init(view) and
 * process in that order, marks the view ready and checks visibility. lazyLoad runs whenever a
 * ready page is reported visible, and cancelLoad runs when the page turns invisible after a load.
 * Both flags reset in onDestroyView, and a lazily built dialog shows a loading indicator on
 * demand.
 */
package com.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.R;

/**
 * 此类能够兼容ViewPager中使用lazyLoad
 */

public abstract class BaseFragment extends RootFragment {
    private View contentView;
    protected TextView mTvCategoryTitleBar;
    protected View mIntervalTitleBar;
    protected View mSearchTextViewTitleBar;
    protected LinearLayout errorMsgRoot;

    protected RelativeLayout mBaseRoot;

    protected Context mContext;
    protected Activity mActivity;
    protected TextView mTitle;
    protected TextView mBackLeft;


    protected FrameLayout contentViewFL;


    protected RelativeLayout mTitlebar_layout;
    protected RelativeLayout noData;


    protected LinearLayout loadingViewRoot;
    protected LinearLayout mReloadLL;

    private AlertDialog loadingDialog;

    /**
     * The cast throws ClassCastException if the host context is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        contentView = inflater.inflate(R.layout.fragment_base, container, false);
        contentViewFL = (FrameLayout) contentView.findViewById(R.id.fl_content);
        mTitlebar_layout = (RelativeLayout) contentView.findViewById(R.id.titlebar_layout);
        noData = (RelativeLayout) contentView.findViewById(R.id.noData);
        mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mBackLeft = (TextView) contentView.findViewById(R.id.tv_back_left_btn);
        // layoutContentId() is called here, before init(), so it must not depend on anything set
        // in init. With no parent passed, the root's XML layout attributes are dropped and
        // FrameLayout's default params apply.
        contentViewFL.addView(View.inflate(mContext, layoutContentId(), null));
        loadingViewRoot = contentView.findViewById(R.id.loadingViewRoot);
        mReloadLL = contentView.findViewById(R.id.reloadLL);
        // 拦截点击，避免穿透到下层
        loadingViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The no-data overlay gets the same empty listener, so taps on it do not reach the views
        // behind it.
        noData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvCategoryTitleBar = contentView.findViewById(R.id.tv_categoryTitleBar);
        mIntervalTitleBar = contentView.findViewById(R.id.intervalTitleBar);
        mSearchTextViewTitleBar = contentView.findViewById(R.id.searchTextViewTitleBar);
        errorMsgRoot = contentView.findViewById(R.id.errorMsgRoot);
        mBaseRoot = contentView.findViewById(R.id.baseRoot);
        return contentView;
    }

    /**
     * This and the two setters below must run after onCreateView; before that the view fields are
     * null and a NullPointerException follows.
     */
    public void setBackLeftVisiable(boolean visiable){
        mBackLeft.setVisibility(visiable?View.VISIBLE:View.GONE);
    }

    public void setTitleBarVisiable(boolean visiable){
        mTitlebar_layout.setVisibility(visiable?View.VISIBLE:View.GONE);
    }

    public void setTitleText(String title){
        mTitle.setText(title);
    }

    /**
     * 布局layout的资源id
     *
     * @return
     */
    protected abstract int layoutContentId();

    // ////////////////////////////////////////////////////////////////////////
    //
    // //////////////////// View 相关
    //
    // ////////////////////////////////////////////////////////////////////////

    /**
     * 此方法在onViewCreated中，会优先执行
     */
    protected abstract void init();

    /**
     * 此方法在onViewCreated执行完init()后被执行
     */
    protected abstract void init(View view);

    /**
     * 页面初始化完成且对用户可见时调用
     */
    protected void lazyLoad() {
    }

    /**
     * 取消加载
     */
    protected void cancelLoad() {

    }

    /**
     * 处理业务逻辑
     *
     * @param savedInstanceState
     */
    protected abstract void process(Bundle savedInstanceState);

    /**
     * Order matters: init(view) may use fields set in init(), and process may use both. isInit is
     * set last, so lazyLoad can never run before process.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        init(view);
        process(savedInstanceState);
        this.isInit = true;
        // This catches a visible hint that arrived before the view existed: the earlier check
        // returned early while isInit was false, so this is the first chance to load.
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    /**
     * 控制只有页面初始化且对用户可见的情况下才进行懒加载
     */
    private boolean isInit = false;
    /**
     * 判断是否已经加载过了，当页面视图销毁时重置为false
     */
    private boolean isLoad = false;

    /**
     * Example: page swiped in (hint true) sets isLoad and runs lazyLoad; swiped out (hint false)
     * runs cancelLoad because isLoad is true. A false hint before any load does nothing. isLoad is
     * not checked on the visible branch, so lazyLoad repeats on every visible hint.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        } else {
            if (isLoad) {
                cancelLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Resetting both flags makes a recreated view repeat init, process and lazyLoad just as on
        // first creation.
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * The dialog is built once with mContext and then reused, and the isShowing check skips show
     * when it is already up. Outside touches do not close it, but the back key still can, since
     * setCancelable keeps its default.
     */
    protected void showLoadingBmsg() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(mContext)
                    .setView(R.layout.bmsg_loading_view)
                    .create();
            // A transparent window background shows only the inflated loading view, without the
            // default dialog frame.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Does nothing if the dialog was never built; dismissing a dialog that is not showing has no
     * effect.
     */
    protected void dismissLoadingBmsg() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
