/*
 * Shows one book's chapters of a single kind (drafts, returned, published or timed) as a paged
 * list with pull-to-refresh and load-more. The kind and the book id come from the arguments that
 * getInstance sets, and init reads them back. getData sends them to the presenter with the stored
 * customer id and the current page, and the presenter's callbacks fill the adapter. The page and
 * isLoadingMore fields tie those callbacks together: onLoadMore raises both, the success callback
 * appends or replaces, failures step the page back, and getDataComplete clears the flag.
 */
package com.lanlevio.readbook.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.DraftPublishBackChapterBean;
import com.lanlevio.readbook.contract.DraftPublishBackChapterContract;
import com.lanlevio.readbook.presenter.DraftPublishBackChapterPresenter;
import com.lanlevio.readbook.ui.activity.NewChapterActivity;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 草稿，退稿，已发布,定时发布共享一个布局
 */
public class DraftPublishBackChapterFragment extends MVPBaseFragment<DraftPublishBackChapterContract.Presenter, DraftPublishBackChapterContract.View> implements DraftPublishBackChapterContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument keys that getInstance writes and init reads back.
     */
    public static final String BOOKID = "bookId";

    public final static String TYPE = "type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent to the server as the chapter kind and compared in onBindViewHolder; init overwrites
     * this default with the argument value.
     */
    private int type = draftType;

    private String bookId;

    private Unbinder unbinder;

    /**
     * page is 1-based and only onLoadMore raises it; pageNum is the page size, so page 3 asks for
     * rows 21 to 30.
     */
    private int page = 1;
    private int pageNum = 10;

    /**
     * 草稿箱
     */
    public static final int draftType = 5;

    /**
     * 已发布
     */
    public static final int publishChapterType = 2;

    /**
     * 定时发布
     */
    public static final int timePublishType = 3;

    /**
     * 退稿
     */
    public static final int backChapterType = 1;

    private SimpleDateFormat mSimpleDateFormat;

    /**
     * True from onLoadMore until getDataComplete, so the success and failure callbacks can tell a
     * load-more from a page-1 load.
     */
    private boolean isLoadingMore;

    private DBOCBAdapter mDbocbAdapter;

    /**
     * Builds the fragment with its arguments; concatenating with "" turns a null bookId into the
     * text "null".
     */
    public static Fragment getInstance(int type, String bookId) {

        DraftPublishBackChapterFragment fragment = new DraftPublishBackChapterFragment();


        Bundle bundle = new Bundle();

        bundle.putString(BOOKID, bookId + "");

        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getDraftPublishBackDataSuccess(DraftPublishBackChapterBean draftBoxOrBackChapterBoxBean) {
        if (isLoadingMore) {

            if (draftBoxOrBackChapterBoxBean == null || draftBoxOrBackChapterBoxBean.chapterList == null || draftBoxOrBackChapterBoxBean.chapterList.size() == 0) {
                ToastUtil.showToast(mContext, getString(R.string.noMoreData));
            } else {
                // A failed or empty first page can leave mList null; this page then becomes the list.
                if (mDbocbAdapter.mList == null) {
                    mDbocbAdapter.mList = draftBoxOrBackChapterBoxBean.chapterList;
                } else {
                    mDbocbAdapter.mList.addAll(draftBoxOrBackChapterBoxBean.chapterList);
                }
                mDbocbAdapter.notifyDataSetChanged();
            }
        } else {


            // An empty first page shows the no-data view and clears the rows of an earlier load.
            if (draftBoxOrBackChapterBoxBean == null || draftBoxOrBackChapterBoxBean.chapterList == null || draftBoxOrBackChapterBoxBean.chapterList.size() == 0) {
                noData.setVisibility(View.VISIBLE);
                // A null bean leaves the adapter with a null list, which getItemCount reports as
                // zero rows.
                mDbocbAdapter.mList = draftBoxOrBackChapterBoxBean == null ? null : draftBoxOrBackChapterBoxBean.chapterList;
                mDbocbAdapter.notifyDataSetChanged();
                noData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                noData.setVisibility(View.GONE);
                mDbocbAdapter.mList =draftBoxOrBackChapterBoxBean.chapterList;
                mDbocbAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void deleteDraftSuccess() {
        // After a delete, the list is reloaded from page 1 in replace mode.
        page = 1;
        getData();
    }

    @Override
    protected DraftPublishBackChapterContract.Presenter createPresenter() {
        return new DraftPublishBackChapterPresenter();
    }

    @Override
    protected void init(View loaderView) {
        unbinder = ButterKnife.bind(this, loaderView);
        // getArguments() is used directly, so the fragment must be created through getInstance or
        // given the same keys.
        bookId = getArguments().getString(BOOKID) + "";

        type = getArguments().getInt(TYPE);


        // Minute-precision pattern (year-month-day, then 24-hour time) used to format every row's
        // createTime.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The adapter starts with a null list and shows no rows until the first success callback.
        mDbocbAdapter = new DBOCBAdapter();
        recyclerView.setAdapter(mDbocbAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }

    /**
     * 编辑后重新返回需重新加载数据
     */
    @Override
    public void onResume() {
        // onResume also runs when the fragment is first shown, so this call is the initial load as
        // well as the reload after editing.
        super.onResume();

        page = 1;
        getData();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_most_expect_role_work;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    /**
     * The customer id is read from shared preferences on every call and is an empty string when
     * none is stored.
     */
    private void getData() {
        getPresenter().getDraftPublishBackChapterBean(SharedPreferencesUtils.getSharedPreferences(mContext).
                getString("customerIdString", ""), type, bookId, page, pageNum);
    }

    @Override
    public void getDataPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // for example, a failed page 3 sets page back to 2.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(mContext, baseModel.getMsg());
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

        // Ends both indicators whichever one started the request, then clears the load-more flag
        // that the success and failure callbacks read.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        isLoadingMore = false;
        loadingViewRoot.setVisibility(View.GONE);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the page bump so the response is appended; with page 2 shown,
        // this requests page 3.
        isLoadingMore = true;

        page += 1;

        getData();
    }

    /**
     * Holds each row's views, looked up once per inflated item; rootView takes the click and
     * long-press listeners.
     */
    class DBOCBViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootView;
        private final TextView name;

        private final TextView num;

        private final TextView time;
        private final TextView stsTextView;
        private final TextView reason;

        public DBOCBViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);

            num = itemView.findViewById(R.id.textNum);

            time = itemView.findViewById(R.id.time);
            reason = itemView.findViewById(R.id.reason);
            stsTextView = itemView.findViewById(R.id.stsTextView);

            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    /**
     * Rows come from mList, which the fragment's success callback replaces or extends directly
     * before calling notifyDataSetChanged.
     */
    class DBOCBAdapter extends RecyclerView.Adapter<DBOCBViewHolder> {
        List<DraftPublishBackChapterBean.ChapterListBean> mList;

        @NonNull
        @Override
        public DBOCBViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DBOCBViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_draft_back_chapter, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DBOCBViewHolder holder, int position) {

            // Captured as final so the click and long-press listeners act on this row's chapter.
            final DraftPublishBackChapterBean.ChapterListBean draftBoxOrBackChapterBoxBean = mList.get(position);

            // Only returned chapters show a reason; concatenating with "" shows "null" when
            // returnReason is null.
            if (type == backChapterType) {

                holder.reason.setVisibility(View.VISIBLE);
                holder.reason.setText(draftBoxOrBackChapterBoxBean.returnReason + "");
            } else {
                holder.reason.setVisibility(View.GONE);
            }
            holder.name.setText(draftBoxOrBackChapterBoxBean.chapterName);

            holder.num.setText(mContext.getString(R.string.textNum) + " " + draftBoxOrBackChapterBoxBean.wordNum);

            holder.time.setText(mSimpleDateFormat.format((draftBoxOrBackChapterBoxBean.createTime)));


            // Published chapters with a status name show it, in grey when sts is 3 and in red for
            // any other status.
            if (!TextUtils.isEmpty(draftBoxOrBackChapterBoxBean.stsName) && type == publishChapterType) {
                holder.stsTextView.setText(draftBoxOrBackChapterBoxBean.stsName);


                if (draftBoxOrBackChapterBoxBean.sts != 3) {
                    holder.stsTextView.setTextColor(getResources().getColor(R.color.c_ff3d3d));
                } else {
                    holder.stsTextView.setTextColor(getResources().getColor(R.color.c_666666));
                }
            }

            // Long-press to delete is offered only in the draft box.
            if (type == draftType) {
                holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final MaterialDialog dialog = new MaterialDialog(mContext);

                        (dialog.isTitleShow(true)
                                .content("删除本章节?")
                                .btnNum(2)
                                .btnTextColor(getResources().getColor(R.color.c_666666), getResources().getColor(R.color.c_666666))
                                .btnText("取消", "删除")
                        ).show();
                        // The first button only closes the dialog. The second also asks the
                        // presenter to delete this chapter, and deleteDraftSuccess then reloads
                        // page 1.
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {//确定
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();

                                        getPresenter().deleteDraft(SharedPreferencesUtils.getSharedPreferences(mContext).
                                                        getString("customerIdString", ""), draftBoxOrBackChapterBoxBean.bookId + "",
                                                draftBoxOrBackChapterBoxBean.chapterId + "");
                                    }


                                });

                        // Returning true consumes the long press, so the click listener below does
                        // not also open the editor.
                        return true;
                    }
                });
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity for this cast. The chapter opens for editing
                    // with draft mode on only in the draft box, and editing is allowed when isEdit
                    // is 1.
                    NewChapterActivity.startMeForEditForResult((Activity) mContext, draftBoxOrBackChapterBoxBean.chapterId + "", type, draftBoxOrBackChapterBoxBean.sts + "", type == draftType, false, 1, draftBoxOrBackChapterBoxBean.isEdit == 1);
                }
            });
        }

        @Override
        public int getItemCount() {

            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }
    }
}
