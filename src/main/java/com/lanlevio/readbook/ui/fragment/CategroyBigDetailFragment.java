/*
 * Shows one paged list of books for a category code and book type, loaded ten at a time through
 * the presenter. init restores the two values from arguments, wires pull-to-refresh and load-more,
 * and requests page 1; process then creates the adapter and list that callBackClickBigKindData
 * needs. A refresh resets to page 1 and replaces the items, while a load-more asks for the next
 * page and appends. A failed load-more steps the page back so the same page is asked for again.
 * The pre and complete callbacks show and hide the loading view and end the refresh or load-more
 * animation.
 */
package com.lanlevio.readbook.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.adapter.categroy.CategroyClickAdapter;
import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.lanlevio.readbook.contract.CategoryBigContract;
import com.lanlevio.readbook.listenerinterface.RcvItemClickListener;
import com.lanlevio.readbook.presenter.CategoryBigPresenterImpl;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The lint check is suppressed because of the argument constructor. It also puts its values in the
 * arguments bundle, where init reads them back when the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class CategroyBigDetailFragment extends MVPBaseFragment<CategoryBigContract.Presenter, CategoryBigContract.View> implements RcvItemClickListener, CategoryBigContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_scroll)
    ImageView ivScroll;
    @BindView(R.id.rcv_categroy_click_detail)
    RecyclerView rcvCategroyClickDetail;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request, changed by onRefresh, onLoadMore and the two
     * error callbacks.
     */
    private int page = 1;
    /**
     * Page size passed with every request.
     */
    private int pageNum = 10;
    private String codeValue;
    private String bookType;
    private CategroyClickAdapter clickAdapter;
    /**
     * True from a load-more until the next refresh. It picks append or replace in
     * callBackClickBigKindData and decides whether a failure rolls page back.
     */
    private boolean isLoadingMore;

    public CategroyBigDetailFragment() {
    }

    public CategroyBigDetailFragment(String codeValue, String bookType) {
        this.codeValue = codeValue;
        this.bookType = bookType;
        Bundle arguments = new Bundle();
        arguments.putString("codeValue", codeValue);
        arguments.putString("bookType", bookType);
        setArguments(arguments);
    }

    @Override
    protected CategoryBigContract.Presenter createPresenter() {
        return new CategoryBigPresenterImpl();
    }

    @Override
    protected void init(View view) {

        unbinder = ButterKnife.bind(this, view);
        // Arguments override the fields, so a fragment re-created through the no-argument
        // constructor gets the same code and type.
        if (getArguments() != null) {
            codeValue = getArguments().getString("codeValue");
            bookType = getArguments().getString("bookType");
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The first request is sent before process builds the adapter.
        getData();
    }

    private void getData() {

        getPresenter().getCheckBigKind(codeValue, bookType, page, pageNum);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initRcv();
    }

    private void initRcv() {
        // Starts with an empty list that the callback fills.
        clickAdapter = new CategroyClickAdapter(MyApp.getInstance(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getInstance());
        rcvCategroyClickDetail.setLayoutManager(layoutManager);
        rcvCategroyClickDetail.setAdapter(clickAdapter);
        rcvCategroyClickDetail.setNestedScrollingEnabled(false);
    }

    @Override
    public void callBackBigKindData(BigKindBean bean) {

    }

    @Override
    public void callBackClickBigKindData(ClickBigKindResponseBean bean) {
        if (isLoadingMore) {
            // A null or empty page during load-more only shows the no-more-data toast. page keeps
            // its incremented value, so an empty page 3 leaves page at 3 and the next load-more
            // asks for 4.
            if (bean == null || bean.getBooks().size() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.noMoreData));
                return;
            }
            // Appends to the adapter's own list and then redraws all rows.
            clickAdapter.getData().addAll(bean.getBooks());
            clickAdapter.notifyDataSetChanged();
            return;
        }
        // On a first load or a refresh, the page replaces all existing items; a null result leaves
        // the list as it is.
        if (bean == null) {
            return;
        }
        clickAdapter.setData(bean.getBooks());
        clickAdapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_click_big_categroy;
    }

    @Override
    public void onRcvItemClick(View view, int position, Object t, int itemCount) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_scroll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll:
                rcvCategroyClickDetail.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void getDataPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel bean) {
        // Only a failed load-more rolls page back, e.g. from 4 to 3, so the next load-more asks
        // for 4 again; a failed refresh stays on page 1.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, bean.getMsg());
    }

    @Override
    public void getDataError(String error) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, error);
    }

    @Override
    public void getDataComplete() {
        // Both are finished because this callback does not track which gesture started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadingMore = false;
        page = 1;

        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The flag is set so the callback appends, and the first load-more asks for page 2.
        isLoadingMore = true;
        page = page + 1;
        getData();
    }
}
