/*
 * Shows one book comment with its paged replies, and lets the user post a reply to it. The
 * activity sends its requests through the presenter and gets the results back through the contract
 * callbacks. Pull-to-refresh reloads page 1 and replaces the list. Load-more asks for the next
 * page and appends to it. The adapter puts the parent comment, taken from the last refreshed
 * response, in row 0, and shows the replies below it. Posting a reply runs through checks for
 * login, a bound phone number and non-empty text before the presenter is called.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.CommentReplyBean;
import com.lanlevio.readbook.contract.CommentReplyContract;
import com.lanlevio.readbook.presenter.CommentReplyPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.utils.CommentFoldUtils;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.tool.net.BaseModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentReplyActivity extends MVPBaseActivity<CommentReplyContract.Presenter, CommentReplyContract.View> implements CommentReplyContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.replyCommentRootView)
    LinearLayout replyCommentRootView;
    @BindView(R.id.commentLength)
    TextView commentLength;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.replyCommentTextView)
    TextView replyCommentTextView;
    @BindView(R.id.inputComment)
    EditText inputComment;
    /**
     * One-based page index sent with each request. Refresh sets it back to 1, and load-more moves
     * it forward.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    private CommentAdapter commentAdapter;
    /**
     * Holds the last refresh response; row 0 of the adapter reads its comment. Load-more responses
     * never replace it.
     */
    private CommentReplyBean commentReplyBean;
    /**
     * Set by onLoadMore and cleared in getDataComplete. It decides whether a success appends or
     * replaces, and whether a failure rolls the page back.
     */
    private boolean isLoadingMore;
    /**
     * Intent extra key. startMe writes it, and both the list request and the reply post read it
     * back.
     */
    private static final String COMMENT_ID = "commendId";
    private Unbinder unbinder;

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

    public static void startMe(Context context, String commentId) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra(COMMENT_ID, commentId);
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (Config.LEFT == eventCode) {
            //结束当前界面
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets up the image loader singleton that URLImageParser uses for loadImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.bookCommentDetail));
        // The length counter is hidden on this screen.
        commentLength.setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The adapter starts with a null list, so it shows no rows, not even the header, until the
        // first successful response.
        commentAdapter = new CommentAdapter(this,null);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        requestNetWork();
    }

    /**
     * 请求网络数据
     */
    private void requestNetWork() {
        // The customer id falls back to an empty string when none is stored. The comment id comes
        // from the extra set by startMe.
        getPresenter().getCommentReplyData(SharedPreferencesUtils.getSharedPreferences(CommentReplyActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(COMMENT_ID), page, pageNum);
    }

    @Override
    public void getDataPre(Disposable d) {
        // Shows the loading overlay before the request; getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the page++ from onLoadMore. For example, if loading page 3 fails, page goes back
        // to 2, so the next load-more asks for page 3 again.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(CommentReplyActivity.this,baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(CommentReplyActivity.this,msg);
    }

    @Override
    public void getDataComplete() {
        // Runs after success and after failure alike. It resets the mode and stops whichever
        // indicator, refresh or load-more, is spinning.
        isLoadingMore = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        loadingViewRoot.setVisibility(View.GONE);
    }

    @Override
    protected CommentReplyContract.Presenter createPresenter() {
        return new CommentReplyPresenter();
    }

    @Override
    public void getCommentReplySuccess(CommentReplyBean commentReplyBean) {
        // In load-more mode, new replies are added to the adapter's list. An empty page only shows
        // a "no more data" toast and leaves the list as it was.
        if (isLoadingMore) {
            if (commentReplyBean.list.size() != 0) {
                if (commentAdapter.mList == null) {
                    commentAdapter.mList = new ArrayList<>();
                }
                commentAdapter.mList.addAll(commentReplyBean.list);
                commentAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(CommentReplyActivity.this, getString(R.string.noMoreData));
            }
            return;
        }
        // On refresh, the adapter takes the response's list by reference, so later load-more
        // appends go into that same list object.
        this.commentReplyBean = commentReplyBean;
        commentAdapter.mList = commentReplyBean.list;
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void publishCommentReplySuccess() {
        // Hides the input row and brings back the reply prompt. The reply list is not reloaded
        // here.
        replyCommentRootView.setVisibility(View.GONE);
        replyCommentTextView.setVisibility(View.VISIBLE);
        ToastUtil.showToast(CommentReplyActivity.this, getString(R.string.commentSuccess));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request and rolled back if it fails.
        page++;
        isLoadingMore = true;
        requestNetWork();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // isLoadingMore is not changed here, so while it is false the response replaces the list.
        page = 1;
        requestNetWork();
    }

    @OnClick({R.id.send, R.id.replyCommentTextView})
    public void onViewClick(View view) {
        // Tapping the reply prompt opens the input row. Tapping send posts only after the login
        // check, the phone-number check and a non-empty trimmed text check all pass; each failed
        // check shows its own toast.
        switch (view.getId()) {
            case R.id.replyCommentTextView:
                send.setHint(getString(R.string.inputYoutComments));
                replyCommentRootView.setVisibility(View.VISIBLE);
                replyCommentTextView.setVisibility(View.GONE);
                break;
            case R.id.send:
                if (!AppUtils.isLoginWithOpenLoginActivity(CommentReplyActivity.this)) {
                    ToastUtil.showToast(CommentReplyActivity.this, getString(R.string.pleaseLogin));
                } else {
                    if (!AppUtils.isHaveMobile(CommentReplyActivity.this)) {
                        ToastUtil.showToast(CommentReplyActivity.this, getString(R.string.bingPhoneNumber));
                    } else {
                        String replaceCommentContentString = inputComment.getText().toString().trim();
                        if (TextUtils.isEmpty(replaceCommentContentString)) {
                            ToastUtil.showToast(CommentReplyActivity.this, getString(R.string.commentContentLengthShor));
                        } else {
                            getPresenter().publishCommentReply(SharedPreferencesUtils.getSharedPreferences(CommentReplyActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(COMMENT_ID),replaceCommentContentString);
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected int layoutContentId() {
        return R.layout.activity_comment_reply;
    }


    /**
     * Row 0 is the parent comment, and each row n after it shows reply n-1 of mList. For example,
     * a list of 3 replies gives 4 rows: the header plus rows 1 to 3.
     */
    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<CommentReplyBean.ListBean> mList;
        private Context mContext;
        public  CommentAdapter(Context context,List<CommentReplyBean.ListBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position gets the header type; every other position is a reply.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == 0) {
                // Both types use the same item layout; the holder classes differ in which parts
                // they hide and in the background.
                return new CommentViewHolder0(LayoutInflater.from(mContext).inflate(R.layout.item_comment,viewGroup,false));
            }
            return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof CommentViewHolder0) {
                CommentViewHolder0 holder = (CommentViewHolder0) viewHolder;

                // Reads the outer commentReplyBean. It is never null here, because row 0 exists
                // only once a refresh has set both it and mList.
                com.core.tool.image.ImageLoader.get().display(mContext,holder.userHeadImage,commentReplyBean.comment.image);
                holder.commentContent.setHtml(commentReplyBean.comment.commentContent,new HtmlHttpImageGetter(holder.commentContent));
                // Looks up the drawable by a name built from the vip value. For example, vip 2
                // gives "icon_vip2". getIdentifier returns 0 when no drawable has that name.
                int drawableId = getResources().getIdentifier("icon_vip" + commentReplyBean.comment.vip, "drawable", getPackageName());
                holder.vip.setImageResource(drawableId);

                // The text's line count, measured once laid out, decides whether the button shows.
                CommentFoldUtils.fold(holder.commentContent, holder.open);
                holder.userName.setText(""+commentReplyBean.comment.nikeName);
                // Switches by comparing the button's current text. When it reads open2, the
                // comment expands to unlimited lines and the button shows close; otherwise the
                // comment goes back to 3 lines.
                holder.open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.open.getText().equals(getString(R.string.open2))) {
                            holder.open.setText(getString(R.string.close));
                            holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            holder.open.setText(getString(R.string.open2));
                            holder.commentContent.setMaxLines(3);
                        }
                    }
                });

                // Only the exact value "Y" shows the pin mark. INVISIBLE keeps its space in the
                // layout.
                if ("Y".equals(commentReplyBean.comment.isTop)) {
                    holder.top.setVisibility(View.VISIBLE);
                } else {
                    holder.top.setVisibility(View.INVISIBLE);
                }
            }

            // The two instanceof checks can't both match, because each holder comes from one view
            // type.
            if (viewHolder instanceof CommentViewHolder) {
                CommentViewHolder holder = (CommentViewHolder) viewHolder;
                // Subtracts 1 because the header takes position 0.
                CommentReplyBean.ListBean listBean = mList.get(position-1);
                com.core.tool.image.ImageLoader.get().display(mContext,holder.userHeadImage,listBean.image);
                // Replies are set as plain text, while the header comment goes through setHtml
                // with network images.
                holder.commentContent.setText(listBean.replyContent);
                holder.timeAgo.setText(listBean.createTime);
                int drawableId = getResources().getIdentifier("icon_vip" + listBean.vip, "drawable", getPackageName());
                holder.vip.setImageResource(drawableId);

                CommentFoldUtils.fold(holder.commentContent, holder.open);
                holder.userName.setText(""+listBean.nikeName);
                holder.open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.open.getText().equals(getString(R.string.open2))) {
                            holder.open.setText(getString(R.string.close));
                            holder.commentContent.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            holder.open.setText(getString(R.string.open2));
                            holder.commentContent.setMaxLines(3);
                        }
                    }
                });

                if ("Y".equals(listBean.isTop)) {
                    holder.top.setVisibility(View.VISIBLE);
                } else {
                    holder.top.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows at all. An empty list still gives 1 row, the header.
            return mList == null ? 0 : mList.size() + 1;
        }
    }

    /**
     * Holder for reply rows. It hides the count and niu views but keeps their space.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;
        ImageView vip;
        TextView userName;
        HtmlTextView commentContent;
        TextView timeAgo,commentCount,open,niuComment,bookCommentText;
        ImageView top;
        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            vip = itemView.findViewById(R.id.vipImage);
            top = itemView.findViewById(R.id.top);
            userName = itemView.findViewById(R.id.userName);
            commentContent = itemView.findViewById(R.id.commentContentText);
            open = itemView.findViewById(R.id.open);
            timeAgo = itemView.findViewById(R.id.timeAgo);
            commentCount = itemView.findViewById(R.id.commentCount);
            niuComment = itemView.findViewById(R.id.niuComment);
            bookCommentText = itemView.findViewById(R.id.bookCommendText);

            niuComment.setVisibility(View.INVISIBLE);
            commentCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holder for the header row. It has a white background, and time, niu and count are removed
     * from the layout.
     */
    class CommentViewHolder0 extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;
        ImageView vip;
        TextView userName;
        HtmlTextView commentContent;
        TextView timeAgo,commentCount,open,niuComment,bookCommentText;
        ImageView top;
        ConstraintLayout rootView;
        public CommentViewHolder0(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            rootView.setBackgroundColor(Color.WHITE);
            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            vip = itemView.findViewById(R.id.vipImage);
            top = itemView.findViewById(R.id.top);
            userName = itemView.findViewById(R.id.userName);
            commentContent = itemView.findViewById(R.id.commentContentText);
            open = itemView.findViewById(R.id.open);
            timeAgo = itemView.findViewById(R.id.timeAgo);
            commentCount = itemView.findViewById(R.id.commentCount);
            niuComment = itemView.findViewById(R.id.niuComment);
            bookCommentText = itemView.findViewById(R.id.bookCommendText);

            timeAgo.setVisibility(View.GONE);
            niuComment.setVisibility(View.GONE);
            commentCount.setVisibility(View.GONE);
        }
    }


    /**
     * Html.ImageGetter that returns an empty drawable right away and fills it when the image
     * loader finishes.
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    // Gives the drawable the bitmap's size. Setting the same text again then makes
                    // the TextView measure and draw the image span at that size.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Draws its bitmap at the top-left corner once one has been set; until then it draws nothing.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
