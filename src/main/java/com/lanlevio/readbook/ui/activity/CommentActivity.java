/*
 * Shows the comment area for a book as one list: a book-info row, a tab row that switches between
 * ordinary comments and book reviews, then one row per comment. init wires the refresh layout,
 * adapter and write button, and process asks the presenter for page 1. The presenter's callbacks
 * (getDataSuccess, getDataException, getDataError, getDataComplete and the like/pin/publish
 * successes) update the list. Shared fields page, isLoadingMore, isBookComment, commentBean and
 * clickNiuPosition carry state between the requests and their callbacks. The FROM_VOICE intent
 * extra switches the fetch, write and publish paths to the audio-book variants.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.contract.CommentContract;
import com.lanlevio.readbook.listenerinterface.SimpleTextWatcher;
import com.lanlevio.readbook.presenter.CommentPresenter;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.widgets.CustomeDividerItemDecoration;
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

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 描述: 评论/书评activity
 */
public class CommentActivity extends MVPBaseActivity<CommentContract.Presenter, CommentContract.View> implements CommentContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound by ButterKnife.bind in init; these views stay null until that call runs, so init binds
     * before touching refreshLayout, recyclerView or the input panel.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.commentRecyclerView)
    RecyclerView recyclerView;
    /**
     * Inline input panel. Voice mode shows or hides it from the write button, and a successful
     * publish hides it again.
     */
    @BindView(R.id.replyCommentRootView)
    LinearLayout replyCommentRootView;
    @BindView(R.id.commentLength)
    TextView commentLength;
    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.send)
    TextView send;

    /**
     * Intent extra key for the book id read by the request and publish methods.
     */
    public static final String BOOK_ID = "bookId";
    private Unbinder unbinder;
    /**
     * One-based page index sent with every request. Refresh, a tab switch and a successful pin
     * reset it to 1. onLoadMore raises it by one, and the failure callbacks lower it again while a
     * load-more is pending.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    /**
     * Adapter view types: position 0 is the book row, position 1 the tab row, and every later
     * position is a comment. commentTextType is also the default TYPE extra, which selects the
     * book-level query in voice mode.
     */
    public static final int bookInfoType = 0;
    public static final int commentTextType = 1;
    public static final int listType = 2;
    /**
     * Category codes passed to the presenter: "1" for ordinary comments and "3" for book reviews.
     * The voice chapter query passes "2" inline instead.
     */
    public static final String commentString = "1";
    public static final String bookCommentString = "3";
    /**
     * List index, not adapter position, of the comment most recently liked. It is stored just
     * before clickNiu so clickNiuSuccess knows which entry to update. A second tap before the
     * reply arrives overwrites it.
     */
    private int clickNiuPosition;

    private CommentAdapter commentAdapter;
    /**
     * Latest first-page response. The two header rows and the pin check read book data and counts
     * from it. Load-more responses only append comments and do not replace it.
     */
    private CommentBean commentBean;
    /**
     * True from onLoadMore until getDataComplete. It makes getDataSuccess append instead of
     * replace, and makes the failure callbacks roll page back.
     */
    private boolean isLoadingMore;
    /**
     * Mirrors the checked state of the book-review tab. It picks the request method, the send
     * length limits, the counter text and the per-row review label.
     */
    private boolean isBookComment;
    /**
     * Extra keys. startMe writes AudioName, ChapterId and TYPE only when fromVOice is true;
     * otherwise readers get their defaults (false, null or commentTextType).
     */
    public static final String FROM_VOICE = "fromVOice";
    public static final String AudioName = "audioName";
    public static final String ChapterId = "chapterId";
    public static final String TYPE = "type";

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to Umeng analytics, paired with the onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Plain book entry: not voice, so the empty audio and chapter values and the type are never
     * written to the intent.
     */
    public static void startMe(Context context, String bookId) {
        startMe(context, bookId, false, "", "", commentTextType);
    }

    /**
     * Builds the launch intent. When fromVOice is false, only BOOK_ID and FROM_VOICE are set, so
     * requestCommentData later takes the non-voice branch.
     */
    public static void startMe(Context context, String bookId, boolean fromVOice, String audioName, String chapterId, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(FROM_VOICE, fromVOice);
        if (fromVOice) {
            intent.putExtra(AudioName, audioName);
            intent.putExtra(ChapterId, chapterId);
            intent.putExtra(TYPE, type);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Only the left title-bar button is handled, and it closes the screen.
        if (eventCode == Config.LEFT)
            finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Universal Image Loader must be initialised before ImageLoader.getInstance() is used to
        // load images, as URLImageParser does.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Must run before any bound view below is used, or refreshLayout and recyclerView would
        // still be null.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getString(R.string.commendArea));
        //获取数据
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Starts with a null list, so getItemCount is 0 and no header rows bind until the first
        // success sets commentBean.
        commentAdapter = new CommentAdapter(CommentActivity.this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomeDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(commentAdapter);
        // Write button: requires login first. Outside voice mode it opens the separate write
        // screen. In voice mode it also requires a bound phone number, then toggles the inline
        // input panel.
        findViewById(R.id.writeCommentLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去写书评
                //先判断是否登录
                if (!AppUtils.isLoginWithOpenLoginActivity(CommentActivity.this)) {
                    ToastUtil.showToast(CommentActivity.this, getString(R.string.pleaseLogin));
                    return;
                }
                /**判断是否是有声的评论，不是的话跳到写评论页*/
                boolean isVoice = getIntent().getBooleanExtra(FROM_VOICE, false);
                if (!isVoice) {
                    IWantCommentActivity.startMe(CommentActivity.this, getIntent().getStringExtra(BOOK_ID) + "");
                } else {
                    if (!AppUtils.isHaveMobile(CommentActivity.this)) {
                        ToastUtil.showToast(CommentActivity.this, getString(R.string.bingPhoneNumber));
                        return;
                    }
                    // Each tap flips the panel, so a second tap closes it.
                    if (replyCommentRootView.getVisibility() == View.GONE) {
                        replyCommentRootView.setVisibility(View.VISIBLE);
                    } else {
                        replyCommentRootView.setVisibility(View.GONE);
                    }
                    send.setVisibility(View.VISIBLE);
                    //显示输入评论窗口
                    if (isBookComment) {
                        commentLength.setText("0 / 800");
                    } else {
                        commentLength.setText("0 / 300");
                    }
                    // Counts trimmed characters. In review mode, below the 300 minimum the counter
                    // shows "< 300", from 300 on it shows "/ 800". For example, 120 characters
                    // gives "120 < 300" and 450 gives "450 / 800".
                    inputComment.addTextChangedListener(new SimpleTextWatcher() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            super.afterTextChanged(s);
                            int length = s.toString().trim().length();
                            if (isBookComment) {
                                if (length < 300) {
                                    commentLength.setText(length + " < 300");
                                } else {
                                    commentLength.setText(length + " / 800");
                                }
                            } else {
                                commentLength.setText(length + " / 300");
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // First load. page is still 1 and isLoadingMore false, so the result replaces the list.
        requestCommentData();
    }

    /**
     * Voice mode with TYPE equal to commentTextType fetches book-level comments by BOOK_ID with
     * code "1". Any other TYPE fetches by ChapterId with "2". Non-voice mode sends the stored
     * customer id (empty when none is stored), the book id and code "1". All branches use the
     * current page.
     */
    private void requestCommentData() {
        //判断是否是有声书
        boolean isVoice = getIntent().getBooleanExtra(FROM_VOICE, false);
        if (isVoice) {
            int type = getIntent().getIntExtra(TYPE, commentTextType);
            if (type == commentTextType) {
                getPresenter().getVoiceData(getIntent().getStringExtra(BOOK_ID), commentString, page, pageNum);
            } else {
                getPresenter().getVoiceData(getIntent().getStringExtra(ChapterId), "2", page, pageNum);
            }
        } else {
            getPresenter().getData(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(BOOK_ID), commentString, page, pageNum);
        }
    }

    /**
     * Book reviews always use the non-voice endpoint with code "3", whatever FROM_VOICE holds.
     */
    private void requestBookCommentData() {
        getPresenter().getData(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(BOOK_ID), bookCommentString, page, pageNum);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_comment;
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // loadingViewRoot belongs to the base activity. getDataComplete hides it again.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page. For
        // example, if page 2 fails, page drops back to 1 and the next pull requests 2 again.
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String errorMsg) {
        if (isLoadingMore) {
            page--;
        }
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void getDataComplete() {
        // Clears the load-more flag and stops both the refresh and load-more animations, whichever
        // of them started the request.
        isLoadingMore = false;
        loadingViewRoot.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected CommentContract.Presenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void getDataSuccess(CommentBean commentBean) {
        // Load-more appends only a non-empty page, and only when a list already exists; otherwise
        // it shows the no-more-data toast.
        if (isLoadingMore) {
            if (commentBean != null && commentBean.comments != null && commentBean.comments.size() != 0 && commentAdapter.mList != null) {
                commentAdapter.mList.addAll(commentBean.comments);
                commentAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this, getString(R.string.noMoreData));
            }
        } else {
            // First-page path replaces both the header data and the list. A null response sets the
            // list to null, which drops the item count to 0 so even the header rows disappear.
            this.commentBean = commentBean;
            commentAdapter.mList = commentBean == null ? null : commentBean.comments;
            commentAdapter.notifyDataSetChanged();
            if (commentBean == null || commentBean.comments == null || commentBean.comments.size() == 0)
                ToastUtil.showToast(this, getString(R.string.noData));
        }
    }

    @Override
    public void clickNiuSuccess() {
        // Marks the stored entry as liked and raises its count. The notified position adds 2 for
        // the header rows: list index 0 is adapter position 2.
        commentAdapter.mList.get(clickNiuPosition).isFabulous = 1;
        commentAdapter.mList.get(clickNiuPosition).saveNumber++;
        commentAdapter.notifyItemChanged(clickNiuPosition + 2);
    }

    @Override
    public void commentPublishSuccess() {
        // Hides the panel and shows a toast. The list is not reloaded here.
        replyCommentRootView.setVisibility(View.GONE);
        ToastUtil.showToast(this, getString(R.string.commentSuccess));
    }

    @Override
    public void getPublishVoiceCommentSuccess() {
        replyCommentRootView.setVisibility(View.GONE);
        ToastUtil.showToast(this, getString(R.string.commentSuccess));
    }

    @Override
    public void commentTopSuccess() {
        // Reloads page 1 of the current tab so the pinned comment shows in its new place.
        page = 1;
        if (isBookComment) {
            requestBookCommentData();
        } else {
            requestCommentData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh restarts at page 1. isLoadingMore is false here, so the result replaces
        // the list.
        page = 1;
        if (isBookComment) {
            requestBookCommentData();
        } else {
            requestCommentData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request so it carries the next page, and the flag makes
        // getDataSuccess append the result.
        page++;
        isLoadingMore = true;
        if (isBookComment) {
            requestBookCommentData();
        } else {
            requestCommentData();
        }
    }

    /**
     * Placeholder drawable that draws nothing until bitmap is set, then draws it at the top-left
     * corner using the drawable's own paint.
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

    /**
     * Html.ImageGetter that returns an empty URLDrawable at once and fills it when Universal Image
     * Loader finishes loading the source URL.
     */
    public class URLImageParser implements Html.ImageGetter {

        TextView mTextView;

        public URLImageParser(TextView mTextView) {
            this.mTextView = mTextView;
        }


        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            // get the actual source
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Bounds come from the loaded bitmap. Until then the placeholder has no size
                    // set here, so it takes no room in the text.
                    urlDrawable.bitmap = loadedImage;
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    // Setting the same text again makes the TextView lay out with the new drawable
                    // bounds; invalidate alone only redraws.
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Maps adapter positions onto mList with an offset of two header rows: position p greater than
     * 1 shows mList.get(p - 2). The count is mList.size() + 2, or 0 when mList is null.
     */
    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        List<CommentBean.CommentsBean> mList;

        public CommentAdapter(Context mContext, List<CommentBean.CommentsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        /**
         * Replaces the list reference without notifying the RecyclerView.
         */
        public void setData(List<CommentBean.CommentsBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Chooses the layout from getItemViewType: book row, tab row, or the comment layout
            // for every other type.
            if (viewType == bookInfoType) {
                return new BookInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_book, parent, false));
            } else if (viewType == commentTextType) {
                return new CommentTextHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_book_comment, parent, false));
            } else {
                return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //绑定数据
            if (holder instanceof BookInfoHolder) {
                //图片
                com.core.tool.image.ImageLoader.get().display(CommentActivity.this, ((BookInfoHolder) holder).bookImageView,
                        commentBean.book.cover);
                ((BookInfoHolder) holder).bookName.setText(commentBean.book.bookName);
                ((BookInfoHolder) holder).bookAuthor.setText(getString(R.string.author) + commentBean.book.bookAuthor);
                ((BookInfoHolder) holder).readPeopleCount.setText(commentBean.book.readNum + getString(R.string.peopleRead));
                ((BookInfoHolder) holder).commentPeopleCount.setText(commentBean.book.commentNum + getString(R.string.peopleComment));
            }
            // Adds counts to the tab labels only when the response supplies them.
            if (holder instanceof CommentTextHolder) {
                if (!TextUtils.isEmpty(commentBean.commentsNum)) {
                    ((CommentTextHolder) holder).commentCheckBox.setText(getResources().getString(R.string.commend) + "(" + commentBean.commentsNum + ")");
                }
                if (!TextUtils.isEmpty(commentBean.bookCommentsNum)) {
                    ((CommentTextHolder) holder).bookCommentCheckBox.setText(getResources().getString(R.string.bookCommend) + "(" + commentBean.bookCommentsNum + ")");
                }
            }
            if (holder instanceof CommentViewHolder) {
                // List index captured for the click handlers below, two less than the adapter
                // position.
                final int position_ = position - 2;
                final CommentViewHolder viewHolder = (CommentViewHolder) holder;
                final CommentBean.CommentsBean commentsBean = mList.get(position - 2);
                //拼接数据
                int resoutseId = commentsBean.isFabulous == 1 ? R.drawable.icon_red_niu : R.drawable.icon_niu;
                viewHolder.niuComment.setCompoundDrawablesRelativeWithIntrinsicBounds(resoutseId, 0, 0, 0);
                com.core.tool.image.ImageLoader.get().display(mContext, viewHolder.userHeadImage, commentsBean.image);
                // Posted so it runs after layout, when getLineCount is known. Over three lines it
                // collapses the text to three and shows the expand toggle; otherwise it hides the
                // toggle.
                viewHolder.commentContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHolder.commentContent.getLineCount() > 3) {
                            //显示展开收缩
                            viewHolder.open.setVisibility(View.VISIBLE);
                            viewHolder.commentContent.setMaxLines(3);
                        } else {
                            viewHolder.open.setVisibility(View.GONE);
                        }
                    }
                });

                // HtmlHttpImageGetter loads images referenced inside the comment HTML.
                viewHolder.commentContent.setHtml(commentsBean.commentContent, new HtmlHttpImageGetter(viewHolder.commentContent));
                if (TextUtils.isEmpty(commentsBean.propsImage)) {
                    viewHolder.propImage.setVisibility(View.GONE);
                } else {
                    viewHolder.propImage.setVisibility(View.VISIBLE);
                    // URLs ending in ".png" go to the static loader; every other URL goes to the
                    // GIF loader.
                    if (commentsBean.propsImage.endsWith(".png")) {
                        BmsgImageLoader.showImage(CommentActivity.this, commentsBean.propsImage,
                                viewHolder.propImage);
                    } else {
                        BmsgImageLoader.showImageGif(CommentActivity.this, commentsBean.propsImage,
                                viewHolder.propImage);
                    }
                }
                viewHolder.timeAgo.setText(commentsBean.updateTime);
                viewHolder.bookCommentText.setVisibility(isBookComment ? View.VISIBLE : View.GONE);
                viewHolder.niuComment.setText(commentsBean.saveNumber + "");
                viewHolder.commentCount.setText(commentsBean.replayNum + "");
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到评论回复页面
                        if (!AppUtils.isLoginWithOpenLoginActivity(CommentActivity.this)) {
                            return;
                        }
                        CommentReplyActivity.startMe(CommentActivity.this, commentsBean.commentId + "");
                    }
                });
                // Badge drawable is looked up by name, so vip 2 resolves "icon_vip2".
                // getIdentifier returns 0 when no such drawable exists.
                int vipId = getResources().getIdentifier("icon_vip" + commentsBean.vip, "drawable", getPackageName());
                viewHolder.vip.setImageResource(vipId);
                // Resets a recycled row to full height with the toggle hidden. The runnable posted
                // above runs later and decides the final collapsed state from the new line count.
                if (viewHolder.commentContent.getMaxLines() >= 3) {
                    viewHolder.commentContent.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.open.setText(getString(R.string.open2));
                    viewHolder.open.setVisibility(View.GONE);
                } else {
                    viewHolder.open.setVisibility(View.GONE);
                }
                viewHolder.userName.setText(commentsBean.nikeName + "");
                viewHolder.voiceVip.setVisibility("Y".equals(commentsBean.isMonthUser) ? View.VISIBLE : View.GONE);
                // The toggle label acts as the state: showing open2 means the text is collapsed,
                // so a tap expands it and switches the label to close.
                viewHolder.open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.open.getText().equals(getString(R.string.open2))) {
                            viewHolder.open.setText(getString(R.string.close));
                            viewHolder.commentContent.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            viewHolder.open.setText(getString(R.string.open2));
                            viewHolder.commentContent.setMaxLines(3);
                        }
                    }
                });
                // A pin action is offered only when the book allows author pinning and this
                // comment is not pinned yet. A successful pin reloads the list through
                // commentTopSuccess.
                if ("Y".equals(commentBean.book.authorIsTop)) {
                    if ("N".equals(commentsBean.isTop)) {
                        //说明没有置顶
                        viewHolder.canTop.setVisibility(View.VISIBLE);
                        viewHolder.canTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去置顶
                                getPresenter().commentTop(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), commentsBean.commentId + "", commentBean.book.bookId + "");
                            }
                        });
                    } else {
                        viewHolder.canTop.setVisibility(View.GONE);
                    }
                }
                if ("Y".equals(commentsBean.isTop)) {
                    viewHolder.top.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.top.setVisibility(View.GONE);
                }
                // Like: requires login, stores the list index for clickNiuSuccess, then sends the
                // comment id. Both branches of the ternary read the entry bound at this position.
                viewHolder.niuComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isLoginWithOpenLoginActivity(CommentActivity.this)) {
                            return;
                        }
                        clickNiuPosition = position_;
                        getPresenter().clickNiu(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), isBookComment ? (commentsBean.commentId + "") : (mList.get(position_).commentId + ""), 1);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Two header rows are added to the comments, but nothing is shown while the list is
            // null.
            return mList == null ? 0 : mList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return bookInfoType;
            } else if (position == 1) {
                return commentTextType;
            } else {
                return listType;
            }
        }
    }

    class BookInfoHolder extends RecyclerView.ViewHolder {

        ImageView bookImageView;
        TextView bookName;
        TextView bookAuthor;
        TextView readPeopleCount;
        TextView commentPeopleCount;


        public BookInfoHolder(View itemView) {
            super(itemView);
            bookImageView = itemView.findViewById(R.id.iv_dashen_img);
            bookName = itemView.findViewById(R.id.tv_book_name);
            bookAuthor = itemView.findViewById(R.id.tv_book_author);
            readPeopleCount = itemView.findViewById(R.id.tv_book_desc1);
            commentPeopleCount = itemView.findViewById(R.id.tv_book_desc2);

        }

    }

    /**
     * The two checkboxes act as exclusive tabs. Checking one unchecks the other and reloads page 1
     * of its category. In voice mode the review tab is hidden.
     */
    class CommentTextHolder extends RecyclerView.ViewHolder {
        CheckBox commentCheckBox;
        CheckBox bookCommentCheckBox;

        public CommentTextHolder(View itemView) {
            super(itemView);
            commentCheckBox = itemView.findViewById(R.id.commendText);
            bookCommentCheckBox = itemView.findViewById(R.id.bookCommend);
            //判断是否是有声书
            boolean isVoice = getIntent().getBooleanExtra(FROM_VOICE, false);
            if (isVoice) {
                bookCommentCheckBox.setVisibility(View.GONE);
            }
            commentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the review box below fires that box's listener with false, which
                    // clears isBookComment before requestCommentData runs.
                    if (isChecked) {
                        //点击的是评论区
                        page = 1;
                        bookCommentCheckBox.setChecked(false);
                        //调用接口
                        requestCommentData();
                    }
                }
            });
            bookCommentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tracks the checked state directly. Unchecking the comment box fires its
                    // listener with false, which does nothing.
                    isBookComment = isChecked;
                    if (isChecked) {
                        //点击的是书评区
                        page = 1;
                        commentCheckBox.setChecked(false);
                        //调用接口
                        requestBookCommentData();
                    }
                }
            });
        }
    }

    /**
     * Caches the views of one comment row so onBindViewHolder can fill them without repeated
     * lookups.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userHeadImage;
        ImageView vip;
        ImageView top;
        HtmlTextView commentContent;
        TextView timeAgo;
        TextView userName;
        TextView open;
        ImageView canTop;
        ConstraintLayout rootView;
        ImageView propImage;
        TextView commentCount;
        TextView niuComment;
        TextView bookCommentText;
        ImageView voiceVip;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            vip = itemView.findViewById(R.id.vipImage);
            top = itemView.findViewById(R.id.top);
            commentContent = itemView.findViewById(R.id.commentContentText);
            open = itemView.findViewById(R.id.open);
            userName = itemView.findViewById(R.id.userName);
            timeAgo = itemView.findViewById(R.id.timeAgo);
            rootView = itemView.findViewById(R.id.rootView);
            commentCount = itemView.findViewById(R.id.commentCount);
            niuComment = itemView.findViewById(R.id.niuComment);
            bookCommentText = itemView.findViewById(R.id.bookCommendText);
            canTop = itemView.findViewById(R.id.topAction);
            propImage = itemView.findViewById(R.id.propImage);
            voiceVip = itemView.findViewById(R.id.voiceVip);
        }
    }

    /**
     * Validates the trimmed text. A review must be 300 to 800 characters: 250 gives the too-short
     * toast, 300 is accepted and 801 is too long. A comment must be at most 300 characters. Voice
     * mode publishes through the audio endpoint with the chapter and audio extras; otherwise it
     * calls publishComment with the category code.
     */
    @OnClick(R.id.send)
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.send:
                String content = inputComment.getText().toString().trim();
                if (isBookComment) {
                    if (content.length() < 300) {
                        ToastUtil.showToast(this, getString(R.string.commentContentLengthShor));
                    } else if (content.length() > 800) {
                        ToastUtil.showToast(this, getString(R.string.commentContentLengthLong));
                    } else {
                        //发布书评
                        getPresenter().publishComment(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(BOOK_ID), bookCommentString, content);
                    }
                } else {
                    if (content.length() > 300) {
                        ToastUtil.showToast(this, getString(R.string.commentContentLengthLong));
                    } else {
                        //判断是否是有声书
                        boolean isVoice = getIntent().getBooleanExtra(FROM_VOICE, false);
                        if (isVoice) {
                            getPresenter().getPublishVoiceComment(getIntent().getStringExtra(BOOK_ID), getIntent().getStringExtra(AudioName),
                                    2, getIntent().getStringExtra(ChapterId), SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), content);
                        } else {
                            getPresenter().publishComment(SharedPreferencesUtils.getSharedPreferences(CommentActivity.this).getString("customerIdString", ""), getIntent().getStringExtra(BOOK_ID), commentString, content);
                        }
                    }
                }
                break;
        }
    }
}
