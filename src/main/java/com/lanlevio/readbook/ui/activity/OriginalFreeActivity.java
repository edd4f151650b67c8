/*
 * Shows a scrolling page of book sections built from one OriginalFreeBean fetched through the
 * presenter. A request starts on first display, on pull-to-refresh and on a tap of the reload
 * view, and the contract callbacks switch the loading, reload and refresh states. Each successful
 * load rebuilds the whole list: vlayout sub-adapters are added in screen order (banner, the
 * optional limit-free block, then titled book sections separated by gray spacer rows) and handed
 * to a fresh DelegateAdapter. Row binding reads the shared mOriginalFreeBean field, so rerunning
 * the success path after the limit-free countdown ends drops that block. The banner's handler is
 * cleared on every banner rebind and in onDestroy.
 */
package com.lanlevio.readbook.ui.activity;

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
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.OriginalFreeBean;
import com.lanlevio.readbook.contract.OriginalFreeContract;
import com.lanlevio.readbook.presenter.OriginalFreePresenter;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.countdown.CountdownView;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as both the screen and the contract's view, so the presenter's results arrive as the
 * getData* and getOriginalFreeDataSuccess calls below.
 */
public class OriginalFreeActivity extends MVPBaseActivity<OriginalFreeContract.Presenter, OriginalFreeContract.View> implements OriginalFreeContract.View {
    /**
     * Pull-to-refresh container; its listener reloads the data, and getDataComplete stops its
     * animation.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The single list holding every section; initRecyclerView sets its layout manager, and each
     * successful load sets its adapter.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Created once in initRecyclerView; every DelegateAdapter built on a load is constructed
     * around this same manager.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Section adapters in on-screen order, cleared and refilled on every successful load, so a new
     * section must be added at the right point in getOriginalFreeDataSuccess.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Replaced on every successful load; the limit-free title's bind also uses it to request a
     * full rebind.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Screen width in pixels, cached in init and used to size the banner, the grid covers and the
     * single image row.
     */
    private int mScreenWidth;
    /**
     * 15dp in pixels, the shared margin, gap and padding unit; for example 45 on a screen with
     * density 3.
     */
    private int mDp15;
    /**
     * Latest payload. Most bind code reads this field when rows are drawn rather than when
     * adapters are built, so replacing it changes what later binds show.
     */
    private OriginalFreeBean mOriginalFreeBean;

    /**
     * Starts this screen with a plain intent carrying no extras; everything shown is fetched after
     * launch.
     */
    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, OriginalFreeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected OriginalFreeContract.Presenter createPresenter() {
        return new OriginalFreePresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            finish();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first because initRecyclerView and initRefresh use the bound views.
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.free));
        // Width and the 15dp size are cached before any section is built, since all later sizing
        // reads them.
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        // A VirtualLayoutManager is needed because each section supplies its own layout helper:
        // single, linear or grid.
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Stays empty until the first success; nothing is attached to the list until
        // getOriginalFreeDataSuccess builds a DelegateAdapter.
        adapters = new LinkedList<>();
    }

    private void initRefresh() {
        // A pull repeats the same request, and the spinner stops in getDataComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void getData() {
        // The single entry point for loading, shared by the first load, pull-to-refresh and the
        // reload view; the argument is passed through as it stands.
        getPresenter().getOriginalFreeData("9");
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // First load; it relies on init having prepared the layout manager and the adapter list
        // that the success callback fills.
        getData();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // The reload view is hidden before each request so an earlier failure's prompt does not
        // stay over the loading state.
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    @Override
    public void getDataException(BaseModel model) {
        // A response the server marks as failed only shows its message; the current list and the
        // reload view are left as they are.
        ToastUtil.showToast(OriginalFreeActivity.this, model.getMsg());
    }

    @Override
    public void getDataError(String message) {
        // A request failure shows the reload view, and a tap on it calls getData again, which
        // hides the view through getDataPre.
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
        // Clears the loading indicator and stops the pull-to-refresh animation.
        dismissLoadingBmsg();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getOriginalFreeDataSuccess(OriginalFreeBean bean) {
        // A null payload keeps the list from the previous load.
        if (bean == null) {
            return;
        }
        mOriginalFreeBean = bean;
        // Every success rebuilds all sections from scratch, so a refresh never appends duplicate
        // rows.
        adapters.clear();

        // The builder calls below fix the on-screen order. Each title builder skips itself when
        // its name is empty and each content builder when its list is null, but spacer rows are
        // added regardless, so a missing section can leave two spacers in a row.
        initBanner();

        // The limit-free title, grid and spacer appear only while the window is open.
        // isShowLimitFree also confirms that limitTimeFree.limit is non-null, which initLimitFree
        // depends on.
        if (isShowLimitFree()) {
            addLimitFreeTitle();
            initLimitFree();
            addGrayLine();
        }

        addGoodBookTitle();
        initGoodBook();
        addGrayLine();

        addFreeDuShi();
        initFreeDuShi2();
        addGrayLine();

        addFreeAncientTitle();
        initFreeAncient();
        addGrayLine();

        addFreeSchoolTitle();
        initFreeSchool();
        addGrayLine();

        // A single wide image row sits between the xiaoYuan grid and the jingJi list.
        initOneImage();
        addGrayLine();

        addFreeJingJiTitle();
        initFreeJingJi();
        addGrayLine();

        addFreeKeHuanTitle();
        initKeHuan();
        addGrayLine();

        addFreeXuanAiTitle();
        // The last section has no trailing spacer.
        initFreeXuanAi();

        // A new DelegateAdapter is built around the existing layout manager and set on the list,
        // replacing the previous one rather than notifying it.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Hides the more link only when the type is exactly "N". Any other value, including the "null"
     * text produced by joining a null type with "", leaves the link as the layout set it.
     */
    private void isShowMore(TextView moreTextView,String type) {
        if ("N".equals(type)) {
            moreTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the full list for one section, forwarding that section's type and display name along
     * with two fixed values.
     */
    private void jumpMore(String type, String bookTypeName) {
        VoiceClassDetailActivity.startMeForFreeMore(this,
                "1", "1",
                type, bookTypeName);
    }

    /**
     * Linear list of up to three xuanAi entries, each showing its cover, name, author, category
     * and description.
     */
    private void initFreeXuanAi() {
        if (mOriginalFreeBean.xuanAi == null) {
            return;
        }
        // Captured once, so binds use this list even if the bean field is replaced later; the row
        // count below is also fixed at this point.
        final List<OriginalFreeBean.XuanAiBean> mList = mOriginalFreeBean.xuanAi;

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // setMargin takes left, top, right and bottom, so this is 15dp on the right and at the
        // bottom only.
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        // The row count is the list size capped at 3: five entries give 3 rows, two entries give
        // 2. Linear sections pass 6 as the last argument, book grids 7, and titles and spacers 2.
        adapters.add(new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mList.size() >= 3 ? 3 : mList.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalFreeBean.XuanAiBean xuanAiBean = mList.get(position);

                ImageView ivImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvBookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tvBookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tvDetailCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tvDetailDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                // Descriptions are clipped to two lines.
                tvDetailDesc.setMaxLines(2);

                // The tag icon shows only for entries with a nonzero audioId. Both branches set
                // visibility because RecyclerView reuses row views.
                if (xuanAiBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                // Appending "" turns a null cover into the text "null" instead of passing null to
                // the loader.
                BmsgImageLoader.showImage(OriginalFreeActivity.this, xuanAiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBookName.setText(xuanAiBean.bookName + "");
                // The author line is the localized author label, then " / ", then the author name.
                tvBookAuthor.setText(getResources().getString(R.string.author) + " / " + xuanAiBean.bookAuthor);
                tvDetailCategory.setText(xuanAiBean.bookTypeCh + "");
                tvDetailDesc.setText(xuanAiBean.commendDepict + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens that book's cover screen, passing its id as text.
                        BookCoverActivity.startMe(OriginalFreeActivity.this, xuanAiBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Header row for the xuanAi list, skipped when the name is null or empty.
     */
    private void addFreeXuanAiTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.xuanAiName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                // Bold comes from the paint's fake-bold flag, so no bold typeface is needed.
                tvTitle.getPaint().setFakeBoldText(true);
                // Bottom padding is zero here, as for the other titles placed above linear lists;
                // titles above grids use 15dp on all sides.
                tvTitle.setPadding(mDp15, mDp15, mDp15, 0);
                tvTitle.setText(mOriginalFreeBean.xuanAiName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, 0);
                // The more link opens the full xuanAi list using its type and name.
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.xuanAiType + "", mOriginalFreeBean.xuanAiName + "");
                    }
                });

                // Checked last, so an "N" type hides the link that was just wired.
                isShowMore(mTextViewMore,mOriginalFreeBean.xuanAiType + "");
            }
        });
    }

    /**
     * Three-column grid of up to three keHuan covers.
     */
    private void initKeHuan() {
        if (mOriginalFreeBean.keHuan == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // Two side margins plus two 15dp gaps between three columns use four times 15dp of the
        // width, which is why the cover width below subtracts mDp15 * 4.
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        // Keeps a short last row at column width instead of stretching its items across the row.
        gridLayoutHelper.setAutoExpand(false);
        // The count is capped at 3, so the grid never exceeds one row.
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mOriginalFreeBean.keHuan.size() >= 3 ? 3 : mOriginalFreeBean.keHuan.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Grid sections read their list from the bean field at bind time, whereas the
                // linear sections captured theirs when they were built.
                final OriginalFreeBean.KeHuanBean keHuanBean = mOriginalFreeBean.keHuan.get(position);
                ImageView mImageView = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);

                // The cast requires the cover's parent in item_book_grid2 to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (mImageView.getLayoutParams());
                // The cover width is a third of what remains after margins and gaps, and the
                // height keeps a 300:434 ratio. With a 1080 px screen and mDp15 = 45: (1080 - 180)
                // / 3 = 300, then 300 * 434 / 300 = 434.
                int widthTemp = (mScreenWidth - mDp15 * 4) / 3;
                int heightTemp = widthTemp * 434 / 300;
                params.height = heightTemp;
                mImageView.setLayoutParams(params);

                if (keHuanBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, keHuanBean.cover + "", mImageView, R.drawable.default_image_300_434);
                tvTitle.setText(keHuanBean.bookName + "");
                // The small title line shows the author.
                tvTitleSmall.setText(keHuanBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, keHuanBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Title above the keHuan grid, with 15dp padding on all sides like the other grid titles.
     */
    private void addFreeKeHuanTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.keHuanName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, mDp15);
                tvTitle.setText(mOriginalFreeBean.keHuanName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, mDp15);
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.keHuanType + "", mOriginalFreeBean.keHuanName + "");
                    }
                });

                // An "N" keHuan type hides the more link.
                isShowMore(mTextViewMore,mOriginalFreeBean.keHuanType + "");
            }
        });
    }

    /**
     * Same linear row layout as the xuanAi and dushi sections, filled from jingJi and capped at
     * three rows.
     */
    private void initFreeJingJi() {
        if (mOriginalFreeBean.jingJi == null) {
            return;
        }
        final List<OriginalFreeBean.JingJiBean> mList = mOriginalFreeBean.jingJi;

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mList.size() >= 3 ? 3 : mList.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalFreeBean.JingJiBean jingJiBean = mList.get(position);

                ImageView ivImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvBookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tvBookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tvDetailCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tvDetailDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                tvDetailDesc.setMaxLines(2);

                if (jingJiBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, jingJiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBookName.setText(jingJiBean.bookName + "");
                tvBookAuthor.setText(getResources().getString(R.string.author) + " / " + jingJiBean.bookAuthor);
                tvDetailCategory.setText(jingJiBean.bookTypeCh + "");
                tvDetailDesc.setText(jingJiBean.commendDepict + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, jingJiBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Header for the jingJi list, skipped when the name is empty; zero bottom padding because a
     * linear list follows.
     */
    private void addFreeJingJiTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.jingJiName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, 0);
                tvTitle.setText(mOriginalFreeBean.jingJiName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, 0);
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.jingJiType + "", mOriginalFreeBean.jingJiName + "");
                    }
                });

                isShowMore(mTextViewMore,mOriginalFreeBean.jingJiType + "");
            }
        });
    }

    /**
     * Adds one full-width image row taken from the first xiaoYuanUnder entry. It is skipped for a
     * null or empty list, so get(0) below has an element when the row is built.
     */
    private void initOneImage() {
        if (mOriginalFreeBean.xiaoYuanUnder == null || mOriginalFreeBean.xiaoYuanUnder.size() == 0) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // 15dp on all sides, so the width below is the screen width minus two margins.
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(OriginalFreeActivity.this, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView iv = holder.itemView.findViewById(R.id.gifImageView);
                // Center-crop fills the strip without distortion and cuts off the overflow.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ViewGroup.LayoutParams params = iv.getLayoutParams();
                // With a 1080 px screen and mDp15 = 45, the width is 990 and the height is 990 *
                // 55 / 330 = 165, a 6:1 strip.
                params.width = mScreenWidth - mDp15 * 2;
                params.height = params.width * 55 / 330;
                iv.setLayoutParams(params);

                // A cover URL ending in ".gif" goes to the animated loader; anything else goes to
                // the static loader.
                if (mOriginalFreeBean.xiaoYuanUnder.get(0).cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(OriginalFreeActivity.this, mOriginalFreeBean.xiaoYuanUnder.get(0).cover, iv, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(OriginalFreeActivity.this, mOriginalFreeBean.xiaoYuanUnder.get(0).cover, iv, R.drawable.default_image_698_114);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap routing goes to BannerUtils with the entry's type, book id,
                        // description and link, a subset of the fields a banner tap passes.
                        BannerUtils.bannerClickJump(OriginalFreeActivity.this,
                                mOriginalFreeBean.xiaoYuanUnder.get(0).type,
                                mOriginalFreeBean.xiaoYuanUnder.get(0).bookId + "",
                                mOriginalFreeBean.xiaoYuanUnder.get(0).commendDepict + "",
                                mOriginalFreeBean.xiaoYuanUnder.get(0).commendHref + "");
                    }
                });
            }
        });
    }

    /**
     * Three-column grid of up to three xiaoYuan covers, sized the same way as the other grids.
     */
    private void initFreeSchool() {
        if (mOriginalFreeBean.xiaoYuan == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mOriginalFreeBean.xiaoYuan.size() >= 3 ? 3 : mOriginalFreeBean.xiaoYuan.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Entries are fetched by position from the bean field; the row count was fixed
                // when this adapter was built.
                final OriginalFreeBean.XiaoYuanBean xiaoYuanBean = mOriginalFreeBean.xiaoYuan.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvSmallTitle = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvBigTitle = holder.itemView.findViewById(R.id.tv_title);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (ivImg.getLayoutParams());
                int widthTemp = (mScreenWidth - mDp15 * 4) / 3;
                int heightTemp = widthTemp * 434 / 300;
                params.height = heightTemp;
                ivImg.setLayoutParams(params);

                if (xiaoYuanBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, xiaoYuanBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBigTitle.setText(xiaoYuanBean.bookName + "");
                tvSmallTitle.setText(xiaoYuanBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, xiaoYuanBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Title above the xiaoYuan grid, skipped when the name is empty; its more link follows the
     * xiaoYuan type.
     */
    private void addFreeSchoolTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.xiaoYuanName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, mDp15);
                tvTitle.setText(mOriginalFreeBean.xiaoYuanName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, mDp15);
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.xiaoYuanType + "", mOriginalFreeBean.xiaoYuanName + "");
                    }
                });

                isShowMore(mTextViewMore,mOriginalFreeBean.xiaoYuanType + "");
            }
        });
    }

    /**
     * Three-column grid of up to three guDai covers, with the same margins, gap and cover ratio as
     * the other grids.
     */
    private void initFreeAncient() {
        if (mOriginalFreeBean.guDai == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mOriginalFreeBean.guDai.size() >= 3 ? 3 : mOriginalFreeBean.guDai.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalFreeBean.GuDaiBean guDaiBean = mOriginalFreeBean.guDai.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvSmallTitle = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvBigTitle = holder.itemView.findViewById(R.id.tv_title);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (ivImg.getLayoutParams());
                int widthTemp = (mScreenWidth - mDp15 * 4) / 3;
                int heightTemp = widthTemp * 434 / 300;
                params.height = heightTemp;
                ivImg.setLayoutParams(params);

                if (guDaiBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, guDaiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBigTitle.setText(guDaiBean.bookName + "");
                tvSmallTitle.setText(guDaiBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, guDaiBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Title above the guDai grid, skipped when the name is empty; its more link opens the guDai
     * list.
     */
    private void addFreeAncientTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.guDaiName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, mDp15);
                tvTitle.setText(mOriginalFreeBean.guDaiName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, mDp15);
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.guDaiType + "", mOriginalFreeBean.guDaiName + "");
                    }
                });

                isShowMore(mTextViewMore,mOriginalFreeBean.guDaiType + "");
            }
        });
    }

    /**
     * Linear list of up to three dushi entries, laid out like the xuanAi and jingJi sections.
     */
    private void initFreeDuShi2() {
        if (mOriginalFreeBean.dushi == null) {
            return;
        }
        final List<OriginalFreeBean.DushiBean> mList = mOriginalFreeBean.dushi;

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        adapters.add(new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mList.size() >= 3 ? 3 : mList.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalFreeBean.DushiBean DushiBean = mList.get(position);

                ImageView ivImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvBookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tvBookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tvDetailCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tvDetailDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                tvDetailDesc.setMaxLines(2);

                if (DushiBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, DushiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBookName.setText(DushiBean.bookName + "");
                tvBookAuthor.setText(getResources().getString(R.string.author) + " / " + DushiBean.bookAuthor);
                tvDetailCategory.setText(DushiBean.bookTypeCh + "");
                tvDetailDesc.setText(DushiBean.commendDepict + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, DushiBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Header for the dushi list, skipped when the name is empty; zero bottom padding because the
     * linear list follows directly.
     */
    private void addFreeDuShi() {
        if (TextUtils.isEmpty(mOriginalFreeBean.dushiName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, 0);
                tvTitle.setText(mOriginalFreeBean.dushiName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setPadding(mDp15, mDp15, mDp15, 0);
                mTextViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mOriginalFreeBean.dushiType + "", mOriginalFreeBean.dushiName + "");
                    }
                });

                isShowMore(mTextViewMore,mOriginalFreeBean.dushiType + "");
            }
        });
    }

    /**
     * Grid of up to six goodBook covers, which is two full rows of three.
     */
    private void initGoodBook() {
        if (mOriginalFreeBean.goodBook == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // The cap here is 6 rather than 3: four entries give one full row plus one cover kept at
        // column width.
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mOriginalFreeBean.goodBook.size() >= 6 ? 6 : mOriginalFreeBean.goodBook.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalFreeBean.GoodBookBean goodBookBean = mOriginalFreeBean.goodBook.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvSmallTitle = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvBigTitle = holder.itemView.findViewById(R.id.tv_title);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (ivImg.getLayoutParams());
                int widthTemp = (mScreenWidth - mDp15 * 4) / 3;
                int heightTemp = widthTemp * 434 / 300;
                params.height = heightTemp;
                ivImg.setLayoutParams(params);

                if (goodBookBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, goodBookBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBigTitle.setText(goodBookBean.bookName + "");
                tvSmallTitle.setText(goodBookBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, goodBookBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Title for goodBook. Unlike the other titles, its more link is always hidden and never wired
     * to an action.
     */
    private void addGoodBookTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.goodBookName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tvTitle = holder.itemView.findViewById(R.id.textView);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setPadding(mDp15, mDp15, mDp15, mDp15);
                tvTitle.setText(mOriginalFreeBean.goodBookName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTextViewMore = holder.itemView.findViewById(R.id.more);
                mTextViewMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Spacer row. The layout's text view is reused as a full-width block, 8dp tall, with a
     * c_F2F2F2 background.
     */
    private void addGrayLine() {
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // Fresh LinearLayout params replace the view's params on each bind; 8dp is
                // converted to pixels and truncated to an int.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(OriginalFreeActivity.this, 8f));
                textView.setLayoutParams(layoutParams);

            }
        });
    }

    /**
     * Grid of up to three limited-time books. It is called only after isShowLimitFree has
     * confirmed that limitTimeFree and its limit list are non-null.
     */
    private void initLimitFree() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Capped at 3, like the other single-row grids.
        adapters.add(new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mOriginalFreeBean.limitTimeFree.limit.size() >= 3 ? 3 : mOriginalFreeBean.limitTimeFree.limit.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Entries are read from the bean at bind time.
                final OriginalFreeBean.LimitTimeFreeBean.LimitBean limitBean = mOriginalFreeBean.limitTimeFree.limit.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView tagImage = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvSmallTitle = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvBigTitle = holder.itemView.findViewById(R.id.tv_title);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) (ivImg.getLayoutParams());
                int widthTemp = (mScreenWidth - mDp15 * 4) / 3;
                int heightTemp = widthTemp * 434 / 300;
                params.height = heightTemp;
                ivImg.setLayoutParams(params);

                if (limitBean.audioId != 0) {
                    tagImage.setVisibility(View.VISIBLE);
                } else {
                    tagImage.setVisibility(View.GONE);
                }

                BmsgImageLoader.showImage(OriginalFreeActivity.this, limitBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvBigTitle.setText(limitBean.bookName + "");
                tvSmallTitle.setText(limitBean.bookAuthor + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(OriginalFreeActivity.this, limitBean.bookId + "");
                    }
                });
            }
        });
    }

    /**
     * Title row with a countdown for the limit-free block. It is skipped when the name is empty,
     * while the grid below is still added.
     */
    private void addLimitFreeTitle() {
        if (TextUtils.isEmpty(mOriginalFreeBean.limitTimeFreeName)) {
            return;
        }
        adapters.add(new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_limit, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // If the window has closed between building and binding, the row is left unfilled
                // and the whole adapter is asked to rebind.
                if (!isShowLimitFree()) {
                    delegateAdapter.notifyDataSetChanged();
                    return;
                }

                TextView tvTitle = holder.itemView.findViewById(R.id.titleText);
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setText(mOriginalFreeBean.limitTimeFreeName + "");
                tvTitle.setTextColor(getResources().getColor(R.color.c_333333));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                CountdownView countDownNumTextView = holder.itemView.findViewById(R.id.countDownNumTextView);
                // Counts down the span endTime - currentTime, both taken from the payload, and
                // restarts each time the row is bound.
                countDownNumTextView.start(mOriginalFreeBean.limitTimeFree.endTime - mOriginalFreeBean.limitTimeFree.currentTime);
                countDownNumTextView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // When time runs out, endTime is zeroed so isShowLimitFree turns false.
                        // The same bean then goes back through the success path, which rebuilds
                        // the list without the limit-free title, grid and spacer.
                        mOriginalFreeBean.limitTimeFree.endTime = 0;
                        getOriginalFreeDataSuccess(mOriginalFreeBean);
                    }
                });
            }
        });
    }

    /**
     * True only when the limit data and its list exist, endTime is nonzero, and endTime is greater
     * than currentTime. For example, endTime 100 with currentTime 100 gives 0, which hides the
     * block.
     */
    private boolean isShowLimitFree() {
        if (mOriginalFreeBean.limitTimeFree == null || mOriginalFreeBean.limitTimeFree.limit == null) {
            return false;
        }
        if (mOriginalFreeBean.limitTimeFree.endTime == 0 || (mOriginalFreeBean.limitTimeFree.endTime - mOriginalFreeBean.limitTimeFree.currentTime) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The running banner, kept so its handler can be cleared on rebind and when the screen is
     * destroyed.
     */
    private BmsgBanner mBmsgBanner;

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message from the banner handler and drops it before
        // teardown, so nothing queued on it runs after destroy.
        if (mBmsgBanner != null && mBmsgBanner.handler != null) {
            mBmsgBanner.handler.removeCallbacksAndMessages(null);
            mBmsgBanner.handler = null;
        }
        super.onDestroy();
    }

    /**
     * Banner row showing every banner cover, with a 15dp top margin; skipped when banners is null.
     */
    private void initBanner() {
        if (mOriginalFreeBean.banners == null) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(0, mDp15, 0, 0);
        adapters.add(new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The cast requires banner_choice's root to be a RelativeLayout.
                RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
                // Elevation needs API 21. mDp15 / 3 is integer division, for example 45 / 3 = 15
                // px.
                if (Build.VERSION.SDK_INT >= 21) {
                    relativeLayout.setElevation(mDp15 / 3);
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
                params.width = mScreenWidth;
                // The height keeps a 720:322 ratio to the full width, so a 1080 px width gives
                // 1080 * 322 / 720 = 483.
                params.height = mScreenWidth * 322 / 720;
                relativeLayout.setLayoutParams(params);

                ViewPager viewPager = relativeLayout.findViewById(R.id.view_pager);
                MagicIndicator magicIndicator = relativeLayout.findViewById(R.id.magic_indicator);
                List<String> imageList = new ArrayList<>();

                // The image list follows the order of banners, so a click position indexes banners
                // directly.
                for (ChoiceBean.BannerBean banner : mOriginalFreeBean.banners) {
                    imageList.add(banner.cover);
                }
                // Each bind clears the previous banner's handler before creating a new banner, so
                // a rebind does not leave an earlier handler with pending work.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                // Builds the banner on the pager and indicator with the cover list, then starts
                // it.
                mBmsgBanner = new BmsgBanner(true).get(OriginalFreeActivity.this).setNeedPadding(true).setViewPager(viewPager, 5).setMagicIndicator(magicIndicator).setImageList(imageList).setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                    @Override
                    public void onClickBannerListener(int position) {
                        // The clicked banner's type, id, description, link and share fields are
                        // passed to BannerUtils, which handles the navigation.
                        ChoiceBean.BannerBean bannerBean = mOriginalFreeBean.banners.get(position);
                        BannerUtils.bannerClickJumpForBannerShare(OriginalFreeActivity.this,
                                bannerBean.type,
                                bannerBean.bookId + "",
                                bannerBean.commendDepict + "",
                                bannerBean.commendHref + "",
                                bannerBean.shareImg,
                                bannerBean.bookName,
                                bannerBean.commendDepict,
                                bannerBean.friendCircle,
                                bannerBean.commendHref);
                    }
                }).start();
            }
        });
    }
}
