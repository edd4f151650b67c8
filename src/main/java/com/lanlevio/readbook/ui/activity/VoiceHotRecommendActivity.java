/*
 * Shows the hot recommendation list screen. init binds the views, shows the title bar and
 * registers the activity as refresh and load-more listener. The presenter from createPresenter
 * reports request progress back through the getData callbacks. Pull-to-refresh resets page to 1
 * and load-more advances it. getDataComplete hides the loading view and ends both the refresh and
 * the load-more animation, whichever is running.
 */
package com.lanlevio.readbook.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.contract.HotRecommendContract;
import com.lanlevio.readbook.presenter.HotRecommendPresenter;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class VoiceHotRecommendActivity extends MVPBaseActivity<HotRecommendContract.Presenter, HotRecommendContract.View>
        implements HotRecommendContract.View, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;

    /**
     * One-based page index; refresh sets it back to 1 and each load-more adds 1.
     */
    private int page = 1;
    /**
     * Page size for requests.
     */
    private int pageNum = 10;
    private boolean isLoadingMore;

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计时长
        MobclickAgent.onPause(this);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar button is handled; it closes the screen.
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before the listener calls below, since refreshLayout is unset until binding.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.hotRecommend));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    private void getData() {

    }


    @Override
    public void getDataPre(Disposable disposable) {
        // loadingViewRoot is shown here and hidden again in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the message carried by the server response model.
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String str) {
        ToastUtil.showToast(this, str);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
        // Both are finished because the same completion callback serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected HotRecommendContract.Presenter createPresenter() {
        return new HotRecommendPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        isLoadingMore = true;
    }
}
