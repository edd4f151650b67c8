/*
 * Shows the "more picks" screen for modern or ancient selections as one RecyclerView built from
 * vlayout sub-adapters. init reads the type extra, sets the matching title and attaches a
 * VirtualLayoutManager, and process asks the presenter for data of that type. The presenter's
 * callbacks drive the screen: getDataPre hides the reload bar and shows loading, getDataComplete
 * hides loading, getDataError shows a reload bar that repeats the request, and getDataSuccess
 * rebuilds every section from the returned ChoiceMoreBean. The banner's handler is shared between
 * the banner binding and onDestroy, and each of them stops it.
 */
package com.lanlevio.readbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.lanlevio.readbook.contract.ChoiceMoreModernContract;
import com.lanlevio.readbook.presenter.ChoiceMoreModernPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 现代、古代精选更多
 */
public class ChoiceMoreModernAncientActivity extends MVPBaseActivity<ChoiceMoreModernContract.Presenter, ChoiceMoreModernContract.View> implements ChoiceMoreModernContract.View {

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VirtualLayoutManager virtualLayoutManager;
    private Unbinder unbinder;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds one sub-adapter per section. Their order in this list is the order the sections appear
     * on screen, and the list is cleared and refilled on each successful load.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Values for the "type" extra; init treats any value other than MORDER as ancient when
     * choosing the title.
     */
    public static final int MORDER = 1;
    public static final int ANCIENT = 2;
    private int mType;
    private int mScreenWidth;
    /**
     * 15dp converted to pixels once in init, then used for paddings, gaps and the size arithmetic
     * in the grid and banner.
     */
    private int mDp15;
    /**
     * Latest data from the presenter. The bind methods read it at bind time, so it must be set
     * before the adapters are attached.
     */
    private ChoiceMoreBean mChoiceMoreBean;
    /**
     * Current banner, kept so its handler can be stopped when the banner is rebuilt or the
     * activity is destroyed.
     */
    private BmsgBanner mBmsgBanner;

    /**
     * Callers pass MORDER or ANCIENT; init falls back to MORDER when the extra is absent.
     */
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, ChoiceMoreModernAncientActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ChoiceMoreModernContract.Presenter createPresenter() {
        return new ChoiceMoreModernPresenter();
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first because initRecyclerView uses the injected recyclerView.
        unbinder = ButterKnife.bind(this);

        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);

        setTitleBarVisiable(true);

        mType = getIntent().getIntExtra("type", MORDER);

        if (mType == MORDER) {
            setTitle(getResources().getString(R.string.modernChoice));
        } else {
            setTitle(getResources().getString(R.string.ancientChoice));
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Created once here and reused by every DelegateAdapter that getDataSuccess builds.
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);

        adapters = new LinkedList<>();
    }


    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Requests data for the type read from the intent; the reload bar set up in getDataError
        // repeats this same call.
        getPresenter().getData(mType);
    }


    @Override
    public void getDataPre(Disposable disposable) {
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel errorModel) {
        // Only shows a toast; unlike getDataError, it does not show the reload bar.
        ToastUtil.showToast(this, errorModel.getMsg());
    }

    @Override
    public void getDataError(String errorMsg) {
        mReloadLL.setVisibility(View.VISIBLE);
        // A fresh listener is set on every error and re-requests with the current mType.
        // getDataPre hides the bar again once the retry starts.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getData(mType);
            }
        });
    }

    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the banner handler so no queued callbacks or messages run on it after the
        // activity is destroyed; unbind then releases the ButterKnife views.
        if (mBmsgBanner != null && mBmsgBanner.handler != null) {
            mBmsgBanner.handler.removeCallbacksAndMessages(null);
            mBmsgBanner.handler = null;
        }
        unbinder.unbind();
    }

    @Override
    public void getDataSuccess(ChoiceMoreBean choiceMoreBean) {
        // Sections are appended in the order below, which is their on-screen order. Every builder
        // except addGrayLine returns without adding anything when its data is null or empty, so a
        // missing section collapses. For example, a bean with no banner and no bookNew yields the
        // first title, the linear list, the gray line and the second title.
        mChoiceMoreBean = choiceMoreBean;
        adapters.clear();

        /**
         * Banner
         */
        initBanner();

        addFirstTitle();

        /**
         * linear
         */
        initFirstLinear();

        /**
         * line
         */
        addGrayLine();

        /**
         * 新书推荐
         */
        addTwoTitle();

        /**
         * grid
         */
        initTwoGrid();

        // A new DelegateAdapter is built on every success and replaces the previous one, so a
        // reload never appends to the old sections.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initTwoGrid() {
        if (mChoiceMoreBean.bookNew == null) return;
        // Three columns, with 15dp padding around the section and 15dp gaps between cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, mDp15, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Shows at most six books (two rows of three). The count passed is the smaller of the list
        // size and 6, which keeps get(position) inside the list.
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceMoreBean.bookNew.size() >= 6 ? 6 : mChoiceMoreBean.bookNew.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ChoiceMoreBean.BookNewBean bookNewBean = mChoiceMoreBean.bookNew.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                // Image width is the screen minus four 15dp spaces (two paddings, two gaps) split
                // into three, and the height keeps the 300:434 cover ratio. For example, a 1080px
                // screen with mDp15 = 45 gives (1080 - 180) / 3 = 300, then 300 * 434 / 300 =
                // 434px. Integer division truncates at each step.
                layoutParams.height = ((mScreenWidth - mDp15 * 4) / 3) * 434 / 300;
                ivImg.setLayoutParams(layoutParams);

                // The tag icon shows only for books with a non-zero audioId; INVISIBLE still
                // reserves its space in the layout.
                holder.itemView.findViewById(R.id.tagImageView).setVisibility(bookNewBean.audioId != 0 ? View.VISIBLE : View.INVISIBLE);

                BmsgImageLoader.showImage(ChoiceMoreModernAncientActivity.this, bookNewBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(bookNewBean.bookName + "");
                tvTitleSmall.setText(bookNewBean.bookAuthor + "");

                // Tapping a cell opens that book's cover page by its bookId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceMoreModernAncientActivity.this, bookNewBean.bookId + "");
                    }
                });
            }
        });
    }

    private void addTwoTitle() {
        // The second heading is skipped when bookNewName is null or empty, even if bookNew has
        // items.
        if (TextUtils.isEmpty(mChoiceMoreBean.bookNewName)) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                // The 15dp top padding separates this heading from the gray line above it; the
                // first heading uses no top padding.
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mChoiceMoreBean.bookNewName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
        });
    }

    /**
     * Always added, even when both neighbouring sections are missing.
     */
    private void addGrayLine() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // Turns the reused text item into a full-width divider 8dp high in light gray.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(ChoiceMoreModernAncientActivity.this, 8));
                textView.setLayoutParams(layoutParams);
            }
        });
    }

    private void initFirstLinear() {
        if (mChoiceMoreBean.jiazuo == null) return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Right and bottom padding only; left and top are zero.
        linearLayoutHelper.setPadding(0, 0, mDp15, mDp15);
        // Lists at most three featured books.
        adapters.add(new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mChoiceMoreBean.jiazuo.size() > 3 ? 3 : mChoiceMoreBean.jiazuo.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ChoiceMoreBean.JiazuoBean jiazuoBean = mChoiceMoreBean.jiazuo.get(position);
                ImageView iv_dashen_img = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView tv_book_name = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tv_book_author = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tv_detail_category = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tv_book_grade = holder.itemView.findViewById(R.id.tv_book_grade);
                // The grade view is hidden in this list.
                tv_book_grade.setVisibility(View.GONE);
                TextView tv_book_desc = holder.itemView.findViewById(R.id.tv_book_desc);

                holder.itemView.findViewById(R.id.tagImageView).setVisibility(jiazuoBean.audioId != 0 ? View.VISIBLE : View.INVISIBLE);

                BmsgImageLoader.showImage(ChoiceMoreModernAncientActivity.this, jiazuoBean.cover + "", iv_dashen_img, R.drawable.default_image_300_434);
                tv_book_name.setText(jiazuoBean.bookName + "");
                // The author line is the localized label, a slash and the author name.
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + jiazuoBean.bookAuthor);
                tv_detail_category.setText(jiazuoBean.bookTypeCh + "");
                if (!TextUtils.isEmpty(jiazuoBean.bookIntroduce)) {
                    tv_book_desc.setText(jiazuoBean.bookIntroduce + "");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceMoreModernAncientActivity.this, jiazuoBean.bookId + "");
                    }
                });
            }
        });
    }

    private void addFirstTitle() {
        // The first heading is skipped when jiazuoName is null or empty, independently of whether
        // jiazuo has items.
        if (TextUtils.isEmpty(mChoiceMoreBean.jiazuoName)) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, 0, 0, 0);
                textView.setText(mChoiceMoreBean.jiazuoName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
        });
    }

    private void initBanner() {
        // Skipped only when banner is null; an empty list still adds the section, with no covers.
        if (mChoiceMoreBean.banner == null) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setPadding(mDp15, mDp15, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout itemView = (RelativeLayout) holder.itemView;
                // Background and elevation are set only on API 21 and above, where
                // View.setElevation exists. Elevation is mDp15 / 3, for example 45 / 3 = 15px.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setBackground(getResources().getDrawable(R.drawable.corners_bg_white_no_broder2));
                    itemView.setElevation(mDp15 / 3);
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // The card spans the screen minus 15dp on each side, and its height follows a
                // 660:296 ratio. For example, 1080 - 90 = 990px wide gives 990 * 296 / 660 = 444px
                // high.
                layoutParams.width = mScreenWidth - mDp15 * 2;
                layoutParams.height = (layoutParams.width * 296) / 660;
                itemView.setLayoutParams(layoutParams);

                ViewPager viewPager = itemView.findViewById(R.id.view_pager);
                MagicIndicator magicIndicator = itemView.findViewById(R.id.magic_indicator);

                List<String> coverList = new ArrayList<>();

                // Cover URLs are collected in banner order, so a page position maps back to the
                // same index in mChoiceMoreBean.banner.
                for (ChoiceMoreBean.BannerBean bean : mChoiceMoreBean.banner) {
                    coverList.add(bean.cover);
                }

                // The banner is rebuilt on every bind of this item, so the previous one is stopped.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                // Stored in mBmsgBanner so the next bind or onDestroy can stop this banner's
                // handler.
                mBmsgBanner = new BmsgBanner(true).get(ChoiceMoreModernAncientActivity.this)
                        .setViewPager(viewPager, 5)
                        .setMagicIndicator(magicIndicator)
                        .setImageList(coverList)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // position indexes the banner list in the same order as coverList,
                                // so the click resolves to the entry whose cover was shown.
                                ChoiceMoreBean.BannerBean bean = mChoiceMoreBean.banner.get(position);
                                BannerUtils.bannerClickJump(ChoiceMoreModernAncientActivity.this, bean.type, bean.bookId + "", bean.commendDepict + "", bean.commendHref + "");
                            }
                        }).start();
            }
        });
    }
}
