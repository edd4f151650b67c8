/*
 * Shows a paged list of readers' book comments with pull-to-refresh and load-more, fetching each
 * page through the presenter and drawing it with the inner adapter. init binds views, sizes the
 * title bar and wires the list; process makes the first request, and onRefresh and onLoadMore
 * adjust page before requesting again. The success callback then replaces or appends the adapter's
 * list depending on isLoadingMore, and getDataComplete clears that flag and stops the refresh
 * indicators. A like click records its row in clickNiuPosition, and clickNiuSuccess updates that
 * row locally once the presenter reports success.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.BookReviewBean;
import com.lanlevio.readbook.contract.BookReviewContract;
import com.lanlevio.readbook.presenter.BookReviewPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.CommentReplyActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 书友评论
 *
 */

public class BookReviewFragment extends MVPBaseFragment<BookReviewContract.Presenter, BookReviewContract.View>
        implements BookReviewContract.View, OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;       // 刷新布局
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * page is 1-based and pageNum is the page size; after two load-mores the request asks for page
     * 3 with 10 items.
     */
    private int page = 1, pageNum = 10;
    /**
     * Set only in onLoadMore and cleared in getDataComplete, so every other request counts as a
     * refresh.
     */
    private boolean isLoadingMore;              // 用于判断是否是下拉刷新(false)或者上拉加载更多(true)
    /**
     * Only one pending like is remembered; a newer click overwrites the row that clickNiuSuccess
     * will update.
     */
    private int clickNiuPosition;               // 保存被点击 点赞的位置

    /**
     * Starts with a null list, which getItemCount treats as zero rows.
     */
    private CommentAdapter mCommentAdapter;

// ========================过程
    @Override
    protected BookReviewPresenter createPresenter() {
        return new BookReviewPresenter();
    }

    @Override
    protected void init(View parent) {
        // Binding has to happen first, since refreshLayout and recyclerView are used further down
        // in this method.
        unbinder = ButterKnife.bind(this, parent);
        setTitleBarVisiable(true);
        setTitleText(getString(R.string.bookFriendCircle));
        setBackLeftVisiable(false);

        setBmsgTheme();

        // 标题栏高度为 48dp 加状态栏高度
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 48) + ScreenUtils.getStatusBarHeight(mContext));
        // Height is 48dp plus the status bar; at density 3 with a 72px status bar that is 144 + 72
        // = 216px.
        mTitlebar_layout.setLayoutParams(layout);

        // On notched screens no top padding is added; otherwise the status bar height is reserved
        // at the top of the bar.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            mTitlebar_layout.setPadding(0, 0, 0, 0);
        } else {        // 非刘海
            mTitlebar_layout.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }
        // The title gets the status bar padding on both screen kinds.
        mTitle.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));     // v7包的分割线
        // No list yet, so the view stays empty until the first successful response.
        mCommentAdapter = new CommentAdapter(mContext, null);
        recyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    /**
     * 判断是否换新年主题;
     */
    private void setBmsgTheme() {
        // A missing or empty "newYearTheme" value means the plain theme, so both backgrounds are
        // painted white; any other value leaves them as they were.
        String newYearTheme = SharedPreferencesUtils.getSharedPreferences(mContext).getString("newYearTheme", "");
        if (TextUtils.isEmpty(newYearTheme)) {
            mTitlebar_layout.setBackgroundColor(Color.WHITE);
            refreshLayout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load uses page 1 with isLoadingMore false, so its result replaces the list.
        getData();
    }

// ========================网络请求
    private void getData() {
        // An empty string is sent when no customer id is stored.
        String customerIdString = SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", "");
        getPresenter().getBookReviewData(customerIdString, page, pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the page resets; isLoadingMore is already false from the last getDataComplete, so
        // the result replaces the list.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and the flag tells the success callback to append
        // instead of replace.
        ++page;
        isLoadingMore = true;
        getData();
    }

// ========================处理网络数据/跳转
    @Override
    public void getBookReviewDataSuccess(BookReviewBean bookReviewBean) {
        // Example: with 10 rows shown, a load-more returning 10 gives 20 rows, while a refresh
        // returning 10 leaves exactly those 10.
        if (isLoadingMore) {
            // On load-more an empty page only shows a toast and keeps the current rows.
            if (bookReviewBean.bookFriend.size() == 0) {      // 没有更多数据
                ToastUtil.showToast(mContext, getString(R.string.noMoreData));
            } else {
                // The list can still be null if a load-more succeeds before any refresh has.
                if (mCommentAdapter.mList == null) {
                    mCommentAdapter.mList = bookReviewBean.bookFriend;
                } else {
                    mCommentAdapter.mList.addAll(bookReviewBean.bookFriend);
                }
                mCommentAdapter.notifyDataSetChanged();
            }
        } else {
            // A refresh replaces the list outright, even with an empty page.
            mCommentAdapter.mList = bookReviewBean.bookFriend;
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 对列表项中的点赞/Niu 点击成功数据
     */
    @Override
    public void clickNiuSuccess() {
        // The row is marked liked and its count raised locally instead of reloading the page.
        mCommentAdapter.mList.get(clickNiuPosition).isFabulous = 1;
        mCommentAdapter.mList.get(clickNiuPosition).saveNumber++;
        mCommentAdapter.notifyItemChanged(clickNiuPosition);
    }

// ========================网络请求状态
    // 请求时显示加载视图
    @Override
    public void getDataPre(Disposable disposable) {
        // The disposable is not kept; this only shows the loading overlay until getDataComplete
        // hides it.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    // 网络请求异常
    @Override
    public void getDataException(BaseModel mode) {
        ToastUtil.showToast(mContext, mode.getMsg());
    }

    // 网络请求异常
    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(mContext, message);
    }

    // 请求完毕
    @Override
    public void getDataComplete() {
        // Both finish calls run because this callback does not know whether a refresh or a
        // load-more was in progress.
        isLoadingMore = false;

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        loadingViewRoot.setVisibility(View.GONE);
    }

// ========================RecyclerView Adapter,内部不能有静态变量
    class CommentAdapter extends RecyclerView.Adapter<BookCommentViewHolder> {
        /**
         * This field shadows the fragment's mContext inside the adapter.
         */
        private Context mContext;
        /**
         * Package-private so the fragment can assign or extend it directly; every change there is
         * followed by a notify call.
         */
        List<BookReviewBean.BookFriendBean> mList;

        public CommentAdapter(Context context, List<BookReviewBean.BookFriendBean> list) {
            mContext = context;
            mList = list;
        }

        @NonNull
        @Override
        public BookCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // false leaves attaching the row to the RecyclerView itself.
            return new BookCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final BookCommentViewHolder holder, final int position) {
            // The bound position and bean are captured by the click listeners below.
            final BookReviewBean.BookFriendBean commentsBean = mList.get(position);
            // 头像
            ImageLoader.get().display(mContext, holder.userHeadImage, commentsBean.image);
            // 时间
            holder.timeAgo.setText(commentsBean.updateTime);
            // 会员
            String vip = "icon_vip" + commentsBean.vip;
            // The drawable name comes from the vip level, e.g. vip 2 gives "icon_vip2";
            // getIdentifier returns 0 when no such drawable exists.
            int vipId = getResources().getIdentifier(vip, "drawable", mContext.getPackageName());
            holder.vip.setImageResource(vipId);
            // Folding is set up on the content and toggle views before the text is set.
            CommentFoldUtils.fold(holder.commentContent, holder.open);
            holder.open.setGravity(Gravity.LEFT);      // 展开收起左对齐
            holder.commentContent.setText(commentsBean.commentContent);
            // 书名
            holder.title.setText(commentsBean.bookName + "");
            // 作者
            holder.subTitle.setText("作者 : " + commentsBean.bookAuthor);

            // 书本图片
            ImageLoader.get().display(mContext, holder.bookPic, commentsBean.cover);

            // 书本详情
            holder.bookIntro.setText(commentsBean.bookIntroduce);
            // 整行被点击
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply screen opens only when the login check returns true.
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                    //评论回复页面
                    CommentReplyActivity.startMe(mContext, commentsBean.commentId + "");
                }
            });
            // 书本介绍点击
            holder.bookPicTextLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the book cover has no login check.
                    BookCoverActivity.startMe(mContext, commentsBean.bookId + "");
                }
            });
            // 牛
            holder.niuComment.setCompoundDrawablesRelativeWithIntrinsicBounds(commentsBean.isFabulous == 1 ? R.drawable.icon_red_niu : R.drawable.icon_niu, 0, 0, 0);
            // saveNumber is the like count shown beside the icon, which turns red when isFabulous
            // is 1.
            holder.niuComment.setText(commentsBean.saveNumber + "");
            // 评论数
            holder.commentCount.setText(commentsBean.replayNum + "");
            // 展开
            holder.open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read from the button text: the open2 text expands to
                    // unlimited lines, anything else collapses to 3.
                    if (holder.open.getText().equals(getString(R.string.open2))) {
                        holder.open.setText(getString(R.string.close));
                        holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        holder.open.setText(getString(R.string.open2));
                        holder.commentContent.setMaxLines(3);
                    }
                }
            });
            // 名称
            holder.userName.setText(commentsBean.nikeName + "");
            // 置顶
            if ("Y".equals(commentsBean.isTop)) {
                // INVISIBLE instead of GONE keeps the badge's space, so the row layout does not
                // shift.
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.INVISIBLE);
            }

            // 点赞
            holder.niuComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLoginWithOpenLoginActivity(mContext)) return;
                    // The row is saved before the request so clickNiuSuccess knows which item to
                    // update.
                    clickNiuPosition = position;
                    // 请求点赞
                    getPresenter().clickNiu(SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), commentsBean.commentId + "", 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Covers the time before any page has loaded.
            if (mList == null) return 0;
            return mList.size();
        }
    }

    /**
     * 评论ViewHolder
     */
    class BookCommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;              //用户头像
        ImageView vip;                          //VIP
        ImageView top;                          //置顶
        TextView commentContent;                //评论内容
        TextView open;                          //展开
        TextView timeAgo;                       //  时间
        TextView userName;                      //用户名字
        TextView commentCount;                  //评论数量
        TextView niuComment;                    //牛
        TextView bookCommentText;
        LinearLayout bookPicTextLL;             //书籍图片和简介
        ConstraintLayout rootView;              //根view
        ImageView bookPic;                      //书籍图片
        TextView bookIntro;                     //书籍简介
        TextView title;                         //标题
        TextView subTitle;                      //作者

        /**
         * Views are looked up once per holder and reused every time a row is bound.
         */
        public BookCommentViewHolder(View itemView) {
            super(itemView);

            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            vip = itemView.findViewById(R.id.vipImage);
            top = itemView.findViewById(R.id.top);
            commentContent = itemView.findViewById(R.id.commentContentText);
            open = itemView.findViewById(R.id.open);
            timeAgo = itemView.findViewById(R.id.timeAgo);
            userName = itemView.findViewById(R.id.userName);
            commentCount = itemView.findViewById(R.id.commentCount);
            niuComment = itemView.findViewById(R.id.niuComment);
            bookCommentText = itemView.findViewById(R.id.bookCommendText);
            bookPicTextLL = itemView.findViewById(R.id.bookPicTextLL);
            rootView = itemView.findViewById(R.id.rootView);
            bookPic = itemView.findViewById(R.id.bookPic);
            bookIntro = itemView.findViewById(R.id.bookIntro);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);

            // The book image and intro block is always shown for these rows.
            bookPicTextLL.setVisibility(View.VISIBLE);
        }
    }

}
