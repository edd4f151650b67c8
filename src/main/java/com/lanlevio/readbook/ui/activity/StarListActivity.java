/*
 * Shows stars in a vertical list, fetched through StarListPresenter in pages of pageNum items.
 * init binds the views and wires the refresh layout and the adapter, and process starts the first
 * load. For each request the presenter then calls getDataPre, then either getStartListSuccess or
 * one of the two failure callbacks, and finally getDataComplete. page and isLoadingMore carry
 * state from the gesture that started a request to those callbacks: the flag decides whether a
 * result is appended or replaces the list, and a failed load-more steps page back.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.StarListBean;
import com.lanlevio.readbook.contract.StarListContract;
import com.lanlevio.readbook.presenter.StarListPresenter;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星列表: paged list of stars; pull-down reloads from page 1, pull-up appends the next page. A
 * star opens its StarPageActivity.
 */
public class StarListActivity extends MVPBaseActivity<StarListContract.Presenter, StarListContract.View> implements StarListContract.View, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1, and onLoadMore
     * advances it before sending.
     */
    private int page = 1;
    /**
     * Page size passed to the presenter with every request.
     */
    private int pageNum = 10;
    /**
     * Set by onLoadMore and cleared in getDataComplete, so the next success appends instead of
     * replacing.
     */
    private boolean isLoadingMore;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    private StarListAdapter mListAdapter;

    /**
     * No extras are needed; the list loads from page 1 on its own.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, StarListActivity.class);
        context.startActivity(intent);
    }

    /**
     * MobclickAgent pairs onResume with onPause to measure time spent on this screen in Umeng
     * analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come first: the lines below use the bound refreshLayout and recyclerView, and
        // unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.starList));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getItemCount reports 0 while mList is null.
        mListAdapter = new StarListAdapter();
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        getPresenter().getStarListData(page, pageNum);
    }

    @Override
    public void getStartListSuccess(List<StarListBean> starListBeans) {
        // Example: after one pull-up from page 1, page is 2 and isLoadingMore is true, so page 2's
        // stars are added after page 1's.
        if (isLoadingMore) {
            // An empty page leaves the list as it is; page has already moved on.
            if (starListBeans == null || starListBeans.size() == 0) {
                ToastUtil.showToast(StarListActivity.this, getString(R.string.noMoreData));
                return;
            }
            // mList is still null here if the first page came back null.
            if (mListAdapter.mList == null) {
                mListAdapter.mList = new ArrayList<>();
            }
            mListAdapter.mList.addAll(starListBeans);
            mListAdapter.notifyDataSetChanged();
            return;
        }
        // Replace path: the adapter takes the returned list itself, null included, which
        // getItemCount shows as an empty list.
        mListAdapter.mList = starListBeans;
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataPre(Disposable d) {
        // loadingViewRoot belongs to the base activity; getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        // Undoes the page++ from onLoadMore, so the next pull-up asks for the same page again. For
        // example, a failed request for page 3 puts page back to 2, and the retry requests 3.
        if (isLoadingMore) page--;
        ToastUtil.showToast(StarListActivity.this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        if (isLoadingMore) page--;
        ToastUtil.showToast(StarListActivity.this, msg);
    }

    @Override
    public void getDataComplete() {
        // Cleared here rather than in the success or failure callbacks, which run before this one
        // and still need to read the flag.
        isLoadingMore = false;
        // Both indicators are finished because this callback does not know which gesture started
        // the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected StarListContract.Presenter createPresenter() {
        return new StarListPresenter();
    }

    @Override
    protected void onDestroy() {
        // unbind nulls refreshLayout and recyclerView, so nothing may touch them after this point.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to the first page. With isLoadingMore false, the result replaces the whole list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so that the callbacks for this request see it.
        isLoadingMore = true;
        page++;
        getData();
    }

    class StarListViewHolder extends RecyclerView.ViewHolder {
        ImageView startPic;
        TextView text;

        public StarListViewHolder(View itemView) {
            super(itemView);
            startPic = itemView.findViewById(R.id.startPic);
            text = itemView.findViewById(R.id.text);
        }
    }

    class StarListAdapter extends RecyclerView.Adapter<StarListViewHolder> {

        List<StarListBean> mList;

        @NonNull
        @Override
        public StarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StarListViewHolder(LayoutInflater.from(StarListActivity.this).inflate(R.layout.item_star_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StarListViewHolder holder, int position) {
            // position is always below getItemCount, so mList is non-null here.
            final StarListBean starListBean = mList.get(position);
            holder.startPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BmsgImageLoader.showImage(StarListActivity.this, starListBean.bigImgAddr, holder.startPic);
            // The same lines the star area shows for its star, with the name first.
            holder.text.setText(starListBean.realName + "\n职业 : " + starListBean.professional + " 生日 : " + starListBean.birthDay
                    + " 星座 : " + starListBean.constellation + "\n代表作 : " + starListBean.representativeWorks);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is passed as a string; StarPageActivity stores it under
                    // STAR_CUSTOMER_ID and loads that star.
                    StarPageActivity.startMe(StarListActivity.this, starListBean.starCustomerId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }
}
