/*
 * Builds a scrolling book-discovery page from one PublishBean, as a stack of vlayout sections: a
 * banner, an icon row, titled book groups, a single wide image and an author list, separated by
 * gray divider rows. init binds the views, caches the screen width and 15dp in pixels, and
 * installs a VirtualLayoutManager. lazyLoad then either rebuilds from the cached bean or asks the
 * presenter for data, and the PublicContract.View callbacks drive the loading indicator, the
 * reload panel and the refresh header. getPublicDataSuccess stores the bean first, because every
 * section builder and every bind callback reads mPublishBean. It then refills the shared adapters
 * list in screen order and wraps it in a new DelegateAdapter. The isShowLoadingBmsg flag is shared
 * state between pull-to-refresh and the loading callbacks.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.contract.PublicContract;
import com.lanlevio.readbook.presenter.PublicPresenter;
import com.lanlevio.readbook.ui.activity.AuthorPageActivity;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.CommentActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgIcon;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the view side of PublicContract. Data requests go through the presenter returned by
 * createPresenter, and results come back through the callback methods below.
 */
public class PublishFragment extends MVPBaseFragment<PublicContract.Presenter, PublicContract.View>
        implements PublicContract.View {
    private Unbinder unbinder;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initRecyclerView and reused by every DelegateAdapter that
     * getPublicDataSuccess builds.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Ordered list of page sections; the order of the add calls is the top-to-bottom order on
     * screen. It is cleared and refilled on every successful load.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Banner carousel created the last time the banner row was bound. It stays null until that row
     * binds, so onStop and onResume check it before use.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * Replaced on every successful load; the change buttons call notifyDataSetChanged on it after
     * rotating a list.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Screen width in pixels, read once in init; all the computed image heights derive from it.
     */
    private int mScreenWidth;
    /**
     * 15dp converted to pixels, used for paddings, margins and grid gaps, and subtracted in the
     * width arithmetic.
     */
    private int mDp15;
    /**
     * Last data received. lazyLoad reuses it instead of refetching, and every section's bind reads
     * from it.
     */
    private PublishBean mPublishBean;
    /**
     * While true, getDataPre shows the loading indicator and getDataComplete dismisses it. A
     * pull-to-refresh clears it for one request, and getDataComplete sets it back.
     */
    private boolean isShowLoadingBmsg = true;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void init(View view) {

        // Must run before initRecyclerView and initRefresh, which use the bound recyclerView and
        // refreshLayout fields.
        unbinder = ButterKnife.bind(this, view);

        // Both values are computed here once, before any section is built, so the bind callbacks
        // can use them directly.
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mDp15 = ScreenUtils.convertDpToPixelInt(mContext, 15);

        initRecyclerView();
        initRefresh();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Installs the layout manager and an empty section list. No adapter is attached until the
     * first data arrives.
     */
    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // getPublicDataSuccess calls clear on this list, so init must have run before any data is
        // delivered.
        adapters = new LinkedList<>();
    }

    private void initRefresh() {
        // A pull-to-refresh clears the loading flag before fetching, so getDataPre skips the
        // loading indicator and only the refresh header shows progress for that request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshl) {
                isShowLoadingBmsg = false;
                getData();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pauses automatic banner switching while the fragment is stopped; onResume restarts it.
        // The null check covers pages that have not yet bound a banner row.
        if (mBmsgBanner != null) {
            mBmsgBanner.stopSwitchBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBmsgBanner != null) {
            mBmsgBanner.startSwitchBanner();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mPublishBean != null) {
            getPublicDataSuccess(mPublishBean);
        } else {
            getData();
        }
    }

    /**
     * Asks the presenter for the page data; the outcome reaches the view callbacks below.
     */
    private void getData() {
        getPresenter().getPublicData(2);
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // Hides a reload panel left visible by an earlier failure before the new request runs. The
        // loading indicator is shown only for non-refresh loads.
        mReloadLL.setVisibility(View.GONE);
        if (isShowLoadingBmsg) {
            showLoadingBmsg();
        }
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the message carried by the model as a toast; unlike getDataError, it does not show
        // the reload panel.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String msg) {
        // Shows the reload panel and makes a tap on it repeat the request. The listener set here
        // replaces any earlier one, so repeated failures do not stack listeners.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        // Uses the same flag as getDataPre so the indicator is dismissed only when it was shown.
        // The flag is checked before it is reset to true below, which readies the next non-refresh
        // load to show the indicator again.
        if (isShowLoadingBmsg) {
            dismissLoadingBmsg();
        }
        refreshLayout.finishRefresh();
        isShowLoadingBmsg = true;
    }


    @Override
    protected PublicContract.Presenter createPresenter() {
        return new PublicPresenter();
    }

    /**
     * Stores the bean before building anything, because each section builder and each bind
     * callback dereferences mPublishBean. Titles are skipped when their name is null or empty, and
     * content sections are skipped when their list or object is null. Gray dividers are added
     * unconditionally, so adjacent dividers can appear when a section is skipped.
     */
    @Override
    public void getPublicDataSuccess(PublishBean publishBean) {
        mPublishBean = publishBean;

        // Clearing prevents sections from being appended twice when the page is rebuilt from
        // lazyLoad or a refresh.
        adapters.clear();

        //banner区域
        initBanner();

        //初始化ICON
        initIcon();

        //初始化分割线
        addGrayLine();

        //大神读了都在读
        addDaShenTitle();
        initDaShen();

        //初始化分割线
        addGrayLine();

        //小声编辑说
        addEditorTitle();
        initEditor();

        //初始化分割线
        addGrayLine();

        //推荐指数
        addWeightTitle();
        initWeight();

        //初始化分割线
        addGrayLine();

        //车灯下区域
        initOneImage();

        //初始化分割线
        addGrayLine();
        //有声搜书区域
        addFindBookTitle();
        initFindBook();

        //初始化分割线
        addGrayLine();

        //热门作家区域
        addAuthorTitle();
        initAuthor();

        // A new DelegateAdapter receives the complete section list, and setting it on the
        // RecyclerView replaces the adapter from any earlier load.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Adds one row per author, up to three rows. The row count is fixed when the section is built,
     * and the change button in addAuthorTitle rotates the author list so different authors fall
     * into those positions.
     */
    private void initAuthor() {
        if (mPublishBean.author == null) {
            return;
        }

        // Takes the smaller of the list size and three: five authors give 3 rows, two authors give
        // 2.
        int size = (mPublishBean.author.size() >= 3) ? 3 : mPublishBean.author.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(), R.layout.item_public_author, size, 10) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // position is always below size, and size is at most author.size(), so this get
                // stays within range for the list as built.
                PublishBean.AuthorBean authorBean = mPublishBean.author.get(position);
                CircleImageView image = holder.itemView.findViewById(R.id.authorImage);
                TextView name = holder.itemView.findViewById(R.id.authorName);
                TextView intro = holder.itemView.findViewById(R.id.authorIntroduce);

                LinearLayout ll1 = holder.itemView.findViewById(R.id.bookInfoLL1);
                LinearLayout ll2 = holder.itemView.findViewById(R.id.bookInfoLL2);
                LinearLayout ll3 = holder.itemView.findViewById(R.id.bookInfoLL3);

                ImageView bookImage1 = holder.itemView.findViewById(R.id.bookImage1);
                ImageView bookImage2 = holder.itemView.findViewById(R.id.bookImage2);
                ImageView bookImage3 = holder.itemView.findViewById(R.id.bookImage3);

                TextView bookIntrl1 = holder.itemView.findViewById(R.id.bookIntro1);
                TextView bookIntrl2 = holder.itemView.findViewById(R.id.bookIntro2);
                TextView bookIntrl3 = holder.itemView.findViewById(R.id.bookIntro3);

                // Appending "" turns each value into a String; a null field is shown as the text
                // "null".
                intro.setText(authorBean.authorIntroduce + "");
                name.setText(authorBean.authorName + "");
                BmsgImageLoader.showImage(mContext, authorBean.image + "", image);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes customerId to the author page as a String built by concatenation.
                        AuthorPageActivity.startMe(mContext, authorBean.customerId + "");
                    }
                });

                // Books beyond the third are ignored. With no books all three book slots are
                // hidden.
                if (authorBean.bookInfo != null && authorBean.bookInfo.size() > 0) {
                    switch (authorBean.bookInfo.size()) {
                        case 3:
                            ll1.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            // The width left for three covers is split three ways and scaled by
                            // 127/90, evaluated left to right in integer arithmetic. With a 1080px
                            // screen and mDp15 = 45: (1080 - 270) / 3 = 270, then 270 * 127 =
                            // 34290, then / 90 = 381.
                            layoutParams1.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage1.setLayoutParams(layoutParams1);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(0).cover + "", bookImage1, R.drawable.default_image_300_434);

                            bookIntrl1.setText(authorBean.bookInfo.get(0).bookIntroduce + "");


                            ll1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(0).bookId + "");
                                }
                            });

                            ll2.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            layoutParams2.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage2.setLayoutParams(layoutParams2);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(1).cover + "", bookImage2, R.drawable.default_image_300_434);

                            bookIntrl2.setText(authorBean.bookInfo.get(1).bookIntroduce + "");


                            ll2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(1).bookId + "");
                                }
                            });

                            ll3.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            layoutParams3.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage3.setLayoutParams(layoutParams3);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(2).cover + "", bookImage3, R.drawable.default_image_300_434);

                            bookIntrl3.setText(authorBean.bookInfo.get(2).bookIntroduce + "");


                            ll3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(2).bookId + "");
                                }
                            });

                            break;
                        case 2:
                            ll1.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            layoutParams4.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage1.setLayoutParams(layoutParams4);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(0).cover + "", bookImage1, R.drawable.default_image_300_434);

                            bookIntrl1.setText(authorBean.bookInfo.get(0).bookIntroduce + "");


                            ll1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(0).bookId + "");
                                }
                            });

                            ll2.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            layoutParams5.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage2.setLayoutParams(layoutParams5);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(1).cover + "", bookImage2, R.drawable.default_image_300_434);

                            bookIntrl2.setText(authorBean.bookInfo.get(1).bookIntroduce + "");


                            ll2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(1).bookId + "");
                                }
                            });

                            // With two books the third slot is INVISIBLE rather than GONE, so it
                            // keeps its space in the row and the first two slots do not spread
                            // out.
                            ll3.setVisibility(View.INVISIBLE);


                            break;
                        case 1:
                            ll1.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) bookImage1.getLayoutParams();
                            layoutParams6.height = (mScreenWidth - mDp15 * 6) / 3 * 127 / 90; //已知尺寸高度/已知尺寸宽度
                            bookImage1.setLayoutParams(layoutParams6);
                            BmsgImageLoader.showImage(mContext, authorBean.bookInfo.get(0).cover + "", bookImage1, R.drawable.default_image_300_434);

                            bookIntrl1.setText(authorBean.bookInfo.get(0).bookIntroduce + "");


                            ll1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BookCoverActivity.startMe(mContext, authorBean.bookInfo.get(0).bookId + "");
                                }
                            });

                            // One book leaves the second and third slots INVISIBLE for the same
                            // reason, keeping the first slot at its one-third position.
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.INVISIBLE);

                            break;

                    }

                } else {
                    // With no books all three slots are GONE, so the author row collapses to just
                    // the author's details.
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    ll3.setVisibility(View.GONE);
                }


            }
        };
        // Added after addAuthorTitle has appended its header, so the list appears beneath it.
        adapters.add(baseDelegateAdapter);

    }

    /**
     * Adds the author header unconditionally with fixed text, unlike the other titles, which
     * depend on a name from the data.
     */
    private void addAuthorTitle() {
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText("热门作家");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                more.setText(getResources().getString(R.string.changeOneChange));
                more.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rotating by 9 moves the element at index i to (i + 9) mod size. With 12
                        // authors, old indices 3, 4 and 5 land in the three visible slots. With 4
                        // authors the distance reduces to 1, so the visible order becomes old 3,
                        // 0, 1. Lists of three or fewer are left unchanged, since every entry is
                        // already on screen.
                        if (mPublishBean.author != null && mPublishBean.author.size() > 3) {
                            Collections.rotate(mPublishBean.author, 9);
                            // notifyDataSetChanged rebinds every section; the author rows then
                            // read the rotated list, while the row count stays as built.
                            delegateAdapter.notifyDataSetChanged();
                        }

                    }
                });


            }
        });
    }

    /**
     * Adds a three-column grid of at most the first three entries of findBook, placed inside 15dp
     * side margins with 15dp gaps between columns.
     */
    private void initFindBook() {
        if (mPublishBean.findBook == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        // With auto-expand off, a row with fewer than three items keeps one-third-width cells
        // instead of being stretched across the row.
        gridLayoutHelper.setAutoExpand(false);
        int size = (mPublishBean.findBook.size() >= 3) ? 3 : mPublishBean.findBook.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid, size, 7) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PublishBean.FindBookBean findBookBean = mPublishBean.findBook.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView title_small = holder.itemView.findViewById(R.id.tv_title_small);
                View bookClass = holder.itemView.findViewById(R.id.bookClass);

                bookClass.setVisibility(View.GONE);

                //get LayoutParams
                ConstraintLayout.LayoutParams layoutParamsF = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // The subtracted 4 * mDp15 is the two side margins plus the two column gaps, and
                // the remainder is split into three columns scaled by 434/300. With 1080px and
                // mDp15 = 45: (1080 - 180) / 3 = 300, then 300 * 434 / 300 = 434.
                layoutParamsF.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300; //已知尺寸高度/已知尺寸宽度
                imageView.setLayoutParams(layoutParamsF);

                // A nonzero audioId shows the tag. Both branches set visibility because a recycled
                // cell may still carry the previous book's state.
                if (findBookBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(mContext, findBookBean.cover + "", imageView, R.drawable.default_image_300_434);
                title_small.setText(findBookBean.longIntroduce + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, findBookBean.bookId + "");
                    }
                });

            }
        };

        adapters.add(baseDelegateAdapter);
    }

    /**
     * Skipped when findBookName is null or empty. The grid from initFindBook is added
     * independently of this header.
     */
    private void addFindBookTitle() {
        if (TextUtils.isEmpty(mPublishBean.findBookName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mPublishBean.findBookName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                // The more button opens VoiceClassDetailActivity with the section name and the
                // FIND_GOOD_BOOK_MORE constant.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VoiceClassDetailActivity.startMe(mContext, mPublishBean.findBookName + "", VoiceClassDetailActivity.FIND_GOOD_BOOK_MORE);
                    }
                });


            }
        });
    }

    /**
     * Requires both underBanner and its cover to be non-null, because the bind callback calls
     * endsWith on the cover.
     */
    private void initOneImage() {
        if (mPublishBean.underBanner == null || mPublishBean.underBanner.cover == null) {
            return;
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                GifImageView gifImageView = holder.itemView.findViewById(R.id.gifImageView);
                gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
                // Fills the width left by the two 15dp margins at a 330:55 aspect. With 1080px and
                // mDp15 = 45 the width is 990, and 990 * 55 / 330 = 165px high.
                layoutParams.width = mScreenWidth - mDp15 * 2;
                layoutParams.height = layoutParams.width * 55 / 330;

                gifImageView.setLayoutParams(layoutParams);

                // The choice is made by a case-sensitive suffix test. Only a URL ending in
                // lowercase ".gif" goes to the animated loader; anything else goes to the static
                // one.
                if (mPublishBean.underBanner.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, mPublishBean.underBanner.cover, gifImageView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, mPublishBean.underBanner.cover, gifImageView, R.drawable.default_image_698_114);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands the entry's type, bookId, description and link, each as a String,
                        // to BannerUtils.bannerClickJump, which chooses where the tap leads.
                        BannerUtils.bannerClickJump(mContext, mPublishBean.underBanner.type, mPublishBean.underBanner.bookId + "", mPublishBean.underBanner.commendDepict + "", mPublishBean.underBanner.commendHref + "");
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds up to three weight entries in a three-column grid. It uses padding where initFindBook
     * uses margins, hides tv_title and shows commendDepict as the caption.
     */
    private void initWeight() {
        if (mPublishBean.weight == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        int size = (mPublishBean.weight.size() >= 3) ? 3 : mPublishBean.weight.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, size, 7) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PublishBean.WeightBean weightBean = mPublishBean.weight.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView title_small = holder.itemView.findViewById(R.id.tv_title_small);
                TextView title = holder.itemView.findViewById(R.id.tv_title);
                title.setVisibility(View.GONE);

                //get LayoutParams
                LinearLayout.LayoutParams layoutParamsF = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                // The same arithmetic as the find-book grid: two 15dp side paddings and two 15dp
                // gaps leave three columns at a 434/300 ratio.
                layoutParamsF.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300; //已知尺寸高度/已知尺寸宽度
                imageView.setLayoutParams(layoutParamsF);

                if (weightBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(mContext, weightBean.cover + "", imageView, R.drawable.default_image_300_434);
                title_small.setText(weightBean.commendDepict + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, weightBean.bookId + "");
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds a plain header without a more button, and only when weightName is non-empty.
     */
    private void addWeightTitle() {
        if (TextUtils.isEmpty(mPublishBean.weightName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mPublishBean.weightName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * Adds a vertical list of at most four editor picks. A list of six gives 4 rows, and a list of
     * three gives 3.
     */
    private void initEditor() {
        if (mPublishBean.editor == null) {
            return;
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(0, 0, mDp15, mDp15);
        int size = (mPublishBean.editor.size() > 4) ? 4 : mPublishBean.editor.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, size, 6) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PublishBean.EditorBean editorBean = mPublishBean.editor.get(position);
                //获取控件
                ImageView iv_dashen_img = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_book_name = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView tv_book_author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView tv_detail_category = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tv_book_desc = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);
                // The category line is always hidden in this section.
                tv_detail_category.setVisibility(View.GONE);

                if (editorBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(mContext, editorBean.cover + "", iv_dashen_img, R.drawable.default_image_300_434);
                tv_book_name.setText(editorBean.bookName + "");
                // Builds the author line as the localized author label, " / " and bookAuthor; a
                // null author is shown as "null" through concatenation.
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + editorBean.bookAuthor);

                // The comment block is set up only when there is a comment. Without one, the
                // block is hidden and the description view is cleared.
                if (!TextUtils.isEmpty(editorBean.commendDepict)) {

                    // The description view is reused here as a bold label that precedes the
                    // comment block.
                    tv_book_desc.setText(getResources().getString(R.string.wonderfulComment) + ":");
                    tv_book_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tv_book_desc.setTextColor(getResources().getColor(R.color.c_333333));
                    TextPaint tp = tv_book_desc.getPaint();
                    tp.setFakeBoldText(true);

                    LinearLayout linearLayout = holder.itemView.findViewById(R.id.editorTalkLL);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                    llp.weight = 2;
                    linearLayout.setLayoutParams(llp);
                    TextView editorTalkTextPre = holder.itemView.findViewById(R.id.editorTalkTextPre);
                    // The prefix view inside the block is hidden, so only editorTalkText shows the
                    // comment, limited to two lines.
                    editorTalkTextPre.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    TextView editorTalkText = holder.itemView.findViewById(R.id.editorTalkText);
                    editorTalkText.setText(editorBean.commendDepict + "");
                    TextPaint mtp = editorTalkText.getPaint();
                    mtp.setFakeBoldText(true);
                    editorTalkText.setMaxLines(2);
                    editorTalkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                    // This tap opens the comments screen. A tap inside the block reaches this
                    // listener rather than the item's own listener below, which opens the book
                    // cover.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommentActivity.startMe(mContext, editorBean.bookId + "");
                        }
                    });
                } else {
                    // Clearing the label matters because a recycled row may still show the
                    // previous book's label text.
                    tv_book_desc.setText("");
                    holder.itemView.findViewById(R.id.editorTalkLL).setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, editorBean.bookId + "");
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Unlike the other titles, this header has no bottom padding, so the editor list sits directly
     * under it.
     */
    private void addEditorTitle() {
        if (TextUtils.isEmpty(mPublishBean.editorName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mPublishBean.editorName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * Adds a three-column grid of the first three dashen entries, captioned with the book name and
     * author. The change button in addDaShenTitle rotates this list.
     */
    private void initDaShen() {
        if (mPublishBean.dashen == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        int size = (mPublishBean.dashen.size() >= 3) ? 3 : mPublishBean.dashen.size();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, size, 7) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                PublishBean.DashenBean dashenBean = mPublishBean.dashen.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView title_small = holder.itemView.findViewById(R.id.tv_title_small);
                TextView title = holder.itemView.findViewById(R.id.tv_title);

                //get LayoutParams
                LinearLayout.LayoutParams layoutParamsF = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The same width arithmetic as the other three-column grids, at a 434/300 ratio.
                layoutParamsF.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300; //已知尺寸高度/已知尺寸宽度
                imageView.setLayoutParams(layoutParamsF);

                if (dashenBean.audioId != 0) {
                    tagImageView.setVisibility(View.VISIBLE);
                } else {
                    tagImageView.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(mContext, dashenBean.cover + "", imageView, R.drawable.default_image_300_434);
                title.setText(dashenBean.bookName + "");
                title_small.setText(dashenBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, dashenBean.bookId + "");
                    }
                });

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Skipped when dashenName is null or empty. In that case its change button, the only way to
     * rotate the dashen list, is absent.
     */
    private void addDaShenTitle() {
        if (TextUtils.isEmpty(mPublishBean.dashenName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mPublishBean.dashenName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = holder.itemView.findViewById(R.id.more);
                more.setText(getResources().getString(R.string.changeOneChange));
                more.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPublishBean.dashen != null && mPublishBean.dashen.size() > 3) {
                            // Rotating by 3 moves the element at index i to (i + 3) mod size. With
                            // six books the two halves swap, so each press alternates between
                            // books 0 to 2 and books 3 to 5. With seven books the first press
                            // shows old 4, 5 and 6.
                            Collections.rotate(mPublishBean.dashen, 3);
                            delegateAdapter.notifyDataSetChanged();
                        }

                    }
                });


            }
        });
    }

    /**
     * Adds a one-row divider made of a TextView with a light gray background, replacing its layout
     * params with full width and 8dp height.
     */
    private void addGrayLine() {
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // The 8dp value is converted to pixels and truncated to an int by the cast.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8));
                textView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Each bind hands the row's root LinearLayout and the icon list to a new BmsgIcon, which fills
     * the row when started.
     */
    private void initIcon() {
        if (mPublishBean.icon == null) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.include_choiceness_categroy_small, 1, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout llBmsgIcon = (LinearLayout) holder.itemView;
                new BmsgIcon(mContext, 2, llBmsgIcon, mPublishBean.icon).start();
            }
        });
    }

    /**
     * Adds the banner row when the banner list is non-null; the carousel itself is built anew each
     * time this row binds.
     */
    private void initBanner() {
        if (mPublishBean.banner == null) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = mScreenWidth;
                // The height keeps a 720:322 aspect; multiplying before dividing limits integer
                // truncation. With 1080px: 322 * 1080 = 347760, and 347760 / 720 = 483.
                layoutParams.height = 322 * mScreenWidth / 720;
                relativeLayout.setLayoutParams(layoutParams);

                ViewPager viewPager = relativeLayout.findViewById(R.id.view_pager);
                MagicIndicator magicIndicator = relativeLayout.findViewById(R.id.magic_indicator);

                // Covers are collected in list order, so a pager position equals the index into
                // mPublishBean.banner that the click handler uses.
                List<String> strings = new ArrayList<>();
                for (PublishBean.BannerBean bannerBean : mPublishBean.banner) {
                    strings.add(bannerBean.cover);
                }

                // Each rebind creates a new BmsgBanner and reassigns mBmsgBanner. The previous
                // banner's pending callbacks and messages are removed and its handler is dropped,
                // so it stops scheduling work.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }


                mBmsgBanner = new BmsgBanner(true).get(mContext)
                        .setViewPager(viewPager)
                        .setMagicIndicator(magicIndicator)
                        .setImageList(strings)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // position indexes the same banner list the image URLs were taken
                                // from, in the same order.
                                PublishBean.BannerBean bannerBean = mPublishBean.banner.get(position);
                                BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean.bookId + "", bannerBean.commendDepict + "", bannerBean.commendHref + "");
                            }
                        })
                        .start();

            }
        });
    }
}
