/*
 * Shows the user's recently read books in a paged list with pull-to-refresh and load-more, where
 * each row can be swiped open to reveal a delete action. getData asks the presenter for page
 * `page` of `pageNum` items for the customer id kept in shared preferences. The presenter answers
 * through getDataPre, then either getRecentReadDataSuccess or an error callback, then
 * getDataComplete. The fields page and isLoadingMore are shared by onLoadMore, the error callbacks
 * and the success handler, and they decide whether a result is appended or replaces the list.
 * Deletes go through the same presenter; position -1 means clear everything. SwipeListener keeps
 * track of the one open row.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.RecentReadBean;
import com.lanlevio.readbook.contract.RecentReadContract;
import com.lanlevio.readbook.presenter.RecentReadPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.SwipeView;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RecentReadActivity extends MVPBaseActivity<RecentReadContract.Presenter, RecentReadContract.View> implements RecentReadContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)

    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;

    private RecentReadAdapter mRecentReadAdapter;

    /**
     * A 1-based page index. onRefresh resets it to 1, onLoadMore raises it before requesting, and
     * a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * The number of items requested per page.
     */
    private int pageNum = 10;

    /**
     * True from onLoadMore until getDataComplete. It makes the success handler append instead of
     * replace, and it makes the error callbacks roll page back.
     */
    private boolean isLoadingMore;
    /**
     * The row that is currently swiped open. SwipeListener.onOpen sets it and onClose clears it.
     * deleteRecentReadItemSuccess closes it before removing a row.
     */
    private SwipeView openedSwipeView;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent; onPause sends the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Starts this screen with no extras; everything it needs comes from shared preferences.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, RecentReadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_recent_read;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // The left title button closes the screen. The right text button, labelled "clear" in
        // init, asks the presenter to delete everything: it passes 1, an empty book id and
        // position -1, while per-row deletes pass 2, the book id and the row position.
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_TEXT) {
            getPresenter().deleteRecentReadItem(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), 1, "", -1);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because refreshLayout and recyclerView are used right after and
        // would still be null.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.recentRead));
        setRightBtn(getString(R.string.clear));
        getRightTextView().setTextColor(getResources().getColor(R.color.c_bd84ef));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with a null list, so getItemCount reports 0 until the first
        // successful load.
        mRecentReadAdapter = new RecentReadAdapter();
        recyclerView.setAdapter(mRecentReadAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads the first page once init has set up the views.
        getData();
    }

    private void getData() {
        // The customer id is read again on every request; it falls back to an empty string when
        // nothing is stored.
        getPresenter().getRecentReadData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), page, pageNum);
    }

    @Override
    public void getDataPre(Disposable mD) {
        // Shows the loading overlay; getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the increment from onLoadMore. For example, if loading page 2 fails, page returns
        // to 1, so the next load-more asks for page 2 again.
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String errorMsg) {
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void getDataComplete() {
        // Clears the load-more flag and stops both the refresh and the load-more spinners,
        // whichever one started the request.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected RecentReadContract.Presenter createPresenter() {
        return new RecentReadPresenter();
    }

    @Override
    public void getRecentReadDataSuccess(RecentReadBean recentReadBean) {
        // The result is appended only during a load-more when a list already exists. The first
        // load, a refresh, or a load-more before any list exists all replace the list.
        if (isLoadingMore && mRecentReadAdapter.mList != null) {
            // An empty page during load-more leaves the list as it is and only shows a "no more
            // data" toast.
            if (recentReadBean.nearRead.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            } else {
                mRecentReadAdapter.mList.addAll(recentReadBean.nearRead);
                mRecentReadAdapter.notifyDataSetChanged();
            }
        } else {
            // The adapter now holds the bean's own list object, and later load-mores add to that
            // same list with addAll.
            mRecentReadAdapter.mList = recentReadBean.nearRead;
            mRecentReadAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void deleteRecentReadItemSuccess(int position) {

        // -1 comes from the clear-all request in handleTitleBarEvent; any other value is the row
        // position sent by the row's delete button.
        if (position == -1) {
            if (mRecentReadAdapter.mList != null) {
                mRecentReadAdapter.mList.clear();
            }
            mRecentReadAdapter.notifyDataSetChanged();
        } else {
            // Closes the open row first, then removes the item at the given position and redraws
            // the whole list.
            openedSwipeView.close();
            mRecentReadAdapter.mList.remove(position);
            mRecentReadAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request, so the success handler appends the new page.
        isLoadingMore = true;
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the success handler replace the list with fresh data.
        page = 1;
        getData();
    }

    /**
     * The activity reads and changes mList directly and then calls notifyDataSetChanged itself.
     */
    class RecentReadAdapter extends RecyclerView.Adapter<RecentReadHolder> {

        List<RecentReadBean.NearReadBean> mList;

        public void setmList(List<RecentReadBean.NearReadBean> mlist) {
            this.mList = mlist;
        }

        @NonNull
        @Override
        public RecentReadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the swipeable row layout. Its visible part (show_content_view) and its
            // hidden delete part (hide_view) are looked up in RecentReadHolder.
            return new RecentReadHolder(LayoutInflater.from(RecentReadActivity.this).inflate(R.layout.hide_drag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecentReadHolder holder, int position) {

            RecentReadBean.NearReadBean recentReadBean = mList.get(position);

            holder.bookName.setText(recentReadBean.bookName + "");

            holder.time.setText(recentReadBean.createTime + "");

            ImageLoader.get().display(RecentReadActivity.this, holder.bookPic, recentReadBean.cover);

            holder.hide_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes this row, passing 2, the book id and the bound position; the success
                    // callback gets that position back and removes the item.
                    getPresenter().deleteRecentReadItem(SharedPreferencesUtils.getSharedPreferences(RecentReadActivity.this).getString("customerIdString", ""), 2, recentReadBean.bookId + "", position);
                }
            });

            // A new listener is installed on every bind, but all of them share the activity's
            // single openedSwipeView.
            holder.swipeView.setOnStatuChangeListener(new SwipeListener());

            holder.show_content_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type 1 opens the book cover screen; any other type opens the voice cover
                    // screen in positive_type mode.
                    if (recentReadBean.type == 1) {
                        BookCoverActivity.startMe(RecentReadActivity.this, "" + recentReadBean.bookId);

                    } else {
                        VoiceCoverActivity.startMe(RecentReadActivity.this, recentReadBean.bookId + "", VoiceCoverActivity.positive_type);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Looks up the row's views once so that binding does not search the layout again.
     */
    class RecentReadHolder extends RecyclerView.ViewHolder {

        ImageView bookPic;

        TextView bookName;

        TextView time;

        LinearLayout hide_view;

        SwipeView swipeView;

        LinearLayout show_content_view;


        public RecentReadHolder(View itemView) {
            super(itemView);
            bookPic = itemView.findViewById(R.id.bookPic);
            bookName = itemView.findViewById(R.id.tv_book_name);
            time = itemView.findViewById(R.id.tv_time);
            hide_view = itemView.findViewById(R.id.hide_view);
            swipeView = itemView.findViewById(R.id.swipeView);
            show_content_view = itemView.findViewById(R.id.show_content_view);
        }
    }

    /**
     * Coordinates all rows through openedSwipeView, so touching a different row first closes the
     * one that is open.
     */
    class SwipeListener implements SwipeView.OnStatuChangeListener {

        @Override
        public void onOpen(SwipeView view) {
            openedSwipeView = view;
        }

        @Override
        public boolean onDown(SwipeView view) {
            // If a different row is open, it is closed and false is returned for this touch;
            // otherwise true is returned.
            if (openedSwipeView != null && openedSwipeView != view) {
                openedSwipeView.close();
                return false;
            }

            return true;
        }

        @Override
        public void onClose(SwipeView view) {
            // The reference is cleared only when the tracked row itself closes, so closing some
            // other row does not lose track of the open one.
            if (openedSwipeView != null && openedSwipeView == view) {
                openedSwipeView = null;
            }
        }
    }
}
