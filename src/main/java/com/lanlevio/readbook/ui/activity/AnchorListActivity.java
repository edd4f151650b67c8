/*
 * Shows a paged list of anchors in a RecyclerView with pull-to-refresh and pull-up load-more. init
 * wires the refresh layout and the adapter, process asks for the first page, and the presenter's
 * callbacks fill or extend the adapter's list. The fields page and isLoadingMore are shared
 * between the gesture handlers and those callbacks. Tapping a card opens AnchorPageActivity.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanlevio.readbook.bean.AnchorListBean;
import com.lanlevio.readbook.contract.AnchorListContract;
import com.lanlevio.readbook.presenter.AnchorListPresenter;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AnchorListActivity extends MVPBaseActivity<AnchorListContract.Presenter, AnchorListContract.View> implements AnchorListContract.View, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;
    /**
     * Page index sent with each request, starting at 1. Refresh resets it to 1, load-more moves it
     * forward, and a failed load-more moves it back.
     */
    private int page = 1;
    /**
     * Sent as the third argument of every list request and never changed here.
     */
    private int pageNum = 10;
    /**
     * Set by onLoadMore and cleared in getDataComplete. While it is true, a successful response is
     * appended rather than replacing the list, and a failure steps page back.
     */
    private boolean isLoadingMore;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    private AnchorListAdapter mListAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to Umeng analytics. It is paired with the MobclickAgent.onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AnchorListActivity.class);
        context.startActivity(intent);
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
        // Binds the @BindView fields. refreshLayout and recyclerView stay null until this runs, so
        // it must come before the listener and adapter setup below. The Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.anchor2));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new AnchorListAdapter();
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // Requests the current page with a fixed first argument and then page and pageNum. For
        // example, page 3 calls getAnchorListData(5, 3, 10).
        getPresenter().getAnchorListData(5, page, pageNum);
    }

    @Override
    public void getAnchorListSuccess(AnchorListBean anchorListBean) {
        // A load-more response with no items only shows the no-more-data toast and leaves the list
        // unchanged.
        if (isLoadingMore) {
            if (anchorListBean.audio.size() == 0) {
                ToastUtil.showToast(AnchorListActivity.this, getString(R.string.noMoreData));
                return;
            }
            // Appends into the list taken from an earlier response; if mList is still null because
            // no first page has arrived, the response's list is used as it is.
            if (mListAdapter.mList == null) {
                mListAdapter.mList = anchorListBean.audio;
            } else {
                mListAdapter.mList.addAll(anchorListBean.audio);
            }
            mListAdapter.notifyDataSetChanged();
            return;
        }
        // A first load or a refresh replaces the whole list with the response's list, which drops
        // any pages appended before.
        mListAdapter.mList = anchorListBean.audio;
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataPre(Disposable d) {
        // Shows the base class's loading overlay. getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel model) {
        // Only a load-more failure steps back. A failed refresh leaves page at 1.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(AnchorListActivity.this, model.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(AnchorListActivity.this, msg);
    }

    @Override
    public void getDataComplete() {
        // Clearing the flag here means the success and failure callbacks must be delivered before
        // this one if they are to see the load-more state. Both indicators are stopped because
        // either gesture may have started the request.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected AnchorListContract.Presenter createPresenter() {
        return new AnchorListPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from the first page. isLoadingMore stays false, so the response replaces the
        // list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // Page advances before the request; a failed load-more steps it back so the next pull-up
        // asks for the same page again.
        page++;
        getData();
    }


    /**
     * Holds the views of one item_anchor_list row, looked up once per created holder.
     */
    class AnchorListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextView name;
        TextView desc;
        CardView rootView;

        public AnchorListViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.headImageView);
            name = (TextView) itemView.findViewById(R.id.anchorName);
            desc = (TextView) itemView.findViewById(R.id.anchorDesc);
            rootView = (CardView) itemView.findViewById(R.id.rootView);
        }
    }

    class AnchorListAdapter extends RecyclerView.Adapter<AnchorListViewHolder> {

        /**
         * Null until the first successful response. Load-more appends to this same list object.
         */
        List<AnchorListBean.AudioBean> mList;

        @NonNull
        @Override
        public AnchorListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AnchorListViewHolder(LayoutInflater.from(AnchorListActivity.this).inflate(R.layout.item_anchor_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AnchorListViewHolder holder, int position) {
            // The click listener captures audioBean, so each row opens the item it was last bound
            // to.
            AnchorListBean.AudioBean audioBean = mList.get(position);
            ImageLoader.get().display(AnchorListActivity.this, holder.imageView, audioBean.cover);
            holder.name.setText(audioBean.bookName);
            holder.desc.setText(audioBean.introduce);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item's bookId as a string, and AnchorPageActivity reads it from
                    // its AUTHOR_ID extra.
                    AnchorPageActivity.startMe(AnchorListActivity.this, audioBean.bookId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView can lay out before any data
            // arrives.
            return mList == null ? 0 : mList.size();
        }
    }
}
