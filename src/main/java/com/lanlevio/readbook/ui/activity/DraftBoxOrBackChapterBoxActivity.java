/*
 * Shows one page-by-page list of the current user's chapters, either drafts or chapters sent back,
 * chosen by an int extra that startMe puts into the intent. Every fetch goes through getData,
 * which sends the stored user id, the type, page and pageNum to the presenter. The results come
 * back through the contract callbacks: the success callback either replaces or appends rows, the
 * failure callbacks roll back page, and getDataComplete clears the load-more flag and stops both
 * refresh indicators. The fields page and isLoadingMore are shared between onLoadMore, those
 * callbacks and getDataComplete. Tapping a row opens the chapter editor, and in draft mode a long
 * press offers to delete the row and then reloads the list.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.DraftBoxOrBackChapterBoxBean;
import com.lanlevio.readbook.contract.DraftBoxOrBackChapterBoxContract;
import com.lanlevio.readbook.presenter.DraftBoxOrBackChapterBoxPresenter;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.SwipeView;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DraftBoxOrBackChapterBoxActivity extends MVPBaseActivity<DraftBoxOrBackChapterBoxContract.Presenter, DraftBoxOrBackChapterBoxContract.View> implements DraftBoxOrBackChapterBoxContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * 1-based page index sent with each request. onResume, onRefresh and deleteDraftSuccess reset
     * it to 1, onLoadMore raises it, and it is stepped back after a failed or empty load-more.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    public static final String TYPE = "type";//1  作品打回章节箱  5 草稿箱
    public static final int backChapterType = 1;
    public static final int draftType = 5;
    /**
     * Read once in init, with draftType as the default when the extra is missing. Every check
     * compares only against draftType, so any other value gets the sent-back title, the visible
     * return reason and no delete gesture.
     */
    private int type;
    private DBOCBAdapter mDbocbAdapter;
    /**
     * True from onLoadMore until getDataComplete. It tells the result callbacks to append rows and
     * to undo the page increment. The rollback in the failure callbacks reads this flag, so it
     * depends on those callbacks arriving before getDataComplete clears it.
     */
    private boolean isLoadingMore;
    /**
     * Created in init and used by onBindViewHolder, so rows must not be bound before init has run.
     * It formats times to the minute as year-month-day hour:minute.
     */
    private SimpleDateFormat mSimpleDateFormat;


    @Override
    protected int layoutContentId() {
        return R.layout.activity_most_expect_role_work;
    }

    /**
     * The type passed here should be backChapterType or draftType, because init reads it back
     * under the TYPE key.
     */
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, DraftBoxOrBackChapterBoxActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    /**
     * Left empty because the first load happens in onResume, which also runs after the activity is
     * first created.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        type = getIntent().getIntExtra(TYPE, draftType);
        if (type == draftType) {
            setTitle(getString(R.string.draftBox));
        } else {
            setTitle(getString(R.string.backChapterBox));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        refreshLayout.setPadding(0, 0, 0, 0);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mDbocbAdapter = new DBOCBAdapter();
        recyclerView.setAdapter(mDbocbAdapter);
    }

    @Override
    public void onResume() {
        // The list is fetched on every resume rather than once, so returning from chapter editing
        // shows the current state; page is reset, so the resume fetch starts again from page 1.
        super.onResume();
        MobclickAgent.onResume(this);
        page = 1;
        getData();
    }

    private void getData() {
        // The user id is read from shared preferences on every call instead of being cached.
        getPresenter().getDraftOrBackChapterData(SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""), type, page, pageNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getDraftOrBackChapterDataSuccess(List<DraftBoxOrBackChapterBoxBean> list) {
        // A load-more result is appended, anything else replaces the list. An empty first page
        // shows noData and clears the old rows, and a non-empty one hides noData again.
        if (isLoadingMore) {
            if (list == null || list.size() == 0) {
                page--;
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            } else {
                // mList may still be null when no first page has filled it, so it is created here
                // first.
                if (mDbocbAdapter.mList == null) {
                    mDbocbAdapter.mList = new ArrayList<>();
                }
                mDbocbAdapter.mList.addAll(list);
                mDbocbAdapter.notifyDataSetChanged();
            }
        } else {
            // On an empty load-more the page counter is stepped back, so the next load-more asks
            // for the same page number again.
            if (list == null || list.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
            // The list object from the presenter becomes the adapter's list, so later load-more
            // rows are appended to it. A null list shows no rows, because getItemCount counts null
            // as zero.
            mDbocbAdapter.mList = list;
            mDbocbAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void deleteDraftSuccess() {
        // Reloads from page 1, so the whole list is fetched again from the start.
        page = 1;
        getData();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Shows the loading overlay for any request; getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel bean) {
        // Only load-more needs a rollback, because refresh and resume set page to 1 and leave
        // nothing to undo.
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
        // Clearing the flag here means the next result is treated as a replacement unless
        // onLoadMore sets it again.
        isLoadingMore = false;
        // Both indicators are stopped because this one callback ends a refresh and a load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected DraftBoxOrBackChapterBoxContract.Presenter createPresenter() {
        return new DraftBoxOrBackChapterBoxPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // isLoadingMore stays false here, so the result replaces the whole list instead of being
        // appended.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page goes up before the request and is rolled back if it fails or comes back empty;
        // for example a failed load of page 3 means the next load-more asks for page 3 again.
        page++;
        isLoadingMore = true;
        getData();
    }

    /**
     * Holds the rows in mList, which the activity assigns or appends to directly; a null mList
     * means an empty list.
     */
    class DBOCBAdapter extends RecyclerView.Adapter<DBOCBViewHolder> {
        List<DraftBoxOrBackChapterBoxBean> mList;

        @NonNull
        @Override
        public DBOCBViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DBOCBViewHolder(LayoutInflater.from(DraftBoxOrBackChapterBoxActivity.this).inflate(R.layout.item_draft_back_chapter, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DBOCBViewHolder dbocbViewHolder, int i) {
            // mList is non-null here, because getItemCount reports zero rows while it is null.
            final DraftBoxOrBackChapterBoxBean draftBoxOrBackChapterBoxBean = mList.get(i);
            if (type == draftType) {
                dbocbViewHolder.reason.setVisibility(View.GONE);
            } else {
                dbocbViewHolder.reason.setVisibility(View.VISIBLE);
                dbocbViewHolder.reason.setText(draftBoxOrBackChapterBoxBean.returnReason + "");
            }
            // Each bind attaches a new listener, but every listener writes to the same
            // openedSwipeView field.
            dbocbViewHolder.swipeView.setOnStatuChangeListener(new SwipeListener());
            dbocbViewHolder.name.setText(draftBoxOrBackChapterBoxBean.chapterName);
            dbocbViewHolder.num.setText(getString(R.string.textNum) + " " + draftBoxOrBackChapterBoxBean.wordNum);
            // SimpleDateFormat.format(Object) accepts a Date or a Number of epoch milliseconds and
            // throws IllegalArgumentException for any other type.
            dbocbViewHolder.time.setText(mSimpleDateFormat.format(draftBoxOrBackChapterBoxBean.createTime));

            // type never changes after init, so recycled holders never keep a listener from the
            // other mode.
            if (type == draftType) {
                dbocbViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final MaterialDialog dialog = new MaterialDialog(DraftBoxOrBackChapterBoxActivity.this);
                        // The second button carries the delete action; the first only closes the
                        // dialog.
                        dialog.isTitleShow(true).content("删除本章节?").btnNum(2).btnTextColor(getResources().getColor(R.color.c_666666), getResources().getColor(R.color.c_666666)).btnText("取消", "删除").show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // Book and chapter ids are sent as strings. On success,
                                // deleteDraftSuccess reloads the list from page 1.
                                getPresenter().deleteDraft(SharedPreferencesUtils.getSharedPreferences(DraftBoxOrBackChapterBoxActivity.this).getString("customerIdString", ""), draftBoxOrBackChapterBoxBean.bookId + "", draftBoxOrBackChapterBoxBean.chapterId + "");
                            }
                        });
                        // Returning true consumes the long press, so the click listener below does
                        // not also open the editor.
                        return true;
                    }
                });
            }
            dbocbViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the chapter id, the box type, the status as a string and whether the
                    // row is a draft.
                    NewChapterActivity.startMeForEdit(DraftBoxOrBackChapterBoxActivity.this, draftBoxOrBackChapterBoxBean.chapterId + "", type, draftBoxOrBackChapterBoxBean.sts + "", type == draftType, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * The row that is currently swiped open, or null. onOpen sets it, and onClose clears it only
     * for that same row.
     */
    private SwipeView openedSwipeView;

    class SwipeListener implements SwipeView.OnStatuChangeListener {

        @Override
        public boolean onDown(SwipeView swipeView) {
            return false;
        }

        @Override
        public void onOpen(SwipeView swipeView) {
            openedSwipeView = swipeView;
        }

        @Override
        public void onClose(SwipeView swipeView) {
            // The identity check keeps the record of the open row when a different row reports
            // that it closed.
            if (null != openedSwipeView && openedSwipeView == swipeView) {
                openedSwipeView = null;
            }
        }
    }

    class DBOCBViewHolder extends RecyclerView.ViewHolder {

        private final TextView time;
        private final TextView name;
        private final TextView num;
        private final TextView reason;
        private ConstraintLayout rootView;
        private LinearLayout hide_view;
        private SwipeView swipeView;

        public DBOCBViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.textNum);
            time = itemView.findViewById(R.id.time);
            reason = itemView.findViewById(R.id.reason);
            rootView = itemView.findViewById(R.id.rootView);
            swipeView = itemView.findViewById(R.id.swipeView);
            hide_view = itemView.findViewById(R.id.hide_view);
            // hide_view is made visible only for drafts; in the other mode it keeps whatever
            // visibility the layout gives it.
            if (type == draftType) {
                hide_view.setVisibility(View.VISIBLE);
            }
        }
    }
}
