/*
 * Builds a scrolling page of free books from one server response: a banner, an optional
 * limited-time section with a countdown, and several titled book sections separated by gray bars.
 * The presenter fetches the data, and its callbacks switch the loading indicator, the reload view
 * and the pull-to-refresh state. On success, getChoiceFreeDataSuccess stores the response in
 * mChoiceFreeBean and rebuilds the adapters list in display order, with one vlayout sub-adapter
 * per row group. Every sub-adapter reads mChoiceFreeBean lazily when its rows bind, so that field
 * is the state they all share. Pull-to-refresh, the reload view and an ended countdown all go back
 * through this same rebuild path.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanlevio.readbook.bean.ChoiceFreeBean;
import com.lanlevio.readbook.contract.ChoiceFreeContract;
import com.lanlevio.readbook.presenter.ChoiceFreePresenter;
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
 * Implements the contract view, so the presenter from createPresenter reports back through
 * getDataPre, getDataException, getDataError, getDataComplete and getChoiceFreeDataSuccess. The
 * list is rebuilt from scratch on each successful response rather than patched section by section.
 */
public class ChoiceFreeActivity extends MVPBaseActivity<ChoiceFreeContract.Presenter, ChoiceFreeContract.View> implements ChoiceFreeContract.View {
    /**
     * Bound by ButterKnife in init, so it is null before init runs.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Handle returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Banner that currently drives the header pager. It is replaced on every banner bind, and its
     * handler is cleared first so that only one auto-scroll loop posts messages at a time.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * Created once in initRecyclerView and shared by every DelegateAdapter that
     * getChoiceFreeDataSuccess creates later.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Recreated on each successful load. The limited-time title reads it to force a full redraw,
     * so it must be assigned before any row binds.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Section sub-adapters in on-screen order. The list is cleared and refilled on each load, then
     * handed to a new DelegateAdapter.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Screen width in pixels, read once in init. Every cover, tile and banner size below is
     * derived from it.
     */
    private int mScreenWidth;
    /**
     * 15dp in pixels. It is used for margins, gaps and padding, and also counts as one gutter in
     * the width formulas.
     */
    private int mDp15;
    /**
     * Latest response, or null before the first success. Bind callbacks read it at bind time, so
     * replacing it changes what later binds show even before the adapters are rebuilt.
     */
    private ChoiceFreeBean mChoiceFreeBean;


    /**
     * Starts the screen with a plain intent and no extras, because every piece of content comes
     * from the network request.
     */
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ChoiceFreeActivity.class));
    }

    /**
     * Reuses the fragment_star layout. ButterKnife requires it to contain the selectedRecyclerView
     * and refreshLayout views.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    /**
     * Only the left title-bar button is handled, and it closes the screen. Every other event code
     * is ignored.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        switch (eventCode) {
            case Config.LEFT:
                finish();
                break;
        }
    }

    /**
     * Order matters here. Binding must come first because both setup helpers touch bound views.
     * The screen width and mDp15 must be known before any adapter binds, because every size
     * formula reads them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.free));
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        initRecyclerView();
        initRefresh();
    }

    /**
     * Sets only the layout manager, not an adapter. The list stays empty until the first
     * successful load installs a DelegateAdapter.
     */
    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }

    /**
     * A pull runs the same request as the first load. The spinner is stopped in getDataComplete,
     * not here.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Removes all pending banner messages so that auto-scroll stops touching views after
     * destruction. The handler is also nulled, so the null check in the banner bind sees no live
     * loop. The ButterKnife bindings are dropped last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBmsgBanner != null && mBmsgBanner.handler != null) {
            mBmsgBanner.handler.removeCallbacksAndMessages(null);
            mBmsgBanner.handler = null;
        }
        unbinder.unbind();
    }

    /**
     * Triggers the first load. Pull-to-refresh and the reload view reuse the same getData call.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Every load sends the presenter the same argument "1". Results arrive through the view
     * callbacks below, not as a return value.
     */
    private void getData() {
        getPresenter().getChoiceFreeData("1");
    }

    /**
     * Hides any reload view left from an earlier failure, then shows the loading indicator while
     * the request runs.
     */
    @Override
    public void getDataPre(Disposable disposable) {
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    /**
     * Shows the message carried by the response model as a toast. This path does not show the
     * reload view.
     */
    @Override
    public void getDataException(BaseModel t) {
        ToastUtil.showToast(this, t.getMsg());
    }

    /**
     * Shows the reload view, and a tap on it repeats the request. The message argument is not
     * used, which is why getChoiceFreeDataSuccess can pass an empty string. setOnClickListener
     * replaces any earlier listener, so repeated errors still leave a single handler.
     */
    @Override
    public void getDataError(String string) {
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * Ends both the loading indicator and the pull-to-refresh animation.
     */
    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
        refreshLayout.finishRefresh();
    }

    @Override
    protected ChoiceFreeContract.Presenter createPresenter() {
        return new ChoiceFreePresenter();
    }

    /**
     * A null response takes the error path and leaves the current list untouched. Otherwise each
     * helper appends its sub-adapter in call order, and that call order is the on-screen order.
     * Each data helper returns early when its list or name is missing, so that section is skipped.
     * Gray bars are added unconditionally, so two bars can end up next to each other. The
     * countdown in the limited-time title calls this method again with the same bean.
     */
    @Override
    public void getChoiceFreeDataSuccess(ChoiceFreeBean t) {
        if (t == null) {
            getDataError("");
            return;
        }
        mChoiceFreeBean = t;
        // The list must be cleared first because this method runs again on refresh and when the
        // countdown ends. Without the clear, every section would appear twice.
        adapters.clear();
        initBanner();
        // The limited-time group (title, grid, bar) is added only while the offer is still
        // running. The title helper also checks its own name, so the grid and bar can appear
        // without a title above them.
        if (isShowLimitFree()) {
            addLimitFreeTitle();
            initLimitFree();
            addGrayLine();
        }
        addGoodBookTitle();
        initGoodBook();
        addGrayLine();
        // The dushi list feeds two blocks: the grid shows its first three books and initFreeDuShi2
        // lists the next ones under it.
        addFreeDuShi();
        initFreeDuShi();
        initFreeDuShi2();
        addGrayLine();
        addFreeAncientTitle();
        initFreeAncient();
        addGrayLine();
        // The smallKinds tiles get no title row, only the bars around them.
        initSmallKinds();
        addGrayLine();
        addFreeSchoolTitle();
        initFreeSchool();
        initFreeSchool2();
        addGrayLine();
        addFreeJingJiTitle();
        initFreeJingJi();
        addGrayLine();
        addFreeKeHuanTitle();
        initKeHuan();
        addGrayLine();
        addFreeXuanAiTitle();
        initFreeXuanAi();
        // Creates a new DelegateAdapter around the freshly filled list. Setting it on the recycler
        // view replaces the previous adapter, so every row binds again from the new bean.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Adds a three-column grid with up to three books. The count is min(size, 3), so an empty list
     * gives no rows and books past the third are not shown. The margins are 15dp on the left,
     * right and bottom with none on top, and columns are 15dp apart. Turning auto-expand off keeps
     * a short last row at column width instead of stretching it.
     */
    private void initFreeXuanAi() {
        if (mChoiceFreeBean.xuanAi == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.xuanAi.size() >= 3 ? 3 : mChoiceFreeBean.xuanAi.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.XuanAiBean xuanAiBean = mChoiceFreeBean.xuanAi.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                // The cover width is the screen minus four 15dp gutters (two margins and two
                // gaps), divided by three, then scaled to a 300:434 ratio. Example: width 1080 and
                // mDp15 45 give 1080 - 180 = 900, then 900 / 3 = 300, then 300 * 434 / 300 = 434
                // pixels. Dividing by 3 first truncates before the multiply.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                // Both branches set visibility because holders are recycled. A tag left visible by
                // an earlier book has to be reset for a book without audio.
                if (xuanAiBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                // Appending "" turns each field into a String. A null field therefore becomes the
                // text null instead of throwing.
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, xuanAiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(xuanAiBean.bookName + "");
                tvTitleSmall.setText(xuanAiBean.bookAuthor + "");
                // The book is captured through the final local, so a tap opens the cover screen
                // for the book bound to this row, passing its id as text.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, xuanAiBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds the section heading, or nothing when the name is null or empty. The heading is bold
     * 16sp text, and the more link opens the full list for xuanAiType.
     */
    private void addFreeXuanAiTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.xuanAiName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.xuanAiName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.xuanAiType + "", mChoiceFreeBean.xuanAiName + "");
                    }
                });
                // The more link is hidden only when the type is exactly N. Any other value,
                // including the text null, leaves the link as the layout defines it.
                isShowMore(more, mChoiceFreeBean.xuanAiType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Same three-column, at-most-three grid as the other sections, filled from keHuan. An empty or
     * short list shrinks the count.
     */
    private void initKeHuan() {
        if (mChoiceFreeBean.keHuan == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.keHuan.size() >= 3 ? 3 : mChoiceFreeBean.keHuan.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.KeHuanBean keHuanBean = mChoiceFreeBean.keHuan.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                // Same 300:434 cover height as the other grids, derived from the screen width
                // minus four gutters.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (keHuanBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, keHuanBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(keHuanBean.bookName + "");
                tvTitleSmall.setText(keHuanBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, keHuanBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the keHuan section, skipped when its name is empty. Tapping more passes
     * keHuanType and keHuanName to jumpMore.
     */
    private void addFreeKeHuanTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.keHuanName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.keHuanName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.keHuanType + "", mChoiceFreeBean.keHuanName + "");
                    }
                });
                isShowMore(more, mChoiceFreeBean.keHuanType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Grid of up to three jingJi books, laid out and bound the same way as the other book grids.
     */
    private void initFreeJingJi() {
        if (mChoiceFreeBean.jingJi == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.jingJi.size() >= 3 ? 3 : mChoiceFreeBean.jingJi.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.JingJiBean jingJiBean = mChoiceFreeBean.jingJi.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                // The audio tag is set in both branches so recycled rows never keep a stale tag.
                if (jingJiBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, jingJiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(jingJiBean.bookName + "");
                tvTitleSmall.setText(jingJiBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, jingJiBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the jingJi section. The whole row is omitted when jingJiName is null or empty.
     */
    private void addFreeJingJiTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.jingJiName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.jingJiName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.jingJiType + "", mChoiceFreeBean.jingJiName + "");
                    }
                });
                isShowMore(more, mChoiceFreeBean.jingJiType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Lists the xiaoYuan books that come after the three shown in the grid, with at most three
     * rows. Example: with eight books, the grid shows indices 0 to 2, this list shows 3 to 5
     * (count min(5, 3) = 3), and 6 and 7 are not shown. Fewer than four books would leave nothing
     * to list, so the method returns.
     */
    private void initFreeSchool2() {
        if (mChoiceFreeBean.xiaoYuan == null || mChoiceFreeBean.xiaoYuan.size() < 4) {
            return;
        }
        // The first three books are shown in the grid; the rest are listed here
        final List<ChoiceFreeBean.XiaoYuanBean> mList = mChoiceFreeBean.xiaoYuan.subList(3, mChoiceFreeBean.xiaoYuan.size());
        // subList is a view backed by xiaoYuan, so bind-time reads follow that list as it stands
        // in the bean.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Margins are 0 on the left and top and 15dp on the right and bottom. The row layout
        // supplies its own left spacing.
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mList.size() >= 3 ? 3 : mList.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.XiaoYuanBean xiaoYuanBean = mList.get(position);
                ImageView iv = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvBookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tvBookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tvDetailCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tvBookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                // Caps the recommendation text at two lines so that all rows in the list keep
                // similar heights.
                tvBookDesc.setMaxLines(2);
                if (xiaoYuanBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, xiaoYuanBean.cover + "", iv, R.drawable.default_image_300_434);
                tvBookName.setText(xiaoYuanBean.bookName + "");
                // The author line combines the localized author label, a slash and the author
                // name.
                tvBookAuthor.setText(getResources().getString(R.string.author) + " / " + xiaoYuanBean.bookAuthor + "");
                tvDetailCategory.setText(xiaoYuanBean.bookTypeCh + "");
                tvBookDesc.setText(xiaoYuanBean.commendDepict + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, xiaoYuanBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Grid of the first three xiaoYuan books. initFreeSchool2 continues from index 3 in a linear
     * list.
     */
    private void initFreeSchool() {
        if (mChoiceFreeBean.xiaoYuan == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.xiaoYuan.size() >= 3 ? 3 : mChoiceFreeBean.xiaoYuan.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.XiaoYuanBean xiaoYuanBean = mChoiceFreeBean.xiaoYuan.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                // Same cover height formula: the screen width minus four 15dp gutters, split into
                // three columns, then scaled to 300:434.
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (xiaoYuanBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, xiaoYuanBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(xiaoYuanBean.bookName + "");
                tvTitleSmall.setText(xiaoYuanBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, xiaoYuanBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the xiaoYuan section. It reads xiaoYuanName and xiaoYuanType when it binds, not
     * when it is added.
     */
    private void addFreeSchoolTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.xiaoYuanName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.xiaoYuanName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.xiaoYuanType + "", mChoiceFreeBean.xiaoYuanName + "");
                    }
                });
                isShowMore(more, mChoiceFreeBean.xiaoYuanType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds two-column promotional tiles, at most two, with no heading. This grid uses padding
     * rather than margin, with 15dp on the left, right and bottom and a 15dp gap between tiles.
     */
    private void initSmallKinds() {
        if (mChoiceFreeBean.smallKinds == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_girl_love, mChoiceFreeBean.smallKinds.size() >= 2 ? 2 : mChoiceFreeBean.smallKinds.size(), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView title = holder.itemView.findViewById(R.id.title);
                TextView subTitle = holder.itemView.findViewById(R.id.subTitle);
                // The tiles show only the remark as their title, so the subtitle is always hidden.
                subTitle.setVisibility(View.GONE);
                GifImageView imageView = holder.itemView.findViewById(R.id.imageView);
                final ChoiceFreeBean.SmallKindsBean smallKindsBean = mChoiceFreeBean.smallKinds.get(position);
                // The loader is chosen by the URL suffix. Only an exact lowercase .gif ending uses
                // the animated loader. A null cover goes to the static loader as the text null.
                if (smallKindsBean.cover != null && smallKindsBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(ChoiceFreeActivity.this, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(ChoiceFreeActivity.this, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                }
                title.setText(smallKindsBean.remark + "");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Three gutters (left padding, gap, right padding) are taken off before halving
                // the width. The height then keeps a 155:69 ratio. Example: width 1080 and mDp15
                // 45 give (1080 - 135) / 2 = 472, then 472 * 69 / 155 = 210, with the fraction
                // dropped.
                layoutParams.width = (mScreenWidth - mDp15 * 3) / 2;
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tiles open their target through the same routing as banner clicks,
                        // driven by the tile's type, id, description and link.
                        BannerUtils.bannerClickJump(ChoiceFreeActivity.this, smallKindsBean.type, smallKindsBean.bookId + "",
                                smallKindsBean.commendDepict + "", smallKindsBean.commendHref + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Grid of up to six guDai books, which fills two rows of three. Six books give two full rows,
     * and four give one full row plus one book at column width.
     */
    private void initFreeAncient() {
        if (mChoiceFreeBean.guDai == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.guDai.size() >= 6 ? 6 : mChoiceFreeBean.guDai.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.GuDaiBean guDaiBean = mChoiceFreeBean.guDai.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (guDaiBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, guDaiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(guDaiBean.bookName + "");
                tvTitleSmall.setText(guDaiBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, guDaiBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the guDai section. The more link passes guDaiType and guDaiName to jumpMore.
     */
    private void addFreeAncientTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.guDaiName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.guDaiName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.guDaiType + "", mChoiceFreeBean.guDaiName + "");
                    }
                });
                isShowMore(more, mChoiceFreeBean.guDaiType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Lists dushi books from index 3 onward, at most three of them, under the grid that shows the
     * first three. It needs at least four books to have anything to list.
     */
    private void initFreeDuShi2() {
        if (mChoiceFreeBean.dushi == null || mChoiceFreeBean.dushi.size() < 4) {
            return;
        }
        // The first three books are shown in the grid; the rest are listed here
        final List<ChoiceFreeBean.DushiBean> mList = mChoiceFreeBean.dushi.subList(3, mChoiceFreeBean.dushi.size());
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        // The count is min(remaining, 3). With five books, the remainder is two, so two rows are
        // shown.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mList.size() >= 3 ? 3 : mList.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.DushiBean dushiBean = mList.get(position);
                ImageView iv = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvBookName = holder.itemView.findViewById(R.id.tv_book_name);
                TextView tvBookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                TextView tvDetailCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tvBookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                tvBookDesc.setMaxLines(2);
                if (dushiBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, dushiBean.cover + "", iv, R.drawable.default_image_300_434);
                tvBookName.setText(dushiBean.bookName + "");
                tvBookAuthor.setText(getResources().getString(R.string.author) + " / " + dushiBean.bookAuthor + "");
                tvDetailCategory.setText(dushiBean.bookTypeCh + "");
                tvBookDesc.setText(dushiBean.commendDepict + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, dushiBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds an 8dp full-width F2F2F2 separator row. It checks no data, so it is added wherever it
     * is called.
     */
    private void addGrayLine() {
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // The layout params are replaced on every bind, and the float dp conversion is
                // truncated to an int height.
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(ChoiceFreeActivity.this, 8)));
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Grid of the first three dushi books. The next ones go to initFreeDuShi2, which starts at
     * index 3.
     */
    private void initFreeDuShi() {
        if (mChoiceFreeBean.dushi == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.dushi.size() >= 3 ? 3 : mChoiceFreeBean.dushi.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.DushiBean dushiBean = mChoiceFreeBean.dushi.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (dushiBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, dushiBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(dushiBean.bookName + "");
                tvTitleSmall.setText(dushiBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, dushiBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the dushi section, skipped when dushiName is null or empty.
     */
    private void addFreeDuShi() {
        if (TextUtils.isEmpty(mChoiceFreeBean.dushiName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.dushiName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(mChoiceFreeBean.dushiType + "", mChoiceFreeBean.dushiName + "");
                    }
                });
                isShowMore(more, mChoiceFreeBean.dushiType + "");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Only ever hides the link, and INVISIBLE still reserves its space in the row. No path makes
     * the link visible again.
     */
    private void isShowMore(TextView more, String isRedirect) {
        if ("N".equals(isRedirect)) {
            more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the full list screen with two fixed leading arguments, then the section's type and
     * title.
     */
    private void jumpMore(String type, String title) {
        VoiceClassDetailActivity.startMeForFreeMore(this, "2", "1", type, title);
    }

    /**
     * Grid of up to six goodBook books, which fills two rows of three. The count is min(size, 6).
     */
    private void initGoodBook() {
        if (mChoiceFreeBean.goodBook == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.goodBook.size() >= 6 ? 6 : mChoiceFreeBean.goodBook.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.GoodBookBean goodBookBean = mChoiceFreeBean.goodBook.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (goodBookBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, goodBookBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(goodBookBean.bookName + "");
                tvTitleSmall.setText(goodBookBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, goodBookBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading for the goodBook section. Its more link is always removed with GONE, so this section
     * has no jump to a full list.
     */
    private void addGoodBookTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.goodBookName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mChoiceFreeBean.goodBookName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(Dimension.SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setVisibility(View.GONE);
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * The offer counts as running only when the block and its book list exist, endTime is
     * non-zero, and endTime is still ahead of currentTime. Example: endTime 5000 and currentTime
     * 2000 leave 3000, which is positive, so the section shows. Setting endTime to 0 makes this
     * false.
     */
    private boolean isShowLimitFree() {
        if (mChoiceFreeBean.limitTimeFree == null || mChoiceFreeBean.limitTimeFree.limit == null ||
                mChoiceFreeBean.limitTimeFree.endTime == 0 || mChoiceFreeBean.limitTimeFree.endTime - mChoiceFreeBean.limitTimeFree.currentTime <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Called only after isShowLimitFree has returned true, so limitTimeFree and its limit list are
     * non-null here. It shows at most three books.
     */
    private void initLimitFree() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceFreeBean.limitTimeFree.limit.size() >= 3 ? 3 : mChoiceFreeBean.limitTimeFree.limit.size(), 7) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceFreeBean.LimitTimeFreeBean.LimitBean limitBean = mChoiceFreeBean.limitTimeFree.limit.get(position);
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                ImageView mTagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView tvTitleSmall = holder.itemView.findViewById(R.id.tv_title_small);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
                layoutParams.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                ivImg.setLayoutParams(layoutParams);
                if (limitBean.audioId != 0) {
                    mTagImageView.setVisibility(View.VISIBLE);
                } else {
                    mTagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceFreeActivity.this, limitBean.cover + "", ivImg, R.drawable.default_image_300_434);
                tvTitle.setText(limitBean.bookName + "");
                tvTitleSmall.setText(limitBean.bookAuthor + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceFreeActivity.this, limitBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Heading with a countdown for the limited-time group. It returns early when the name is
     * empty, although the grid and bar after it are still added.
     */
    private void addLimitFreeTitle() {
        if (TextUtils.isEmpty(mChoiceFreeBean.limitTimeFreeName)) {
            return;
        }
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_limit, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Checks the offer again at bind time. delegateAdapter is already assigned here,
                // because rows bind only after getChoiceFreeDataSuccess has installed it.
                if (!isShowLimitFree()) {
                    delegateAdapter.notifyDataSetChanged();
                    return;
                }
                TextView titleText = holder.itemView.findViewById(R.id.titleText);
                titleText.getPaint().setFakeBoldText(true);
                titleText.setText(mChoiceFreeBean.limitTimeFreeName + "");
                titleText.setTextColor(getResources().getColor(R.color.c_333333));
                titleText.setTextSize(Dimension.SP, 16);
                CountdownView countDownNumTextView = holder.itemView.findViewById(R.id.countDownNumTextView);
                // Starts the countdown with endTime minus currentTime, both taken from the
                // response rather than the device clock. For example, 5000 and 2000 give 3000.
                countDownNumTextView.start(mChoiceFreeBean.limitTimeFree.endTime - mChoiceFreeBean.limitTimeFree.currentTime);
                countDownNumTextView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Offer expired: rebuild the list without the limited-time section
                        mChoiceFreeBean.limitTimeFree.endTime = 0;
                        // Re-entry reuses the stored bean, and with endTime now 0, isShowLimitFree
                        // returns false, so the title, grid and bar for this group are left out of
                        // the rebuilt list.
                        getChoiceFreeDataSuccess(mChoiceFreeBean);
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds the header banner as a single full-width row with a 15dp top margin. It is skipped when
     * banners is null. The pager is built during bind rather than here.
     */
    private void initBanner() {
        if (mChoiceFreeBean.banners == null) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(0, mDp15, 0, 0);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
                if (Build.VERSION.SDK_INT >= 21) {
                    // Elevation exists only from API 21. mDp15 / 3 is integer division, so 45
                    // becomes 15 pixels.
                    relativeLayout.setElevation(mDp15 / 3);
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = mScreenWidth;
                // The height keeps a 720:322 ratio with the screen width. For example, 1080 * 322
                // / 720 = 483 pixels.
                layoutParams.height = mScreenWidth * 322 / 720;
                relativeLayout.setLayoutParams(layoutParams);
                final ViewPager mViewPager = relativeLayout.findViewById(R.id.view_pager);
                MagicIndicator mMagicIndicator = relativeLayout.findViewById(R.id.magic_indicator);
                List<String> mUrlList = new ArrayList<>();
                // The URLs are collected in banner order, so a clicked page position indexes
                // straight back into banners.
                for (ChoiceBean.BannerBean bannerBean : mChoiceFreeBean.banners) {
                    mUrlList.add(bannerBean.cover);
                }
                // Stop the previous banner's auto-scroll before creating a new one
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                // Each bind builds a new banner over the bound pager and indicator, with padding
                // enabled, and starts it. The reference is kept so that the next bind and
                // onDestroy can stop its handler.
                mBmsgBanner = new BmsgBanner(true).get(ChoiceFreeActivity.this)
                        .setNeedPadding(true)
                        .setViewPager(mViewPager, 5)
                        .setMagicIndicator(mMagicIndicator)
                        .setImageList(mUrlList)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // Looks up the clicked banner by position and hands its type, id,
                                // description, link and share fields to the shared banner routing.
                                ChoiceBean.BannerBean bannerBean = mChoiceFreeBean.banners.get(position);
                                BannerUtils.bannerClickJumpForBannerShare(ChoiceFreeActivity.this, bannerBean.type, bannerBean.bookId + "",
                                        bannerBean.commendDepict + "", bannerBean.commendHref + "", bannerBean.shareImg, bannerBean.bookName, bannerBean.commendDepict, bannerBean.friendCircle, bannerBean.commendHref);
                            }
                        })
                        .start();
            }
        };
        adapters.add(baseDelegateAdapter);
    }


}
