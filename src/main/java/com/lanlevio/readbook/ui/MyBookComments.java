/*
 * Shows the user's own comments as two tabs, each a CommentFragment page inside a ViewPager,
 * through the base activity's hooks: init binds views and sets the title, then process builds the
 * tabs. The presenter callbacks show or hide the shared loading view and toast error messages. The
 * ButterKnife binding made in init is released in onDestroy.
 */
package com.lanlevio.readbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.contract.MyBookCommentContract;
import com.lanlevio.readbook.presenter.MyBookCommentPresenter;
import com.lanlevio.readbook.ui.fragment.CommentFragment;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 我的评论页面
 */
public class MyBookComments extends MVPBaseActivity<MyBookCommentContract.Presenter, MyBookCommentContract.View> implements MyBookCommentContract.View {

    /**
     * Holds the ButterKnife binding created in init. onDestroy calls unbind on it, so init must
     * have run before the activity is destroyed.
     */
    private Unbinder unbinder;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles;//标题

    @Override
    protected int layoutContentId() {
        return R.layout.activity_my_book_comments;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics calls bracket the time this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, MyBookComments.class);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.myBookComment));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //标题
        titles = new String[]{getString(R.string.bookCommend), getString(R.string.commend)};
        // Each fragment gets an integer "type" argument that CommentFragment reads: 1 for f1 and 3
        // for f2.
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        CommentFragment f1 = new CommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        f1.setArguments(bundle1);
        CommentFragment f2 = new CommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        f2.setArguments(bundle2);

        // List order decides which fragment sits under which tab, since titles and fragments are
        // paired by index: titles[0] goes with f2 (type 3) and titles[1] with f1 (type 1).
        mFragmentList.add(f2);
        mFragmentList.add(f1);
        tabLayout.setViewPager(viewPager, titles, this, mFragmentList);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Made visible before a request starts and hidden again in getDataComplete. The disposable
        // is not kept.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected MyBookCommentContract.Presenter createPresenter() {
        return new MyBookCommentPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields. It needs unbinder to have
        // been set by init.
        unbinder.unbind();
    }
}
