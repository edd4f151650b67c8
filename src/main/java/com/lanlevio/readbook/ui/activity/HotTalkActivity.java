/*
 * Shows a page-by-page list of hot topics. The first page is loaded once in process,
 * pull-to-refresh reloads page 1, and load-more appends the next page. page and isLoadingMore are
 * shared between onLoadMore, the result callbacks and getDataComplete, and the failure callbacks
 * roll back page only during a load-more. Tapping a topic opens ThisTalkActivity with that topic's
 * id.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.HotTalkBean;
import com.lanlevio.readbook.contract.HotTalkContract;
import com.lanlevio.readbook.presenter.HotTalkPresenter;
import com.lanlevio.readbook.utils.ScreenUtils;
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

public class HotTalkActivity extends MVPBaseActivity<HotTalkContract.Presenter, HotTalkContract.View> implements HotTalkContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * 1-based page index. onRefresh resets it, onLoadMore raises it, and it is stepped back when a
     * load-more fails.
     */
    private int page = 1;
    private int pageNum = 10;

    private HotTalkAdapter mHotTalkAdapter;
    /**
     * Set by onLoadMore and cleared in getDataComplete. While it is set, results are appended and
     * failures roll back page.
     */
    private boolean isLoadingMore;
    @Override
    protected int layoutContentId() {
        return R.layout.activity_most_expect_role_work;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, HotTalkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The list is fetched only here, so returning to this screen does not reload it; only
        // pull-to-refresh does.
        getData();
    }

    private void getData() {
        getPresenter().getHotTalkData(page, pageNum);
    }

    @Override
    public void getHotTalkDataSuccess(HotTalkBean hotTalkBean) {
        if (isLoadingMore) {
            // During a load-more, a missing bean, a missing list or an empty list only shows a
            // toast, and page keeps its advanced value in that case.
            if (hotTalkBean != null && hotTalkBean.lsit != null && hotTalkBean.lsit.size() != 0) {
                // mList may be null after a first load that returned no list, so start an empty one.
                if (mHotTalkAdapter.mList == null) {
                    mHotTalkAdapter.mList = new ArrayList<>();
                }
                mHotTalkAdapter.mList.addAll(hotTalkBean.lsit);
                mHotTalkAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            }
        } else {
            // The bean is dereferenced here, so a first-page or refresh result needs a non-null
            // bean. A null lsit leaves the adapter empty, because getItemCount treats null as
            // zero.
            mHotTalkAdapter.mList = hotTalkBean.lsit;
            mHotTalkAdapter.notifyDataSetChanged();
        }
    }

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
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.hotTalk));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHotTalkAdapter = new HotTalkAdapter();
        recyclerView.setAdapter(mHotTalkAdapter);
    }

    class HotTalkAdapter extends RecyclerView.Adapter<HotTalkViewHolder> {
        /**
         * Null until the first successful load; the activity replaces it or appends to it
         * directly.
         */
        List<HotTalkBean.LsitBean> mList;

        @NonNull
        @Override
        public HotTalkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new HotTalkViewHolder(LayoutInflater.from(HotTalkActivity.this).inflate(R.layout.item_text, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HotTalkViewHolder hotTalkViewHolder, int i) {
            final HotTalkBean.LsitBean hotTalkBean = mList.get(i);
            hotTalkViewHolder.textView.setText(hotTalkBean.topic);
            // Puts the point icon at the start of each row at its own size. This is repeated on
            // every bind, even though it never changes.
            hotTalkViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_point, 0, 0, 0);
            hotTalkViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic id is turned into a string before it is passed on.
                    ThisTalkActivity.startMe(HotTalkActivity.this, hotTalkBean.topic_id + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    class HotTalkViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public HotTalkViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            // Padding is set once per holder, because it is the same for every row: 8dp is
            // converted to pixels for the gap beside the icon and for the top and bottom padding,
            // and the text is 15sp.
            textView.setCompoundDrawablePadding((int) ScreenUtils.convertDpToPixel(HotTalkActivity.this, 8));
            textView.setPadding(0, (int) ScreenUtils.convertDpToPixel(HotTalkActivity.this, 8), 0, (int) ScreenUtils.convertDpToPixel(HotTalkActivity.this, 8));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    public void getDataPre(Disposable disposable) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel bean) {
        // Undoes the page++ from onLoadMore, so a failed page 4 leaves page at 3 and the next
        // load-more asks for page 4 again.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, bean.getMsg());
    }

    @Override
    public void getDataError(String e) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, e);
    }

    @Override
    public void getDataComplete() {
        // Clears the flag after any result, so the next plain response replaces the list.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected HotTalkContract.Presenter createPresenter() {
        return new HotTalkPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // isLoadingMore stays false, so the result replaces the current rows.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // The page is advanced before fetching, and stepped back if the request fails.
        page++;
        getData();
    }
}
