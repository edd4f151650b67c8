/*
 * Shows rankings in two lists: ranking names on the left and the entries of the chosen ranking on
 * the right, both filled from one presenter response. The fragment starts from a ranking type
 * passed in its arguments. Tapping a name, pulling to refresh, or loading more re-requests data
 * for codeValue with a page index. A full response replaces both lists, a load-more response
 * appends to the right list only, and a failed load-more rolls the page back.
 */
package com.lanlevio.readbook.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.ranking.RankingNameRcvAdapter;
import com.lanlevio.readbook.adapter.ranking.RankingsRcvAdapter;
import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.lanlevio.readbook.contract.RankingContract;
import com.lanlevio.readbook.listenerinterface.RcvItemClickListener;
import com.lanlevio.readbook.presenter.RankingPresenterImpl;
import com.lanlevio.readbook.utils.GlobalTools;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RankingFragment extends MVPBaseFragment<RankingContract.Presenter, RankingContract.View>
        implements RankingContract.View, RcvItemClickListener, OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.rcv_ranking_name)
    RecyclerView rcvRankingName;
    @BindView(R.id.rcv_rankings)
    RecyclerView rcvRankings;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RankingsRcvAdapter rightAdapter;

    private RankingNameRcvAdapter leftAdapter;

    /**
     * Argument key for the initial ranking type, given as a numeric string.
     */
    public static final String RANK_TYPE_VALUE = "rankTypeValue";
    /**
     * Holds the argument type until the first full response hands it to the left adapter, then
     * becomes "" so later full loads pass an empty value.
     */
    private String mRankTypeValue;
    Unbinder unbinder;
    private boolean isLoadMore;
    /**
     * Ranking type used for every request after the first, and passed to the right adapter; it is
     * 1 when no type is given in the arguments.
     */
    private int codeValue = 1;
    private int page = 1;
    private int pageNum = 10;

    @Override
    protected RankingContract.Presenter createPresenter() {
        return new RankingPresenterImpl();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void init(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
        // A missing argument yields "", which keeps codeValue at 1; a non-empty value must be an
        // integer or parseInt throws.
        mRankTypeValue = getArguments().getString(RANK_TYPE_VALUE, "");
        if (!mRankTypeValue.isEmpty()) {
            codeValue = Integer.parseInt(mRankTypeValue);
        }
        initRcv();

    }

    private void initRcv() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        leftAdapter = new RankingNameRcvAdapter(new ArrayList<>());
        rcvRankingName.setAdapter(leftAdapter);
        rcvRankingName.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        rcvRankingName.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each name item gets 20dp above it and 10dp on each side, converted to pixels for
                // the screen density.
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 20);
                outRect.left = GlobalTools.dip2px(MyApp.getInstance(), 10);
                outRect.right = GlobalTools.dip2px(MyApp.getInstance(), 10);
            }
        });
        // Both adapters report to onRcvItemClick, which tells them apart by adapterType.
        leftAdapter.setOnItemClickListener(this);



        rightAdapter = new RankingsRcvAdapter();
        rcvRankings.setAdapter(rightAdapter);
        rcvRankings.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        rcvRankings.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = GlobalTools.dip2px(MyApp.getInstance(), 10);
            }
        });
        rightAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first request uses the type from the arguments. Later requests use codeValue, which
        // starts at that type, or at 1 when none is given.
        getPresenter().getRankingData(mRankTypeValue, page, pageNum);
    }

    @Override
    public void getRankingPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRankingException(BaseModel baseModel) {
        if (isLoadMore) {
            page--;
        }
    }

    @Override
    public void getRankingError(String msg) {
        if (isLoadMore) {
            page--;
        }
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void callBackRankingData(RankingResponseBean rankingResponseBean) {
        // Load-more responses leave the ranking names alone and only add entries to the right
        // list.
        if (isLoadMore) {
            rightAdapter.addData(rankingResponseBean.getRankings());
            rightAdapter.notifyDataSetChanged();
            return;
        }
        // The left adapter receives the initial type only on the first full response; after this
        // line it gets "".
        leftAdapter.setData(rankingResponseBean.getRankingsName(), mRankTypeValue);
        mRankTypeValue = "";
        leftAdapter.notifyDataSetChanged();
        rightAdapter.setData(rankingResponseBean.getRankings());
        rightAdapter.setCodeValue(codeValue);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancleRefresh() {

    }

    @Override
    public void getRankingComplete() {
        // Clearing the flag here means any later response is handled as a full replace until the
        // next load-more.
        isLoadMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRcvItemClick(View view, int position, Object data, int adapterType) {
        switch (adapterType){
            case 1:
                ToastUtil.showToast(MyApp.getInstance(),"right" + position);
                break;
            case 0:
                page = 1;
                codeValue = Integer.parseInt((String) data);
                getPresenter().getRankingData(codeValue + "", page, pageNum);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads page 1 of the currently selected ranking, not the type from the arguments.
        page = 1;
        getPresenter().getRankingData(codeValue + "", page, pageNum);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page and marks the response for appending. On failure the page is rolled
        // back.
        page += 1;
        isLoadMore = true;

        getPresenter().getRankingData(codeValue + "", page, pageNum);
    }
}
