/*
 * Shows one book's detail page and the actions around it: shelf, reading, paid subscription,
 * sharing, poster, comments, likes and rewards. `process` and `onResume` call `getBookCoverData`,
 * which asks the presenter for the data. The presenter answers through the
 * `BookCoverContract.View` callbacks below. On success, `getBookCoverSuccess` stores the bean in
 * `mBookCoverBean`, fills the bottom bar and rebuilds the page as a list of single-purpose
 * delegate adapters on one `VirtualLayoutManager`. Each section binds lazily from the shared
 * `mBookCoverBean`. `isNeedUpdate` and `clickNiuPosition` carry state from a tap to a later
 * refetch or to the like-success callback.
 */
package com.lanlevio.readbook.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.NewChargeFragment;
import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookCoverContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.presenter.BookCoverPresenter;
import com.lanlevio.readbook.ui.ReadBmsgBookActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.MathUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ShareUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.ShareDialog;
import com.core.tool.net.BaseModel;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.haozhang.lib.SlantedTextView;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 描述：书籍封面界面
 */

public class BookCoverActivity extends MVPBaseActivity<BookCoverContract.Presenter, BookCoverContract.View> implements BookCoverContract.View {

    /**
     * Hosts every page section; its layout manager is set in `initRecyclerView`, and a fresh
     * `DelegateAdapter` is attached on each successful load.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Bottom-bar shelf button; its text doubles as state, since `onViewClick` only adds to the
     * shelf while it reads the `addShelf` string.
     */
    @BindView(R.id.isKeepBookShelf)
    TextView isKeepBookShelf;
    @BindView(R.id.isReadBook)
    TextView isReadBook;
    @BindView(R.id.bookPrice)
    TextView bookPrice;

    /**
     * Holds the ButterKnife binding created in `init`.
     */
    private Unbinder unbinder;
    /**
     * Created once in `initRecyclerView`; every `DelegateAdapter` built in `getBookCoverSuccess`
     * is attached to this same manager.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Ordered section adapters; the order they are added in `getBookCoverSuccess` is the order
     * they appear on screen.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Rebuilt on every successful load; `clickNiuSuccess` uses it to refresh one row by its
     * position.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Screen width in pixels, used to size grid cells, reward cells and comment cards.
     */
    private int mScreenWidth;
    /**
     * 15dp in pixels (for example 45 at density 3), the standard margin and padding throughout the
     * page.
     */
    private int mDp15;
    /**
     * Latest data from the presenter; null until the first success, which is why every tap handler
     * checks it first.
     */
    private BookCoverBean mBookCoverBean;
    /**
     * Pulsing scale animation for the poster icon; built in `init`, started in `onStart` and
     * cancelled in `onStop`.
     */
    private AnimatorSet mAnimatorSetScale;
    /**
     * Index of the comment whose like button was last tapped; `clickNiuSuccess` reads it when the
     * server confirms, so only the most recent tap is tracked.
     */
    private int clickNiuPosition;
    /**
     * Once set before leaving for another screen, it makes `onResume` refetch the page so shelf,
     * reading or reward changes show on return.
     */
    private boolean isNeedUpdate;

    /**
     * Opens the cover page for `bookId`; the related-book rows also use it to stack another cover
     * page on top of this one.
     */
    public static void startMe(Context context, String bookId) {
        Intent intent = new Intent(context, BookCoverActivity.class);
        // `FLAG_ACTIVITY_NEW_TASK` lets callers start this screen from a non-Activity `Context`.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected BookCoverContract.Presenter createPresenter() {
        return new BookCoverPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_book_cover_copy;
    }

    /**
     * eventCode 0 is the back button, 2 is share, and 4 is the poster button.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        // Back closes the page without any other cleanup here.
        if (eventCode == Config.LEFT) {
            finish();

        } else if (eventCode == Config.RIGHT_IMAGE) {
            // Sharing needs the loaded book fields, so taps before the first successful load do
            // nothing.
            if (mBookCoverBean == null || mBookCoverBean.book == null) {
                return;
            }

            // The dialog reports the chosen channel through `shareType`, and each branch forwards
            // that same value to `ShareUtils`.
            ShareDialog shareDialog = new ShareDialog(BookCoverActivity.this);
            shareDialog.setClickShareListener(new ShareDialog.ClickShareListener() {
                @Override
                public void onClickShare(int shareType) {
                    // Every share call passes the same URL, title and cover fields, each turned
                    // into a string with `+ ""`, so a null field becomes the text "null".
                    switch (shareType) {
                        case ShareDialog.SHARE_FRIEND_CIRCLE:
                        case ShareDialog.WECHAT_FRIEND:
                            // The friend-circle and friend targets share one call;
                            // `ShareGetBitmapListener` shows the loading dialog while the share
                            // image loads.
                            ShareUtils.weChatShare(BookCoverActivity.this, mBookCoverBean.book.shareUrl + "", mBookCoverBean.book.biaoTi + "", mBookCoverBean.book.shareTitle + "",
                                    mBookCoverBean.book.shareCover + "", new ShareGetBitmapListener(), shareType,
                                    mBookCoverBean.book.friendInfo + "");
                            break;
                        case ShareDialog.QQ_ZONE:
                        case ShareDialog.QQ_FRIEND:
                            // Both QQ targets share this call; its callback only reports the
                            // result to the user as a toast.
                            ShareUtils.qqShare(BookCoverActivity.this, mBookCoverBean.book.shareUrl + "", mBookCoverBean.book.biaoTi + "", mBookCoverBean.book.shareTitle + "",
                                    mBookCoverBean.book.shareCover + "", shareType, new QQShareResultCallBack() {
                                @Override
                                public void onComplete(Object response) {
                                    ToastUtil.showToast(BookCoverActivity.this, getString(R.string.shareSuccess));
                                }

                                @Override
                                public void onError(UiError uiError) {
                                    ToastUtil.showToast(BookCoverActivity.this, getString(R.string.shareFailure));

                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.showToast(BookCoverActivity.this, getString(R.string.cancelShare));

                                }
                            });
                            break;
                        case ShareDialog.WEI_BO:
                            // The Weibo branch reuses the bitmap listener for loading feedback and
                            // passes no `shareType`.
                            ShareUtils.weiBoShare(BookCoverActivity.this, mBookCoverBean.book.shareUrl + "", mBookCoverBean.book.biaoTi + "", mBookCoverBean.book.shareTitle + "",
                                    mBookCoverBean.book.shareCover + "", new ShareGetBitmapListener());
                            break;
                    }
                }
            });
            shareDialog.show();

        } else if (eventCode == Config.RIGHT_IMAGE_GIF) {
            // Like sharing, the poster needs the loaded book, so taps before the data arrives are ignored.
            if (mBookCoverBean == null || mBookCoverBean.book == null) {
                return;
            }
            // Opens the poster screen with type "1" and the current book id.
            PosterActivity.startMe(BookCoverActivity.this, "1", mBookCoverBean.book.bookId + "", "");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must run before the bound views are used by `setBookCoverTitle` and
        // `initRecyclerView` below.
        unbinder = ButterKnife.bind(BookCoverActivity.this);
        mScreenWidth = ScreenUtils.getScreenWidth(BookCoverActivity.this);
        // Caches 15dp as whole pixels so the adapters need not convert it on each bind.
        mDp15 = ScreenUtils.convertDpToPixelInt(BookCoverActivity.this, 15);
        // `rewardColors`, `rewardRes` and `orderStr` are parallel arrays indexed by reward slot 0
        // to 2, so a slot's color, badge and rank label match.
        rewardColors = new int[]{getResources().getColor(R.color.c_fd4141), getResources().getColor(R.color.c_f9a716), getResources().getColor(R.color.c_7d99ff)};
        rewardRes = new int[]{R.drawable.icon_dashang1, R.drawable.icon_dashang2, R.drawable.icon_dashang3};
        orderStr = new int[]{R.string.first, R.string.two, R.string.three};
        // The title setup also builds `mAnimatorSetScale`, so it must run before `onStart` starts
        // the animation.
        setBookCoverTitle();
        initRecyclerView();
    }

    /**
     * Three entries each, filled in `init`; `setRewardData` and `setNoRewardData` index them by
     * grid position, which is always 0 to 2 there.
     */
    private int[] rewardColors;
    private int[] rewardRes;
    private int[] orderStr;

    /**
     * The title bar shows no text, a share icon on the right and the poster icon beside it.
     */
    private void setBookCoverTitle() {
        setTitleBarVisiable(true);
        setTitle("");
        mRightImageView.setVisibility(View.VISIBLE);
        mRightImageView.setImageResource(R.drawable.yuedu_icon_share);
        mRightImageViewGif.setVisibility(View.VISIBLE);
        mRightImageViewGif.setImageResource(R.drawable.haibao_static);
        // Only builds the animator set; `onStart` starts it.
        scaleAnimation();
    }

    /**
     * Scales the poster icon on both axes between 0.8 and 0.5 over 500 ms, reversing forever, so
     * it pulses in place.
     */
    private void scaleAnimation() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mRightImageViewGif, "scaleX", 0.8f, 0.5f);
        animatorX.setDuration(500);
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorX.setRepeatMode(ObjectAnimator.REVERSE);


        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mRightImageViewGif, "scaleY", 0.8f, 0.5f);
        animatorY.setDuration(500);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatMode(ObjectAnimator.REVERSE);

        // `playTogether` keeps the X and Y scales in step so the icon shrinks evenly.
        mAnimatorSetScale = new AnimatorSet();
        mAnimatorSetScale.playTogether(animatorX, animatorY);

    }

    /**
     * Only the layout manager is set here; the adapter is attached later, once data arrives.
     */
    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }

    @Override
    protected void process(Bundle extras) {
        // The first load runs here; later loads come from `onResume`, a subscription, or the
        // reload view.
        getBookCoverData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refetches only after an action that set `isNeedUpdate`, so a plain return to the page
        // makes no request.
        if (isNeedUpdate) {
            getBookCoverData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the `onResume` analytics call so the session for this page is closed.
        MobclickAgent.onPause(this);


    }

    /**
     * Sends the stored customer id (empty when none is saved) and the book id from the launch
     * intent.
     */
    private void getBookCoverData() {
        getPresenter().getBookCoverData(SharedPreferencesUtils.getSharedPreferences(BookCoverActivity.this).getString("customerIdString", ""),
                getIntent().getStringExtra("bookId"));
    }

    @OnClick({R.id.isKeepBookShelf, R.id.isReadBook, R.id.bookPrice})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.isKeepBookShelf:
                if (mBookCoverBean == null || mBookCoverBean.book == null) {
                    return;
                }
                // Acts only while the button still reads the "add to shelf" text; after
                // `addShelfSuccess` changes it, further taps return here.
                if (!getString(R.string.addShelf).equals(isKeepBookShelf.getText().toString())) {
                    return;
                }

                // When logged in, the add request goes out directly; otherwise `isNeedUpdate` is
                // set so the page refetches on return from login.
                if (AppUtils.isLoginWithOpenLoginActivity(BookCoverActivity.this)) {
                    getPresenter().addToBookShelf(SharedPreferencesUtils.getSharedPreferences(BookCoverActivity.this).getString("customerIdString", ""), mBookCoverBean.book.bookId + "");
                } else {
                    isNeedUpdate = true;
                }
                break;
            case R.id.isReadBook:
                if (mBookCoverBean == null || mBookCoverBean.book == null) {
                    return;
                }
                // Set before leaving so shelf state and reading progress are reloaded when the
                // reader closes.
                isNeedUpdate=true;
                // The last argument tells the reader whether the book is already on the shelf, by
                // comparing `isKeep` with the `alreadyInShelf` string.
                ReadBmsgBookActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.bookId + "", mBookCoverBean.book.bookName + "", mBookCoverBean.book.shareUrl, mBookCoverBean.book.cover, mBookCoverBean.book.authorName, mBookCoverBean.book.averageScore + "",
                        mBookCoverBean.book.bookTypeCh, mBookCoverBean.book.site, mBookCoverBean.book.sites, 0, false, getResources().getString(R.string.alreadyInShelf).equals(mBookCoverBean.book.isKeep));
                break;
            case R.id.bookPrice:
                if (mBookCoverBean == null || mBookCoverBean.book == null) {
                    return;
                }

                // Buying requires login; when the check fails, the tap is dropped.
                if (!AppUtils.isLoginWithOpenLoginActivity(BookCoverActivity.this)) {
                    return;
                }

                // Only books not marked "N" for special pricing open the purchase sheet.
                if ("N".equals(mBookCoverBean.book.isSpecial)) {
                    return;
                }
                // The sheet gets the account balance and the special price as strings.
                NewChargeFragment adBottomDialogFragment = NewChargeFragment.getInstanceForSpecial(mBookCoverBean.book.accountMoney + "", mBookCoverBean.book.specialPrice + "");
                adBottomDialogFragment.show(getFragmentManager(), "NewChargeFragment");
                adBottomDialogFragment.setOnClickListener(new NewChargeFragment.OnClickListener() {
                    @Override
                    public void payChapter() {
                        // Subscribes the whole book using `articleId` and the constants 0 and 1;
                        // `confirmSubscribeBookSuccess` then refetches the page.
                        getPresenter().confirmSubscribeBook(SharedPreferencesUtils.getSharedPreferences(BookCoverActivity.this).getString("customerIdString", ""),
                                mBookCoverBean.book.bookId + "", mBookCoverBean.book.articleId + "", 0, 1);
                    }

                    @Override
                    public void payChapter(boolean useAccountMoney, boolean useCouponMoney) {

                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 获取书籍封面成功
     */
    @Override
    public void getBookCoverSuccess(BookCoverBean bookCoverBean) {
        // Stored before anything else, because every section's bind code reads the bean later.
        this.mBookCoverBean = bookCoverBean;
        // Without a book, no section is built and the reload view is shown instead.
        if (bookCoverBean.book != null) {
            isKeepBookShelf.setText(bookCoverBean.book.isKeep + "");
            isReadBook.setText(bookCoverBean.book.isRead + "");

            // A zero price hides the bottom price button; special-priced books get the `pay2`
            // label and a line break before the price.
            if (bookCoverBean.book.rmb == 0) {
                bookPrice.setVisibility(View.GONE);
            } else {
                bookPrice.setVisibility(View.VISIBLE);
                if ("Y".equals(bookCoverBean.book.isSpecial)) {
                    bookPrice.setText(getResources().getString(R.string.pay2) + "\n" + bookCoverBean.book.rmb + "元/本");
                } else {
                    bookPrice.setText(bookCoverBean.book.rmb + "元/本");
                }
            }

            // Clearing first keeps sections from doubling when the page reloads after `onResume`
            // or a subscription.
            adapters.clear();
            //第一项书的封面信息
            initBookCover();
            //第二项是书的信息
            initBookData();
            //第三项点击展开的图书简介
            initBookIntro();
            //第四项是点击查看目录
            initBookCatalogItem();
            //分割线
            addGrayLine();
            //第五项作者部分
            initBookAuthorItem();
            //分割线
            addGrayLine();
            //评论区标题
            addCommentTitle();
            //通过recylerview显示评论区
            initComment();
            //查看全部评论按钮
            addShowAllCommentText();
            //分割线
            addGrayLine();
            //第六项打赏部分
            initBookRewardItem();
            //分割线
            addGrayLine();
            //第八项其他书的信息标题
            addOtherLikeTitle();
            //第九项其他书的信息
            initOtherLikeImage();
            //第十项其他书的文字列表
            initOtherLikeText();
            // A new `DelegateAdapter` per load makes the page show exactly the sections just
            // built.
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);

            delegateAdapter.setAdapters(adapters);

            // Attaching the adapter is what triggers the first bind of every section.
            recyclerView.setAdapter(delegateAdapter);


        } else {
            // Reuses the error path so the user gets the tap-to-reload view.
            getDataError("");
        }


    }

    /**
     * 初始化第十项文字，从第四本书开始
     */
    private void initOtherLikeText() {
        // Lists related books from index 3 on, because the first three are shown as the image grid
        // above.
        if (mBookCoverBean.otherBook == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, mDp15, mDp15, 0);
        // Item count is min(size - 3, 7), or 0 when there are fewer than 3 books. For example, 12
        // books give 7 rows (books 3 to 9), 5 books give 2 rows and 2 books give none.
        adapters.add(new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_choiceness_bottom_text, mBookCoverBean.otherBook.size() >= 3 ? (mBookCoverBean.otherBook.size() - 3 >= 7 ? 7 : mBookCoverBean.otherBook.size() - 3) : 0, 9) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tv_category = holder.itemView.findViewById(R.id.tv_category);
                TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
                View line = holder.itemView.findViewById(R.id.line);
                line.setVisibility(View.GONE);
                // Adds 3 to skip past the grid books, so row 0 shows `otherBook[3]`.
                final BookCoverBean.OtherBookBean otherBookBean = mBookCoverBean.otherBook.get(position + 3);
                tv_category.setText(otherBookBean.bookTypeCh + "");
                tv_name.setText(otherBookBean.bookName + "");
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The row at position size - 4 gets a 15dp bottom margin and others get 18dp; for
                // 5 books that is row 1, the last one.
                if (position == mBookCoverBean.otherBook.size() - 3 - 1) {
                    layoutParams.setMargins(mDp15, 0, 0, mDp15);
                } else {
                    layoutParams.setMargins(mDp15, 0, 0, ScreenUtils.convertDpToPixelInt(BookCoverActivity.this,18));
                }
                holder.itemView.setLayoutParams(layoutParams);
                // Opens another cover page for the tapped book.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startMe(BookCoverActivity.this, otherBookBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 初始化第九项图片加文字
     */
    private void initOtherLikeImage() {
        if (mBookCoverBean.otherBook == null) {
            return;
        }
        // Three-column grid with 15dp side margins and gaps; auto-expand is off so fewer than
        // three books keep the column width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Shows the first min(size, 3) related books; the text list below starts after them.
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mBookCoverBean.otherBook.size() >= 3 ? 3 : mBookCoverBean.otherBook.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final BookCoverBean.OtherBookBean otherBookBean = mBookCoverBean.otherBook.get(position);
                ImageView imgView1 = holder.itemView.findViewById(R.id.iv_img);
                TextView tv_title_small = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgView1.getLayoutParams();

                // Three columns, two outer margins and two gaps take 4 × 15dp. On a 1080px screen
                // with 45px margins, each cell is (1080 - 180) / 3 = 300px wide.
                int width = (mScreenWidth - mDp15 * 4) / 3;
                // Keeps the 300:434 cover ratio; a 300px width gives 300 × 434 / 300 = 434px
                // height.
                int height = width * 434 / 300;
                layoutParams.height = height;

                imgView1.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(BookCoverActivity.this, otherBookBean.cover + "", imgView1, R.drawable.default_image_300_434);
                tv_title.setText(otherBookBean.bookName + "");
                tv_title_small.setText(otherBookBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startMe(BookCoverActivity.this, otherBookBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 添加其他喜欢的书籍的文字
     */
    private void addOtherLikeTitle() {
        // One-cell section header with bold 16sp text and 15dp padding on all sides but the right.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView viewById = holder.itemView.findViewById(R.id.textView);
                viewById.getPaint().setFakeBoldText(true);
                viewById.setPadding(mDp15, mDp15, 0, mDp15);
                viewById.setText("喜欢这本书的人还喜欢");
                viewById.setTextColor(getResources().getColor(R.color.c_333333));
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }


    /**
     * 页面关注作者+介绍部分
     */
    private void initBookAuthorItem() {
        if (mBookCoverBean.book == null) {
            return;
        }
        // Author card showing the avatar, name and introduction; tapping it opens the author page.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_book_cover_author, 1, 17) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CircleImageView authorImage = holder.itemView.findViewById(R.id.authorImage);
                TextView authorName = holder.itemView.findViewById(R.id.authorName);
                TextView authorWork = holder.itemView.findViewById(R.id.authorWork);
                authorWork.setText(mBookCoverBean.book.authorIntroduce + "");
                authorName.setText(mBookCoverBean.book.authorName + "");
                BmsgImageLoader.showImage(BookCoverActivity.this, mBookCoverBean.book.image + "", authorImage);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author page is keyed by `authorId` from the same book bean.
                        AuthorPageActivity.startMe(BookCoverActivity.this,mBookCoverBean.book.authorId+"");
                    }
                });
            }
        });
    }

    /**
     * 点击查看全部评论按钮
     */
    private void addShowAllCommentText() {
        // The "show all comments" button is added only when at least one comment exists.
        if (mBookCoverBean.comments == null) {
            return;
        }
        if (mBookCoverBean.comments.size() == 0) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView viewById = holder.itemView.findViewById(R.id.textView);
                viewById.setText(getResources().getString(R.string.showAllComment));
                viewById.setTextColor(getResources().getColor(R.color.c_bd84ef));
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewById.setPadding(0, mDp15, 0, mDp15);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                viewById.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * 通过recyclerview显示评论
     */
    private void initComment() {
        // A single cell that hosts a nested horizontal list of comments, instead of one vlayout
        // item per comment.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_recycler_norefresh, 1, 5) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                // A one-span horizontal staggered layout puts all comments in a single row that
                // scrolls sideways.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                // A new `CommentAdapter` on each bind reads the current comment list, so a rebind
                // after `clickNiuSuccess` shows the updated like state.
                CommentAdapter commentAdapter = new CommentAdapter(BookCoverActivity.this, mBookCoverBean.comments);
                recyclerView.setAdapter(commentAdapter);
            }
        });
    }

    /**
     * 评论区标题部分
     */
    private void addCommentTitle() {
        // Header row with a "write comment" action on the right.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView viewById = holder.itemView.findViewById(R.id.textView);
                viewById.getPaint().setFakeBoldText(true);
                viewById.setPadding(mDp15, mDp15, mDp15, mDp15);
                viewById.setText(getResources().getString(R.string.commendArea));
                viewById.setTextColor(getResources().getColor(R.color.c_333333));
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setText(getResources().getString(R.string.writComment));
                more.setTextColor(getResources().getColor(R.color.c_bd84ef));
                // Clears any compound drawables from the layout so the action shows as plain text.
                more.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing a comment needs login and a loaded book, checked in that order.
                        if (!AppUtils.isLoginWithOpenLoginActivity(BookCoverActivity.this)) {
                            return;
                        }

                        if (mBookCoverBean.book == null) {
                            return;
                        }
                        IWantCommentActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.bookId + "");

                    }
                });
            }
        });
    }


    /**
     * 打赏部分
     */
    private void initBookRewardItem() {
        // The reward section is skipped entirely when the fans list is null.
        if (mBookCoverBean.fans == null) {
            return;
        }
        // Four cells: positions 0 to 2 are the top-three reward slots and position 3 is the reward
        // action with the book's ranking.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setPadding(mDp15, mDp15, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_cover_reward, 4, 14) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout rootView = holder.itemView.findViewById(R.id.rootView);
                RecyclerView.LayoutParams rootViewLayoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                // Splits the width, minus 15dp padding on each side, into four cells with a 72:93
                // aspect. On 1080px with 45px padding, width is 247 and height is 247 × 93 / 72 =
                // 319px.
                int width = (mScreenWidth - mDp15 * 2) / 4;
                int height = width * 93 / 72;
                rootViewLayoutParams.height = height;
                rootView.setLayoutParams(rootViewLayoutParams);

                RelativeLayout rewardAction = holder.itemView.findViewById(R.id.rewardAction);
                RelativeLayout rewardRank = holder.itemView.findViewById(R.id.rewardRank);
                TextView rankNumTextView = holder.itemView.findViewById(R.id.rankNumTextView);
                // The last cell shows the ranking and starts the reward flow, or the login screen
                // when not logged in.
                if (position == 3) {
                    rankNumTextView.setText(mBookCoverBean.book.ranking + "");
                    rewardAction.setVisibility(View.VISIBLE);
                    rewardRank.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppUtils.isLogin(BookCoverActivity.this)) {
                                LoginActivity.startMe(BookCoverActivity.this);
                            } else {
                                // Marks the page for refetch so the new reward shows on return.
                                isNeedUpdate=true;
                                startRewardActivity();
                            }
                        }
                    });
                } else {
                    rewardAction.setVisibility(View.GONE);
                    rewardRank.setVisibility(View.VISIBLE);
                    SlantedTextView tagText = holder.itemView.findViewById(R.id.tagText);
                    CircleImageView userHeadImage = holder.itemView.findViewById(R.id.userHeadImage);
                    ImageView topImage = holder.itemView.findViewById(R.id.topImage);
                    TextView userName = holder.itemView.findViewById(R.id.userName);

                    // The fan count picks filled or placeholder slots: 0 fans gives three
                    // placeholders, 1 fills slot 0, 2 fills slots 0 and 1, and 3 or more fill all
                    // three.
                    switch (mBookCoverBean.fans.size()) {
                        case 0:
                            setNoRewardData(tagText, userName, topImage, userHeadImage, position, holder.itemView);

                            break;
                        // With one fan, only position 0 may read `fans.get`; positions 1 and 2
                        // would be out of range.
                        case 1:
                            if (position == 0) {
                                setRewardData(tagText, userName, topImage, userHeadImage, position);
                            } else {
                                setNoRewardData(tagText, userName, topImage, userHeadImage, position, holder.itemView);

                            }
                            break;
                        // With two fans, position 2 has no entry and gets a placeholder.
                        case 2:
                            if (position == 2) {
                                setNoRewardData(tagText, userName, topImage, userHeadImage, position, holder.itemView);

                            } else {
                                setRewardData(tagText, userName, topImage, userHeadImage, position);
                            }

                            break;
                        // Three or more fans: positions 0 to 2 all exist in the list.
                        default:
                            setRewardData(tagText, userName, topImage, userHeadImage, position);
                            break;
                    }
                }

            }
        });
    }

    /**
     * 开始打赏界面
     */
    private void startRewardActivity() {
        // Books with `signType` "C" get a one-button notice and return before the reward screen;
        // every other case falls through to `RewardActivity` with the book id.
        if (mBookCoverBean != null) {
            if (mBookCoverBean.book != null) {
                if ("C".equals(mBookCoverBean.book.signType)) {
                    MaterialDialog mMaterialDialog = new MaterialDialog(BookCoverActivity.this);
                    mMaterialDialog.isTitleShow(false).content("因版权问题,作品不能打赏")
                            .btnNum(1)
                            .btnText("我知道了")
                            .show();
                    mMaterialDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            mMaterialDialog.dismiss();
                        }
                    });
                    // Returning here keeps the reward screen from opening behind the notice.
                    return;
                }
            }


        }
        //开始打赏界面
        RewardActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.bookId + "");
    }

    /**
     * Fills a slot with the fan at the same index and gives it that rank's color, badge and label.
     */
    private void setRewardData(SlantedTextView tagText, TextView userName, ImageView topImage, CircleImageView userHeadImage, int position) {
        // `orderStr[position]` gives the rank label, so slot 0 is first, 1 second and 2 third.
        tagText.setText(getResources().getString(orderStr[position]) + "");
        BmsgImageLoader.showImage(BookCoverActivity.this, mBookCoverBean.fans.get(position).image, userHeadImage);
        userName.setText(mBookCoverBean.fans.get(position).nikeName + "");
        topImage.setImageResource(rewardRes[position]);
        userHeadImage.setBorderColor(rewardColors[position]);
        tagText.setSlantedBackgroundColor(rewardColors[position]);
    }

    /**
     * Draws an empty slot in gray with placeholder images while keeping its rank label, so the
     * three ranks stay in order.
     */
    private void setNoRewardData(SlantedTextView tagText, TextView userName, ImageView topImage, CircleImageView userHeadImage, int position, View view) {
        userHeadImage.setBorderColor(getResources().getColor(R.color.c_c5c5c5));
        tagText.setText(getResources().getString(orderStr[position]) + "");
        tagText.setSlantedBackgroundColor(getResources().getColor(R.color.c_c5c5c5));
        userHeadImage.setImageResource(R.drawable.icon_no_reward);
        topImage.setImageResource(R.drawable.icon_no_dashang);
        userName.setText(getResources().getString(R.string.iWantGo));
        // An empty slot invites a reward and opens the reward flow when tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRewardActivity();
            }
        });
    }

    /**
     * 分割线
     */
    private void addGrayLine() {
        // Reuses the plain text item as an 8dp gray divider between sections.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView viewById = holder.itemView.findViewById(R.id.textView);
                viewById.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // Replacing the layout params fixes the height at 8dp regardless of the item
                // layout.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(BookCoverActivity.this, 8));
                viewById.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 最新章节，点击进入目录
     */
    private void initBookCatalogItem() {
        // Latest chapter row; tapping it opens the catalog.
        if (mBookCoverBean.book == null) {
            return;
        }
        // Shows the latest chapter name from `articleName`.
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_book_cover_catalog, 1, 13) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView newCatalogChapter = holder.itemView.findViewById(R.id.newCatalogChapter);
                newCatalogChapter.setText(mBookCoverBean.book.articleName + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set so reading progress or shelf changes made in the catalog are
                        // reloaded on return.
                        isNeedUpdate = true;
                        // Passes the book fields as strings, whether the book is on the shelf, and
                        // the saved chapter position under the key bookId + "bookChapterPosition",
                        // which defaults to 0.
                        CatalogActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.bookId + "", mBookCoverBean.book.bookName + "",
                                mBookCoverBean.book.shareUrl + "",
                                mBookCoverBean.book.cover + "",
                                mBookCoverBean.book.authorName + "",
                                mBookCoverBean.book.averageScore + "",
                                mBookCoverBean.book.bookTypeCh + "",
                                mBookCoverBean.book.site + "",
                                mBookCoverBean.book.sites + "",
                                getResources().getString(R.string.alreadyInShelf).equals(mBookCoverBean.book.isKeep),
                                SharedPreferencesUtils.getSharedPreferences(BookCoverActivity.this).getInt(mBookCoverBean.book.bookId+"bookChapterPosition", 0));
                    }
                });
            }
        });
    }


    /**
     * 图书简介部分，点击展开或收起
     */
    private void initBookIntro() {
        // Book introduction that starts collapsed per its layout and toggles on tap.
        if (mBookCoverBean.book == null) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_book_cover_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView bookContentTextView = holder.itemView.findViewById(R.id.bookContentTextView);
                bookContentTextView.setText(mBookCoverBean.book.bookIntroduce + "");
                ImageView indicatorImage = holder.itemView.findViewById(R.id.indicatorImage);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // More than 3 max lines counts as expanded, so a tap collapses it to 3
                        // lines with a down arrow; otherwise a tap removes the line limit and
                        // shows an up arrow.
                        if (bookContentTextView.getMaxLines() > 3) {
                            bookContentTextView.setMaxLines(3);
                            indicatorImage.setImageResource(R.drawable.arrow_down);
                        } else {
                            indicatorImage.setImageResource(R.drawable.arrow_up);
                            bookContentTextView.setMaxLines(Integer.MAX_VALUE);
                        }
                    }
                });
            }
        });
    }


    /**
     * 图书的信息部分
     */
    private void initBookData() {
        // Stats row for word, click, point and shelf counts.
        if (mBookCoverBean.book == null) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_book_info_num, 1, 12) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final BookCoverBean.BookBean book = mBookCoverBean.book;
                // Each count of 10000 or more is divided by 10000, formatted by
                // `MathUtils.oneSmallNum` and suffixed with the ten-thousand unit string; smaller
                // counts are shown as they are.
                if (book.wordNum >= 10000) {
                    holder.setText(R.id.textNum, MathUtils.oneSmallNum(book.wordNum / 10000) + getString(R.string.tenThousand));
                } else {
                    holder.setText(R.id.textNum, book.wordNum + "");
                }

                if (book.clickNum >= 10000) {
                    holder.setText(R.id.clickNum, MathUtils.oneSmallNum(book.clickNum / 10000) + getString(R.string.tenThousand));
                } else {
                    holder.setText(R.id.clickNum, book.clickNum + "");
                }

                if (book.integral >= 10000) {
                    holder.setText(R.id.integralNum, MathUtils.oneSmallNum(book.integral / 10000) + getString(R.string.tenThousand));
                } else {
                    holder.setText(R.id.integralNum, book.integral + "");
                }

                if (book.keepNum >= 10000) {
                    holder.setText(R.id.keepNum, MathUtils.oneSmallNum(book.keepNum / 10000) + getString(R.string.tenThousand));
                } else {
                    holder.setText(R.id.keepNum, book.keepNum + "");
                }


            }
        });
    }

    /**
     * 封面背景部分
     */
    private void initBookCover() {
        // Header with a blurred cover background, cover image, rating, state, tags, price tag and
        // listen button.
        if (mBookCoverBean.book == null) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_book_cover, 1, 11) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView backgroundImageView = holder.itemView.findViewById(R.id.backgroundImageView);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                ImageView goListen = holder.itemView.findViewById(R.id.goListen);
                // The blurred background and the sharp cover image below both load from the same
                // cover URL.
                BmsgImageLoader.showGaussFuzzy(BookCoverActivity.this, mBookCoverBean.book.cover + "", backgroundImageView);
                ImageView bookImage = holder.itemView.findViewById(R.id.bookImage);
                TextView bookName = holder.itemView.findViewById(R.id.bookName);
                TextView bookAuthor = holder.itemView.findViewById(R.id.bookAuthor);
                LinearLayout tagLL = holder.itemView.findViewById(R.id.tagLL);
                TextView bookStates = holder.itemView.findViewById(R.id.bookStates);
                TextView bookPrice = holder.itemView.findViewById(R.id.bookPrice);
                MaterialRatingBar ratingBar = holder.itemView.findViewById(R.id.ratingBar);
                TextView averageScoreText = holder.itemView.findViewById(R.id.averageScoreText);
                averageScoreText.setText(mBookCoverBean.book.averageScore + "");
                // Halves the score for the rating bar; the float cast keeps halves, so a score of
                // 7 shows 3.5 stars.
                ratingBar.setRating((float) mBookCoverBean.book.averageScore / 2);
                ratingBar.setIsIndicator(true);
                bookStates.setText(mBookCoverBean.book.isFinish + " . " + mBookCoverBean.book.bookTypeCh);
                bookName.setText(mBookCoverBean.book.bookName + "");
                bookAuthor.setText(mBookCoverBean.book.authorName + "");
                BmsgImageLoader.showImage(BookCoverActivity.this, mBookCoverBean.book.cover + "", bookImage, R.drawable.default_image_300_434);

                //isPublish =2为出版
                if (mBookCoverBean.book.isPublish == 2) {
                    // Published books show the published tag and hide the price; otherwise a
                    // special book shows the special tag, and others show `wordK` in the price
                    // field.
                    tagImageView.setVisibility(View.VISIBLE);
                    tagImageView.setImageResource(R.drawable.icon_chuban);
                    bookPrice.setVisibility(View.GONE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                    bookPrice.setVisibility(View.VISIBLE);
                    bookPrice.setText(mBookCoverBean.book.wordK + "");
                    if ("Y".equals(mBookCoverBean.book.isSpecial)) {
                        tagImageView.setVisibility(View.VISIBLE);
                        tagImageView.setImageResource(R.drawable.icon_tejia);
                        bookPrice.setVisibility(View.GONE);
                    } else {
                        tagImageView.setVisibility(View.GONE);
                        bookPrice.setVisibility(View.VISIBLE);
                        bookPrice.setText(mBookCoverBean.book.wordK + "");
                    }
                }

                // Clearing first stops tags from piling up when this holder is bound again.
                tagLL.removeAllViews();

                // Each tag becomes a small gray 10sp label with 5dp side padding and 10dp right
                // margin, added in list order.
                for (String tag : mBookCoverBean.tags) {
                    TextView textView = new TextView(BookCoverActivity.this);
                    textView.setTextColor(getResources().getColor(R.color.c_8c8c8c));
                    textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_e8e7e7_no_broder));
                    textView.setText(tag);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(BookCoverActivity.this, 10), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding((int) ScreenUtils.convertDpToPixel(BookCoverActivity.this, 5), 0, (int) ScreenUtils.convertDpToPixel(BookCoverActivity.this, 5), 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tagLL.addView(textView);
                }

                // A non-zero `audioId` shows the listen button, which opens the audio cover page
                // for that id.
                if (mBookCoverBean.book.audioId != 0) {
                    goListen.setVisibility(View.VISIBLE);
                    goListen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VoiceCoverActivity.startMe(BookCoverActivity.this, mBookCoverBean.book.audioId + "");
                        }
                    });
                } else {
                    goListen.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started here and cancelled in `onStop`, so the pulse runs only while the page is
        // visible.
        mAnimatorSetScale.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAnimatorSetScale.cancel();

    }

    /**
     * 添加书籍成功后
     */
    @Override
    public void addShelfSuccess(CatalogContentBean catalogContentBean) {
        // Only the bottom button text changes; the stored bean's `isKeep` is not updated here.
        if (mBookCoverBean == null) {
            return;
        }
        if (mBookCoverBean.book == null) {
            return;
        }
        // This text differs from the `addShelf` string, so `onViewClick` ignores later taps on the
        // button.
        isKeepBookShelf.setText("已在书架");


    }

    /**
     * Contract callbacks this page leaves empty.
     */
    @Override
    public void getCatalogSuccess(CatalogContentBean catalogContentBean) {
    }

    @Override
    public void voteSuccess(VoteBean voteBean) {

    }

    @Override
    public void publishScoreSuccess() {

    }

    /**
     * 点赞评论成功
     */
    @Override
    public void clickNiuSuccess() {
        if (mBookCoverBean == null) {
            return;
        }
        // Marks the liked comment in the shared bean using `clickNiuPosition` from the tap; the
        // row's rebind then builds a new `CommentAdapter` from this list.
        if (mBookCoverBean.comments != null) {
            // Sets liked state to 1, which `CommentAdapter` shows as the red icon, and adds one to
            // the count.
            mBookCoverBean.comments.get(clickNiuPosition).isFabulous = 1;
            mBookCoverBean.comments.get(clickNiuPosition).saveNumber += 1;
            // The refresh targets the comment row's position in the DelegateAdapter: the eight
            // items added before it in getBookCoverSuccess (cover to comment title).
            delegateAdapter.notifyItemChanged(8);
        }
    }

    @Override
    public void confirmSubscribeBookSuccess() {
        // Refetches so price, shelf and purchase state reflect the new subscription.
        getBookCoverData();
    }

    @Override
    public void getDataPre(Disposable d) {
        // Hides the reload view from any earlier failure before showing the loading indicator.
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the server message; the reload view is not shown on this path.
        ToastUtil.showToast(BookCoverActivity.this, baseModel.getMsg());
    }

    @Override
    public void getDataError(String s) {
        // Shows the reload view; tapping it repeats the same request.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookCoverData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        // Closes the loading indicator opened in `getDataPre`.
        dismissLoadingBmsg();
    }

    /**
     * 评论区的适配器
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        /**
         * Used to inflate rows and load images.
         */
        private Context context;
        /**
         * The same list object as `mBookCoverBean.comments`, so like updates made in
         * `clickNiuSuccess` show up on rebind; a null list gives zero items.
         */
        public List<BookCoverBean.CommentsBean> commentsBeans;

        public CommentAdapter(Context context, List<BookCoverBean.CommentsBean> commentsBeans) {
            this.context = context;
            this.commentsBeans = commentsBeans;
        }

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Inflates without attaching; the holder constructor then sets the card width.
            return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_cover_comment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, final int position) {
            // Each tap listener below captures this bean and position from the current bind.
            final BookCoverBean.CommentsBean commentsBean = commentsBeans.get(position);

            BmsgImageLoader.showImage(context, commentsBean.image + "", commentViewHolder.userHeadImage);
            commentViewHolder.userName.setText(commentsBean.nikeName + "");
            // Builds a drawable name from the VIP level, for example level 3 gives "icon_vip3";
            // `getIdentifier` returns 0 when no drawable has that name.
            int imgRes = getResources().getIdentifier("icon_vip" + commentsBean.vip, "drawable", getPackageName());
            commentViewHolder.vipLevel.setImageResource(imgRes);

            //commentType评论类型 3书评
            if (commentsBean.commentType == 3) {
                commentViewHolder.bookComment.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.bookComment.setVisibility(View.GONE);
            }

            //isTop是否置顶 Y置顶
            if ("Y".equals(commentsBean.isTop)) {
                commentViewHolder.topComment.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.topComment.setVisibility(View.GONE);
            }
            // Renders the comment as HTML, with inline images fetched over HTTP into the same
            // view.
            commentViewHolder.commentContent.setHtml(commentsBean.commentContent + "", new HtmlHttpImageGetter(commentViewHolder.commentContent));
            commentViewHolder.commentTime.setText(commentsBean.updateTime + "");
            commentViewHolder.niuComment.setText(commentsBean.saveNumber + "");
            commentViewHolder.commentNum.setText(commentsBean.replayNum + "");
            // Tapping a card opens replies for that comment, after a login check.
            commentViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLoginWithOpenLoginActivity(BookCoverActivity.this)) {
                        return;
                    }

                    CommentReplyActivity.startMe(BookCoverActivity.this, commentsBean.commentId + "");

                }
            });

            //是否点赞 1已赞

            if (commentsBean.isFabulous == 1) {
                commentViewHolder.niuComment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_red_niu, 0, 0, 0);
            } else {
                commentViewHolder.niuComment.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_niu, 0, 0, 0);
            }

            // The like tap records the position before the request, so `clickNiuSuccess` can
            // update the right comment when the server confirms.
            commentViewHolder.niuComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!AppUtils.isLoginWithOpenLoginActivity(BookCoverActivity.this)) {
                        return;
                    }
                    // Written to the activity field, so a later tap on another comment replaces it
                    // before an earlier reply arrives.
                    clickNiuPosition = position;

                    //点击赞按钮
                    getPresenter().clickNiu(SharedPreferencesUtils.getSharedPreferences(BookCoverActivity.this).getString("customerIdString", ""),
                            commentsBean.commentId + "", 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-safe, so the nested list shows nothing when the server sends no comments.
            return commentsBeans == null ? 0 : commentsBeans.size();
        }
    }

    /**
     * 评论的viewholder
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Card root, resized in the constructor.
         */
        private final View rootView;
        private CircleImageView userHeadImage;
        private TextView userName;
        private ImageView vipLevel;
        private TextView bookComment;
        private ImageView topComment;
        private HtmlTextView commentContent;
        private TextView commentTime;
        private TextView niuComment;
        private TextView commentNum;

        /**
         * Binds all child views once per holder, so `onBindViewHolder` only sets data.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            // Each card takes three quarters of the screen width (810px on a 1080px screen), so
            // the next card shows at the edge as a hint to scroll.
            layoutParams.width = mScreenWidth * 3 / 4;
            rootView.setLayoutParams(layoutParams);

            userHeadImage = itemView.findViewById(R.id.userHeadImage);
            userName = itemView.findViewById(R.id.userName);
            vipLevel = itemView.findViewById(R.id.vipLevel);
            bookComment = itemView.findViewById(R.id.bookComment);
            topComment = itemView.findViewById(R.id.topComment);
            commentContent = itemView.findViewById(R.id.commentContent);
            commentTime = itemView.findViewById(R.id.commentTime);
            niuComment = itemView.findViewById(R.id.niuComment);
            commentNum = itemView.findViewById(R.id.commentNum);
        }
    }

    /**
     * Ties the share image loading to the page's loading indicator.
     */
    class ShareGetBitmapListener implements GetBitmapListener {

        @Override
        public void onPre() {
            // Shown while the share image is fetched.
            showLoadingBmsg();
        }

        @Override
        public void onComplete(Bitmap bitmap) {
            // Only dismisses the indicator; the bitmap itself is not used here.
            dismissLoadingBmsg();
        }
    }


}
