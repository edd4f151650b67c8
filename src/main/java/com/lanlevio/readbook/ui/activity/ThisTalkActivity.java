/*
 * Shows one topic as a header row above a paged list of its comments, opened by startMe with a
 * topic id. Requests go through the presenter, which calls back getDataPre, then a success,
 * exception or error method, then getDataComplete. The page, isLoadingMore, clickPosition and
 * mThisTalkBean fields are shared across these callbacks and decide whether a response replaces
 * the list or is appended to it. Pull-to-refresh goes back to page 1, while load-more moves to the
 * next page and steps back if the request fails. Liking a comment and posting a new comment both
 * require a login first.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ThisTalkBean;
import com.lanlevio.readbook.contract.ThisTalkContract;
import com.lanlevio.readbook.presenter.ThisTalkPresenter;
import com.lanlevio.readbook.ui.fragment.EditTextDialogFragment;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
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

import java.util.ArrayList;
import java.util.List;

// 这个话题
public class ThisTalkActivity extends MVPBaseActivity<ThisTalkContract.Presenter, ThisTalkContract.View> implements ThisTalkContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initRecyclerView; the success callbacks write its mList directly and then notify
     * it.
     */
    private ThisTalkAdapter mThisTalkAdapter;
    /**
     * Intent extra key for the topic id, read by getData and by the publish dialog as its fallback
     * topic.
     */
    public static final String HOTTOPIC_ID = "hotTopicId";
    /**
     * Set by every successful response, including load-more pages, so the header always shows the
     * topic from the most recent response.
     */
    private ThisTalkBean mThisTalkBean;

    /**
     * Pairs with onPause so the MobclickAgent analytics agent sees when this screen comes to the
     * front and when it leaves.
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

    /**
     * The id is stored as a String extra, and getStringExtra reads it back under the same key.
     */
    public static void startMe(Context context, String topicId) {
        Intent intent = new Intent(context, ThisTalkActivity.class);
        intent.putExtra(HOTTOPIC_ID, topicId);
        context.startActivity(intent);
    }

    /**
     * Position 0 always gets the top view type, and the top row reads the topic from mThisTalkBean;
     * the comments follow it, so comment i is at position i + 1.
     */
    class ThisTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Stays null until the first success. While it is null getItemCount returns 0, so even the
         * header row stays hidden until data arrives.
         */
        List<ThisTalkBean.CommentBean> mList;

        /**
         * Only getItemViewType picks between these two ids, and it does so from the position
         * alone.
         */
        private int topType = 0;
        private int contentType = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == topType) {
                return new TopViewHolder(LayoutInflater.from(ThisTalkActivity.this).inflate(R.layout.item_thistalk_top, parent, false));
            } else {
                return new ThisTalkViewHolder(LayoutInflater.from(ThisTalkActivity.this).inflate(R.layout.item_comment, parent, false));

            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The header needs mThisTalkBean to be set already; this holds because rows only exist
            // once a success has set both the bean and the list.
            if (holder instanceof TopViewHolder) {
                ((TopViewHolder) holder).text1.setText(mThisTalkBean.topic.topic + "");
                ((TopViewHolder) holder).text2.setVisibility(View.VISIBLE);
            } else if (holder instanceof ThisTalkViewHolder) {

                // Applies 5dp of top and bottom padding to the comment row on every bind.
                holder.itemView.setPadding(0, (int) ScreenUtils.convertDpToPixel(ThisTalkActivity.this, 5), 0, (int) ScreenUtils.convertDpToPixel(ThisTalkActivity.this, 5));

                // Subtracts one to skip the header, so adapter position 1 maps to mList index 0.
                ThisTalkBean.CommentBean commentBean = mList.get(position - 1);

                ImageView mImageView = holder.itemView.findViewById(R.id.userHeadImage);
                ImageLoader.get().display(ThisTalkActivity.this, mImageView, commentBean.image);

                ((ThisTalkViewHolder) holder).userName.setText(commentBean.nikeName + "");

                ImageView vipImage = holder.itemView.findViewById(R.id.vipImage);
                // Builds a drawable name from the vip value, for example vip 2 gives "icon_vip2".
                // getIdentifier returns 0 when no drawable has that name.
                int identifier = getResources().getIdentifier("icon_vip" + commentBean.vip, "drawable", getPackageName());
                vipImage.setImageResource(identifier);

                ImageView top = holder.itemView.findViewById(R.id.top);
                // Only the exact string "Y" shows the marker. INVISIBLE keeps its space in the
                // layout, so rows line up whether or not the marker shows.
                if ("Y".equals(commentBean.isTop)) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.INVISIBLE);
                }

                TextView commentContent = holder.itemView.findViewById(R.id.commentContentText);
                commentContent.setText(commentBean.commentContent + "");


                TextView open = holder.itemView.findViewById(R.id.open);

                // Toggles between the two states by comparing the current label with the open2
                // string. A match expands the text to unlimited lines; anything else collapses it
                // to 3 lines.
                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (open.getText().equals(getString(R.string.open2))) {
                            open.setText(getString(R.string.close));
                            commentContent.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            open.setText(getString(R.string.open2));
                            commentContent.setMaxLines(3);
                        }
                    }
                });

                // timeAgo
                TextView timeAgo = holder.itemView.findViewById(R.id.timeAgo);
                // The server's updateTime string is shown exactly as received.
                timeAgo.setText(commentBean.updateTime);

                TextView niuComment = holder.itemView.findViewById(R.id.niuComment);

                if (commentBean.isFabulous == 1) {// 0没点赞 1点赞了
                    niuComment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_red_niu, 0, 0, 0);
                } else {
                    niuComment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_niu, 0, 0, 0);
                }

                // Appending an empty string also turns a missing value into text instead of
                // passing an int to setText.
                niuComment.setText(commentBean.saveNumber + "");

                // Sends the customer id from shared preferences (empty when absent), the comment
                // id and the value 1. The row changes only when clickNiuSuccess runs.
                niuComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!AppUtils.isLoginWithOpenLoginActivity(ThisTalkActivity.this)) {
                            return;
                        }

                        // Records the adapter position, which still includes the header offset;
                        // clickNiuSuccess subtracts one to find the comment.
                        clickPosition = position;
                        getPresenter().clickNiu(SharedPreferencesUtils.getSharedPreferences(ThisTalkActivity.this).getString("customerIdString", ""), commentBean.commentId + "", 1);
                    }
                });

                // commentCount
                TextView commentCount = holder.itemView.findViewById(R.id.commentCount);
                // Shows the reply count. Tapping it opens CommentReplyActivity with this comment's
                // id, once the login check passes.
                commentCount.setText(commentBean.replayNum + "");

                commentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isLoginWithOpenLoginActivity(ThisTalkActivity.this)) {
                            return;
                        }

                        CommentReplyActivity.startMe(ThisTalkActivity.this, commentBean.commentId + "");
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Adds one for the header, so 10 comments give 11 rows. An empty but non-null list
            // gives 1 row, which is the header alone.
            return mList == null ? 0 : mList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return topType;
            } else {
                return contentType;
            }
        }
    }


    /**
     * Holds the header row; tapping text2 opens HotTalkActivity.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        public final TextView text1;
        public final TextView text2;

        public TopViewHolder(View view) {
            super(view);

            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);

            // The listener is set once in the constructor, because it does not depend on the bound
            // data.
            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotTalkActivity.startMe(ThisTalkActivity.this);
                }
            });

        }
    }


    /**
     * Caches the comment row's views. onBindViewHolder uses only userName from here and looks up
     * the other views again with findViewById.
     */
    class ThisTalkViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHeadImage;

        ImageView vip;

        ImageView top;

        TextView commentContent;
        TextView open;

        TextView userName;
        TextView timeAgo;
        TextView commentCount;
        TextView niuComment;
        TextView bookCommentText;
        /**
         * This field hides RecyclerView.ViewHolder.itemView. onBindViewHolder holds the row as a
         * RecyclerView.ViewHolder, so there holder.itemView is the base field, the inflated root
         * view.
         */
        ConstraintLayout itemView;

        public ThisTalkViewHolder(View view) {
            super(view);

            userHeadImage = view.findViewById(R.id.userHeadImage);
            vip = view.findViewById(R.id.vipImage);
            top = view.findViewById(R.id.top);

            commentContent = view.findViewById(R.id.commentContentText);
            open = view.findViewById(R.id.open);


            userName = view.findViewById(R.id.userName);
            timeAgo = view.findViewById(R.id.timeAgo);
            commentCount = view.findViewById(R.id.commentCount);
            niuComment = view.findViewById(R.id.niuComment);
            bookCommentText = view.findViewById(R.id.bookCommendText);

            itemView = view.findViewById(R.id.rootView);

        }
    }


    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder bind;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * page is 1-based. pageNum is the page size sent with every request.
     */
    private int page = 1;
    private int pageNum = 10;

    /**
     * Set by onLoadMore and cleared only in getDataComplete. The success and failure handlers read
     * it in between, to choose between appending and replacing and to decide whether to step the
     * page back.
     */
    private boolean isLoadingMore;
    /**
     * Adapter position of the last tapped like button, counting the header.
     */
    private int clickPosition;

    @Override
    public void getThisTalkDataSuccess(ThisTalkBean thisTalkBean) {
        // Stored before the branch, so even an empty load-more page replaces the topic the header
        // shows.
        this.mThisTalkBean = thisTalkBean;
        if (isLoadingMore) {
            // An empty next page only shows a toast and leaves the rows unchanged.
            if (thisTalkBean.comment == null || thisTalkBean.comment.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            } else {
                // Appends to the list already held, starting a new list if none is held yet.
                if (mThisTalkAdapter.mList == null) {
                    mThisTalkAdapter.mList = new ArrayList<>();
                }
                mThisTalkAdapter.mList.addAll(thisTalkBean.comment);
                mThisTalkAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A refresh or first load replaces the whole list. A null comment list leaves zero rows.
        mThisTalkAdapter.mList = thisTalkBean.comment;
        mThisTalkAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickNiuSuccess() {
        // Updates the row in place without reloading. For example, a tap at position 3 marks mList
        // index 2 as liked and adds one to its count, and then only row 3 is rebound, now with the
        // red icon.
        mThisTalkAdapter.mList.get(clickPosition - 1).isFabulous = 1;
        mThisTalkAdapter.mList.get(clickPosition - 1).saveNumber = (mThisTalkAdapter.mList.get(clickPosition - 1).saveNumber + 1);

        mThisTalkAdapter.notifyItemChanged(clickPosition);
    }

    @Override
    public void publishThisTalkCommentSuccess() {
        // Shows a toast only; the list is not reloaded here.
        ToastUtil.showToast(this, getString(R.string.commentSuccess));
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        } else if (eventCode == Config.RIGHT_IMAGE) {
            // Returns early when no user is logged in; the check itself opens the login screen.
            if (!AppUtils.isLoginWithOpenLoginActivity(this)) {
                return;
            }
            // Opens a text input dialog. The callback receives the typed string and posts it
            // through the presenter.
            EditTextDialogFragment.getInstance(getString(R.string.pleaseWrite), Integer.MAX_VALUE).setOnClickListener(new EditTextDialogFragment.OnClickListener() {
                @Override
                public void onClick(String inputStr) {
                    // Posts against the topic of the last loaded bean, or, before a successful load,
                    // against the topic id this screen was opened with.
                    String topicId = mThisTalkBean == null ? getIntent().getStringExtra(HOTTOPIC_ID) : mThisTalkBean.topic.topicId + "";
                    // Sends the topic id, the typed text and the stored customer id, which is
                    // empty when none is saved.
                    getPresenter().publishThisTalkComment(topicId, inputStr, SharedPreferencesUtils.getSharedPreferences(ThisTalkActivity.this).getString("customerIdString", ""));
                }
            }).show(getFragmentManager(), "EditTextDialogFragment");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before initRecyclerView and the listener setup, because those use the bound
        // recyclerView and refreshLayout fields.
        bind = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.thisTalk));
        initRecyclerView();
        // The activity is its own refresh and load-more listener; both paths end in getData.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The edit icon is the entry point for Config.RIGHT_IMAGE in handleTitleBarEvent.
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.icon_edit);

    }

    /**
     * Sets up a vertical list with a divider between rows, backed by the adapter that the
     * callbacks fill.
     */
    private void initRecyclerView() {
        mThisTalkAdapter = new ThisTalkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mThisTalkAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings made in init.
        bind.unbind();
    }

    @Override
    protected int layoutContentId() {
        // This layout must contain the recyclerView and refreshLayout ids that the @BindView
        // fields expect.
        return R.layout.activity_most_expect_role_work;
    }


    /**
     * Every request sends the saved customer id, the topic id from the intent and the current page
     * and pageNum. The callbacks decide what to do with the result.
     */
    private void getData() {
        getPresenter().getThisTalkData(
                SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", ""),
                getIntent().getStringExtra(HOTTOPIC_ID),
                page,
                pageNum
        );
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load asks for page 1 with isLoadingMore false, so its result replaces the
        // list.
        getData();

    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The loading overlay appears before each request and is hidden in getDataComplete.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Steps a failed load-more back, so the next attempt asks for the same page again. For
        // example, if page 2 fails, page returns to 1 and the next load-more requests 2 again.
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String e) {
        if (isLoadingMore) page--;
        ToastUtil.showToast(this, e);
    }

    @Override
    public void getDataComplete() {
        // Clears the flag and stops both refresh animations, whichever way the request ended.
        isLoadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected ThisTalkContract.Presenter createPresenter() {
        return new ThisTalkPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Resets to page 1 with isLoadingMore false, so the result replaces everything loaded so
        // far.
        page = 1;
        getData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The flag is set before the request, so the callbacks append the result and step back on
        // failure.
        isLoadingMore = true;
        page++;
        getData();

    }


}
