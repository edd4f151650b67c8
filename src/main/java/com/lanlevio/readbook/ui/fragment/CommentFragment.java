/*
 * Shows a paged list of comments for the customer id in shared preferences, either the user's own
 * comments or book comments depending on the TYPE argument. init binds the views, hides the
 * chapter title, and attaches both refresh listeners and an empty adapter; process then sends the
 * first request. Pull-to-refresh resets page to 1 and load-more increments it, and both call
 * getData. The success callback either replaces or appends the adapter's list. isLoadingMore, page
 * and the adapter list are shared between listeners and callbacks, and getDataComplete clears the
 * flag and stops both refresh indicators.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.MyCommentBean;
import com.lanlevio.readbook.contract.CommentFragmentContract;
import com.lanlevio.readbook.presenter.CommentFragmentPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.NoLastLineDividerItemDecoration;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentFragment extends MVPBaseFragment<CommentFragmentContract.Presenter, CommentFragmentContract.View> implements CommentFragmentContract.View, OnRefreshListener, OnLoadMoreListener {
    //TYPE 1为我的评论，3为书籍评论
    public static final String TYPE = "type";
    /**
     * Argument value that requests the user's own comments; any other value falls back to
     * bookCommentType.
     */
    public static final int commentType = 1;
    public static final int bookCommentType = 3;
    private Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_catalog)
    RecyclerView recyclerView;
    @BindView(R.id.titleChapter)
    RelativeLayout titleChapter;

    /**
     * Set by onLoadMore and cleared in getDataComplete. While true, results are appended and
     * failures roll page back.
     */
    private boolean isLoadingMore;
    private MyCommentAdapter mCommentAdapter;
    /**
     * 1-based page index sent to the presenter; pageNum is the page size of 10.
     */
    private int page = 1;
    private int pageNum = 10;

    @Override
    protected CommentFragmentContract.Presenter createPresenter() {
        return new CommentFragmentPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        titleChapter.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new NoLastLineDividerItemDecoration
                (mContext, DividerItemDecoration.VERTICAL));
        // Starts with a null list; getItemCount reports 0 for null, so an empty list shows until
        // data arrives.
        mCommentAdapter = new MyCommentAdapter(null);
        recyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {

        // Arguments must be set. A missing TYPE reads as 0, and since only 1 maps to commentType,
        // it requests book comments (3).
        int type = getArguments().getInt(TYPE);
        if (getArguments().getInt(TYPE) == commentType) {
            type = commentType;
        } else {
            type = bookCommentType;
        }

        SharedPreferencesUtils sharedPreferences = SharedPreferencesUtils.getSharedPreferences(mContext);
        // The customer id is stored under "customerIdString"; if it is absent, an empty string is
        // sent.
        getPresenter().getMyCommentData(sharedPreferences.getString("customerIdString", ""), type, page, pageNum);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Each request re-shows the list and hides noData, undoing the empty state left by an
        // earlier empty result.
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        if (isLoadingMore) {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page:
            // page 2 becomes 3 on load-more, and an error returns it to 2.
            page--;
        }
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String errMsg) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, errMsg);
    }

    @Override
    public void getDataComplete() {
        // Runs after each request; clearing the flag here lets a later refresh replace the list
        // instead of appending to it.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void getMyCommentDataSuccess(MyCommentBean myCatalogItemBeen) {
        // Load-more path: a non-empty page is appended (or becomes the list if none exists yet),
        // while an empty page only shows the no-more-data toast and keeps the current list.
        if (isLoadingMore) {
            if (myCatalogItemBeen.myComments.size() > 0) {
                if (mCommentAdapter.mList == null) {
                    mCommentAdapter.mList = myCatalogItemBeen.myComments;
                } else {
                    mCommentAdapter.mList.addAll(myCatalogItemBeen.myComments);
                }
                mCommentAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(mContext, getString(R.string.noMoreData));
            }
            return;
        }
        // Refresh and first-load path: a null bean, null list or empty list switches to the noData
        // state instead of replacing the list.
        if (myCatalogItemBeen != null && myCatalogItemBeen.myComments != null && myCatalogItemBeen.myComments.size() != 0) {
            mCommentAdapter.mList = myCatalogItemBeen.myComments;
            mCommentAdapter.notifyDataSetChanged();
        } else {
            noData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts from the first page, and its result replaces the current list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadingMore = true;
        // The page advances before the request and is stepped back if the load-more fails.
        page++;
        getData();
    }

    /**
     * mList is read and written directly by the fragment, which assigns or appends to it and then
     * calls notifyDataSetChanged itself.
     */
    class MyCommentAdapter extends RecyclerView.Adapter<MyCommentViewHolder> {
        List<MyCommentBean.MyCommentsBean> mList;

        public MyCommentAdapter(List<MyCommentBean.MyCommentsBean> list) {
            this.mList = list;
        }

        @NonNull
        @Override
        public MyCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyCommentViewHolder holder, int position) {
            MyCommentBean.MyCommentsBean myCatalogItemBean = mList.get(position);
            holder.bookName.setText(myCatalogItemBean.bookName);
            // Cleared on every bind so a recycled row never shows leftover author text.
            holder.authorName.setText("");
            holder.commentContent.setText(myCatalogItemBean.commentContent);
            holder.time.setText(myCatalogItemBean.updateTime);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Looks up its four text views once per inflated row, so binding only sets their text.
     */
    class MyCommentViewHolder extends RecyclerView.ViewHolder {

        TextView bookName;
        TextView authorName;
        TextView commentContent;
        TextView time;

        public MyCommentViewHolder(View itemView) {
            super(itemView);
            bookName = itemView.findViewById(R.id.bookName);
            authorName = itemView.findViewById(R.id.authorName);
            commentContent = itemView.findViewById(R.id.commentContent);
            time = itemView.findViewById(R.id.commentTime);
        }
    }
}
