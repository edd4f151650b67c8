/*
 * Shows a scrollable book catalog page built from one OriginalAllBean response. init binds the
 * views, measures the screen width and a 15dp unit, and installs a VirtualLayoutManager. process,
 * pull-to-refresh and the reload view all call getData, which asks the presenter for the data. The
 * presenter answers through the View callbacks: getDataPre shows loading, getDataComplete hides it
 * and ends the refresh, and getOriginalAllDataSuccess stores the bean and rebuilds every
 * sub-adapter before installing a fresh DelegateAdapter. The bind callbacks read mOriginalAllBean,
 * mScreenWidth and mDp15 at bind time, so all three must be set before the first bind.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.lanlevio.readbook.bean.OriginalAllBean;
import com.lanlevio.readbook.contract.OriginalAllContract;
import com.lanlevio.readbook.presenter.OriginalAllPresenter;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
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
 * The activity is its own contract View: the presenter from createPresenter calls back the getData
 * methods, and each success rebuilds the whole screen instead of updating the existing adapters.
 */
public class OriginalAllActivity extends MVPBaseActivity<OriginalAllContract.Presenter, OriginalAllContract.View> implements OriginalAllContract.View {



    /**
     * Filled by ButterKnife.bind in init; it gets virtualLayoutManager in initRecyclerView but no
     * adapter until the first successful response.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    /**
     * Its refresh listener calls getData, and getDataComplete calls finishRefresh to end the
     * pull-to-refresh state.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Screen width in pixels, read once in init; the grid, tile and banner sizes below are all
     * derived from it.
     */
    private int mScreenWidth;
    /**
     * 15dp converted to whole pixels and used as the common margin, gap and padding; at a density
     * of 3 it is 45.
     */
    private int mDp15;

    /**
     * Created once in initRecyclerView and passed to every DelegateAdapter built on a success, so
     * the RecyclerView keeps the same layout manager across refreshes.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Replaced on every successful load; installing the new one with setAdapter makes the
     * RecyclerView drop the previous one.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters in on-screen order, because DelegateAdapter lays them out in list order. They
     * are cleared at the start of each success and refilled by the add and init methods, so the
     * call order in getOriginalAllDataSuccess is the layout order.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Current auto-scrolling banner. The banner bind callback replaces it and clears the old
     * handler, and onDestroy clears the last one so no queued message outlives the screen.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * Latest response. The bind and click callbacks read its fields when they run rather than
     * copying them when the adapters are built.
     */
    private OriginalAllBean mOriginalAllBean;
    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;

    /**
     * Starts this screen with no extras; everything it shows comes from the network request.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context,OriginalAllActivity.class);
        context.startActivity(intent);
    }


    /**
     * Supplies the presenter that getData reaches through getPresenter.
     */
    @Override
    protected OriginalAllContract.Presenter createPresenter() {
        return new OriginalAllPresenter();
    }

    /**
     * Only the title bar's left event is handled, and it closes the screen; other event codes are
     * ignored.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        switch (eventCode) {
            case Config.LEFT: {
                finish();
            }
            break;
        }
    }

    /**
     * The fragment_star layout must contain selectedRecyclerView and refreshLayout, or the
     * BindView fields above cannot be filled.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    /**
     * Views are bound first because initRecyclerView and initRefresh use the bound fields. The
     * sizes are measured before any data arrives, so later bind callbacks can rely on them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.allBook));

        mScreenWidth = ScreenUtils.getScreenWidth(this);
        // Converted once to whole pixels; every 15dp gap, margin and padding in the adapters below
        // reuses this value.
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);

        initRecyclerView();

        initRefresh();
    }

    /**
     * Only sets the layout manager and an empty adapter list; the list stays empty until the first
     * successful response.
     */
    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);

        // A LinkedList is used because sections are only appended and the whole list is cleared on
        // each rebuild.
        adapters = new LinkedList<>();
    }

    /**
     * Pull-to-refresh repeats the same request, and the rebuild in getOriginalAllDataSuccess
     * replaces the whole list rather than merging new items.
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
     * Initial load, which runs after init; the result comes back asynchronously through the View
     * callbacks.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        //获取数据
        getData();
    }

    private void getData() {
        // Single request entry for the first load, pull-to-refresh and the reload view; "9" is
        // passed to the presenter unchanged.
        getPresenter().getOriginalAllData("9");
    }

    /**
     * Start of a request: hides any reload view left by an earlier failure and shows the loading
     * indicator. The Disposable is not stored.
     */
    @Override
    public void getDataPre(Disposable d) {
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    /**
     * Only shows the model's message as a toast; unlike getDataError, it does not show the reload
     * view.
     */
    @Override
    public void getDataException(BaseModel baseModel) {
        ToastUtil.showToast(this, baseModel.getMsg());

    }

    /**
     * Shows the reload view, and a tap on it repeats getData; errMsg is not displayed.
     * getOriginalAllDataSuccess also calls this when the body is null.
     */
    @Override
    public void getDataError(String errMsg) {
        mReloadLL.setVisibility(View.VISIBLE);
        // The listener is set again on each error, replacing the previous one, so a tap triggers
        // exactly one new request.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

    }

    /**
     * Ends both the loading indicator and a pull-to-refresh, whichever of them started the
     * request.
     */
    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
        refreshLayout.finishRefresh();

    }

    /**
     * Rebuilds the screen from the response. A title is skipped when its name is null or empty,
     * and a list is skipped when it is null, so a title can appear without its list and the
     * reverse. addGrayLine always adds a separator, so skipped sections can leave two separators
     * next to each other.
     */
    @Override
    public void getOriginalAllDataSuccess(OriginalAllBean originalAllBean) {
        // A null body is handled like a failed request: the reload view appears and the list
        // already on screen stays.
        if (originalAllBean == null) {
            getDataError("");
            return;
        }
        // Stored before any section is built, because every add and init method below reads its
        // fields from this field.
        mOriginalAllBean = originalAllBean;
        // Clearing first keeps a refresh from appending a second copy of every section after the
        // old ones.
        adapters.clear();

        //banner
        initBanner();

        //标题
        addChangXiaoTitle();
        //列表
        initChangXiao();

        //分隔线
        addGrayLine();

        //标题
        addLiJian();
        //列表
        initLiJian();


        //分隔线
        addGrayLine();

        //标题
        addZhiChang();
        //列表
        initZhiChang();


        //分隔线
        addGrayLine();

        //标题
        addTianWen();
        //列表
        initTianWen();

        //分隔线
        addGrayLine();

        //小类
        initSmallKinds();


        //分隔线
        addGrayLine();

        //标题
        addGuYan();
        //列表
        initGuYan();

        //分隔线
        addGrayLine();

        //标题
        addYouXi();
        //列表
        initYouXi();

        //分隔线
        addGrayLine();

        //标题
        addJingSong();
        //列表
        initJingSong();




        // A new DelegateAdapter takes the rebuilt list, and setAdapter makes the RecyclerView bind
        // again from the top with the new sections.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Adds a three-column grid of covers. A null list adds nothing, while an empty list adds an
     * adapter with zero items.
     */
    private void initJingSong() {
        if (mOriginalAllBean.jingSong == null) {
            return;
        }
        //列数
        final GridLayoutHelper helper = new GridLayoutHelper(3);
        //外边距
        helper.setMargin(mDp15, 0, mDp15, mDp15);
        //水平间距
        helper.setHGap(mDp15);
        // With auto-expand off, a row with fewer than three books keeps its column widths instead
        // of stretching its items to fill the row.
        helper.setAutoExpand(false);
        // The item count passed below is the list size capped at 3, so 5 books give 3 and 2 books
        // give 2, and bound positions stay inside the list.
        final List<OriginalAllBean.JingSongBean> mList = mOriginalAllBean.jingSong;
        //适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, helper, R.layout.item_book_grid2
                , (mList.size() >= 3 ? 3 : mList.size()), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Read from the bean when the row is bound rather than from the captured mList;
                // here both refer to the same list.
                final OriginalAllBean.JingSongBean jingSongBean = mOriginalAllBean.jingSong.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_title_small = (TextView) holder.itemView.findViewById(R.id.tv_title_small);
                TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);

                // Image height is one third of the width left after four 15dp gaps, scaled by
                // 434/300. With width 1080 and mDp15 45: (1080 - 180) / 3 = 300, and 300 * 434 /
                // 300 = 434. The division by 3 comes first, so the column width is truncated
                // before it is scaled.
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                //设置高度
                lp.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(lp);

                // A nonzero audioId shows the tag image. The else branch is needed because a
                // recycled row may still be VISIBLE from another book.
                if (jingSongBean.audioId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                //设置图片
                BmsgImageLoader.showImage(OriginalAllActivity.this, "" + jingSongBean.cover, iv_img, R.drawable.default_image_300_434);
                //设置文字
                tv_title.setText("" + jingSongBean.bookName);
                //设置副标题
                tv_title_small.setText("" + jingSongBean.bookAuthor);

                // The listener captures this position's bean, so each rebind replaces it with the
                // current book. The id is sent as a string, and "" + turns a null reference into
                // the text "null".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + jingSongBean.bookId);
                    }
                });
            }
        };

        // Appended right after the title from addJingSong, because getOriginalAllDataSuccess calls
        // addJingSong just before this method.
        adapters.add(adapter);
    }

    /**
     * Adds a one-item title row with a "more" link. TextUtils.isEmpty is true for both null and
     * empty names, so either case adds no title.
     */
    private void addJingSong() {
        if (TextUtils.isEmpty(mOriginalAllBean.jingSongName)) {
            return;
        }

        //标题
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                //设置文字
                textView.setText(mOriginalAllBean.jingSongName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView) holder.itemView.findViewById(R.id.more);

                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                // The click reads the type and the name from the bean when it fires, so after a
                // refresh it uses the new values.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(""+mOriginalAllBean.jingSongType,mOriginalAllBean.jingSongName+"");
                    }
                });
                // The link is hidden only when the type text is "N"; a null type becomes "null"
                // and leaves the link as it is.
                isShowMore(more,""+mOriginalAllBean.jingSongType);
            }
        };

        adapters.add(adapter);
    }

    /**
     * The same three-column grid as initJingSong, built from the youXi list, with the same cap of
     * three covers and the same image height formula.
     */
    private void initYouXi() {
        if (mOriginalAllBean.youXi == null) {
            return;
        }
        //列数
        final GridLayoutHelper helper = new GridLayoutHelper(3);
        //外边距
        helper.setMargin(mDp15, 0, mDp15, mDp15);
        //水平间距
        helper.setHGap(mDp15);
        helper.setAutoExpand(false);
        // Captured for the item count only; the bind reads mOriginalAllBean.youXi directly.
        final List<OriginalAllBean.YouXiBean> mList = mOriginalAllBean.youXi;
        //适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, helper, R.layout.item_book_grid2
                , (mList.size() >= 3 ? 3 : mList.size()), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalAllBean.YouXiBean youXiBean = mOriginalAllBean.youXi.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_title_small = (TextView) holder.itemView.findViewById(R.id.tv_title_small);
                TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);

                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                //设置高度
                lp.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(lp);

                // Sets the tag image either way, so a recycled cell cannot keep the state of
                // another book.
                if (youXiBean.audioId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                //设置图片
                BmsgImageLoader.showImage(OriginalAllActivity.this, "" + youXiBean.cover, iv_img, R.drawable.default_image_300_434);
                //设置文字
                tv_title.setText("" + youXiBean.bookName);
                //设置副标题
                tv_title_small.setText("" + youXiBean.bookAuthor);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + youXiBean.bookId);
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * Title for the youXi grid, with full padding on all sides like the other grid titles; "more"
     * passes youXiType and youXiName to jumpMore.
     */
    private void addYouXi() {
        if (TextUtils.isEmpty(mOriginalAllBean.youXiName)) {
            return;
        }

        //标题
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                //设置文字
                textView.setText(mOriginalAllBean.youXiName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView) holder.itemView.findViewById(R.id.more);

                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(""+mOriginalAllBean.youXiType,mOriginalAllBean.youXiName+"");
                    }
                });
                isShowMore(more,""+mOriginalAllBean.youXiType);
            }
        };

        adapters.add(adapter);
    }

    /**
     * Adds up to three books as full-width rows with cover, author, category and description. A
     * null list adds nothing.
     */
    private void initGuYan() {
        if (mOriginalAllBean.guYan == null) {
            return;
        }
        final List<OriginalAllBean.GuYanBean> mList = mOriginalAllBean.guYan;
        //设置条目布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        //设置条目间隔
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);

        //返回一个适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, (mList.size() >= 3 ? 3 : mList.size()), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Unlike the grid sections, this bind reads the captured mList, which is the list
                // the bean held when the adapter was built.
                final OriginalAllBean.GuYanBean guYanBean = mList.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView iv_mark = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_book_name = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView tv_book_author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView tv_category = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tv_book_desc = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);
                // Set on every bind, so a recycled row always limits the description to two lines.
                tv_book_desc.setMaxLines(2);
                //设置图片
                if (guYanBean.audioId != 0) {
                    iv_mark.setVisibility(View.VISIBLE);
                } else {
                    iv_mark.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(OriginalAllActivity.this, "" + guYanBean.cover, imageView, R.drawable.default_image_300_434);

                //设置文字
                tv_book_name.setText("" + guYanBean.bookName);
                //设置作者
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + guYanBean.bookAuthor);
                //设置类别
                tv_category.setText("" + guYanBean.bookTypeCh);
                //设置描述
                tv_book_desc.setText("" + guYanBean.commendDepict);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + guYanBean.bookId);
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * The title's bottom padding is 0 here, as in the other sections followed by linear lists, so
     * the first row sits directly under the title.
     */
    private void addGuYan() {
        if (TextUtils.isEmpty(mOriginalAllBean.guYanName)) {
            return;
        }

        //标题
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, 0);
                //设置文字
                textView.setText(mOriginalAllBean.guYanName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView) holder.itemView.findViewById(R.id.more);

                more.setPadding(mDp15, mDp15, mDp15, 0);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(""+mOriginalAllBean.guYanType,mOriginalAllBean.guYanName+"");
                    }
                });

                // Same "N" rule as the other titles, applied with guYanType.
                isShowMore(more,""+mOriginalAllBean.guYanType);
            }
        };

        adapters.add(adapter);
    }

    /**
     * Adds a two-column grid of image tiles with a caption. Clicks are sent through BannerUtils
     * using each item's type instead of always opening a book cover.
     */
    private void initSmallKinds() {
        if (mOriginalAllBean.smallKinds == null) {
            return;
        }
        //参数 spanCount 列数
        final GridLayoutHelper helper = new GridLayoutHelper(2);
        //设置条目间距
        helper.setPadding(mDp15, 0, mDp15, mDp15);
        //设置每个个item之间的间隔
        helper.setHGap(mDp15);
        //不自动扩展
        helper.setAutoExpand(false);
        final List<OriginalAllBean.SmallKindsBean> mList = mOriginalAllBean.smallKinds;

        // Capped at two items, so at most one row of tiles is shown.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, helper, R.layout.item_girl_love, (mList.size() >= 2 ? 2 : mList.size()), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                TextView subtitle = (TextView) holder.itemView.findViewById(R.id.subTitle);
                // The subtitle view in this layout is always hidden here.
                subtitle.setVisibility(View.GONE);
                GifImageView imageView = (GifImageView) holder.itemView.findViewById(R.id.imageView);
                final OriginalAllBean.SmallKindsBean smallKindsBean = mOriginalAllBean.smallKinds.get(position);

                // Covers ending in .gif go to the GIF loader so the GifImageView can animate. A
                // null cover skips this check and reaches the other loader as the text "null".
                if (smallKindsBean.cover != null && smallKindsBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(OriginalAllActivity.this, smallKindsBean.cover + "", imageView, R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(OriginalAllActivity.this,smallKindsBean.cover + "" , imageView, R.drawable.default_image_324_144);
                }

                title.setText(smallKindsBean.remark + "");

                // Width is the screen minus three 15dp gaps, split in two, and height keeps a
                // 155:69 ratio. At width 1080 and mDp15 45: (1080 - 135) / 2 = 472, and 472 * 69 /
                // 155 = 210 after truncation.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                //设置宽度
                layoutParams.width = (mScreenWidth - mDp15 * 3) / 2;
                //设置高度
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the item's type plus its book id, description and link as strings
                        // to the shared jump helper.
                        BannerUtils.bannerClickJump(OriginalAllActivity.this, smallKindsBean.type,
                                smallKindsBean.bookId + "", smallKindsBean.commendDepict + "",
                                smallKindsBean.commendHref + "");
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * Three-column grid capped at three, laid out the same way as the jingSong and youXi grids.
     */
    private void initTianWen() {
        if (mOriginalAllBean.tianWen == null) {
            return;
        }
        //列数
        final GridLayoutHelper helper = new GridLayoutHelper(3);
        //外边距
        helper.setMargin(mDp15, 0, mDp15, mDp15);
        //水平间距
        helper.setHGap(mDp15);
        helper.setAutoExpand(false);
        final List<OriginalAllBean.TianWenBean> mList = mOriginalAllBean.tianWen;
        //适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, helper, R.layout.item_book_grid2
                , (mList.size() >= 3 ? 3 : mList.size()), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalAllBean.TianWenBean tianWenBean = mOriginalAllBean.tianWen.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_title_small = (TextView) holder.itemView.findViewById(R.id.tv_title_small);
                TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);

                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                //设置高度
                lp.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(lp);

                if (tianWenBean.audioId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                //设置图片
                BmsgImageLoader.showImage(OriginalAllActivity.this, "" + tianWenBean.cover, iv_img, R.drawable.default_image_300_434);
                //设置文字
                tv_title.setText("" + tianWenBean.bookName);
                //设置副标题
                tv_title_small.setText("" + tianWenBean.bookAuthor);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + tianWenBean.bookId);
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * Title for the tianWen grid, with full padding; its "more" link uses tianWenType.
     */
    private void addTianWen() {
        if (TextUtils.isEmpty(mOriginalAllBean.tianWenName)) {
            return;
        }
        //标题
        BaseDelegateAdapter adapter_tianwen2 = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                //设置文字
                textView.setText(mOriginalAllBean.tianWenName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more =(TextView) holder.itemView.findViewById(R.id.more);

                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(""+mOriginalAllBean.tianWenType,mOriginalAllBean.tianWenName+"");
                    }
                });

                isShowMore(more,""+mOriginalAllBean.tianWenType);
            }
        };
        adapters.add(adapter_tianwen2);
    }

    /**
     * Linear list of up to three books, with the same row layout and binding as initGuYan and
     * initChangXiao.
     */
    private void initZhiChang() {
        if (mOriginalAllBean.zhiChang == null) {
            return;
        }
        final List<OriginalAllBean.ZhiChangBean> mList = mOriginalAllBean.zhiChang;
        //设置条目布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        //设置条目间隔
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);

        //返回一个适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, (mList.size() >= 3 ? 3 : mList.size()), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final OriginalAllBean.ZhiChangBean zhiChangBean = mList.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView iv_mark = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_book_name = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView tv_book_author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView tv_category = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tv_book_desc = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);
                tv_book_desc.setMaxLines(2);
                //设置图片
                if (zhiChangBean.audioId != 0) {
                    iv_mark.setVisibility(View.VISIBLE);
                } else {
                    iv_mark.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(OriginalAllActivity.this,"" + zhiChangBean.cover, imageView, R.drawable.default_image_300_434);

                //设置文字
                tv_book_name.setText("" + zhiChangBean.bookName);
                //设置作者
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + zhiChangBean.bookAuthor);
                //设置类别
                tv_category.setText("" + zhiChangBean.bookTypeCh);
                //设置描述
                tv_book_desc.setText("" + zhiChangBean.commendDepict);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + zhiChangBean.bookId);
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * Hides the link only for the exact string "N", using INVISIBLE so the row keeps its height.
     * Any other value leaves the visibility as the layout or an earlier bind set it.
     */
    private void isShowMore(TextView more, String s) {
        if ("N".equals(s)) {
            more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every "more" link opens the same detail screen with fixed "1" and "2" arguments; only the
     * type code and the section name change.
     */
    private void jumpMore(String bookTypeCode,String name) {
        VoiceClassDetailActivity.startMeForFreeMore(this,"1","2",bookTypeCode,name);
    }

    /**
     * Title for the zhiChang list, with no bottom padding because a linear list follows.
     */
    private void addZhiChang() {
        if (TextUtils.isEmpty(mOriginalAllBean.zhiChangName)) {
            return;
        }
        BaseDelegateAdapter adapter_wojiangshu = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, 0);
                //设置文字
                textView.setText(mOriginalAllBean.zhiChangName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView)holder.itemView.findViewById(R.id.more);

                more.setPadding(mDp15, mDp15, mDp15, 0);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(""+mOriginalAllBean.zhiChangType,mOriginalAllBean.zhiChangName+"");
                    }
                });

                isShowMore(more,""+mOriginalAllBean.zhiChangType);
            }
        };
        adapters.add(adapter_wojiangshu);
    }

    /**
     * The only three-column grid capped at six items, so it can show up to two rows of covers.
     */
    private void initLiJian() {
        if (mOriginalAllBean.liJian == null) {
            return;
        }
        //列数
        final GridLayoutHelper helper = new GridLayoutHelper(3);
        //外边距
        helper.setMargin(mDp15, 0, mDp15, mDp15);
        //水平间距
        helper.setHGap(mDp15);
        helper.setAutoExpand(false);
        final List<OriginalAllBean.LiJianBean> mList = mOriginalAllBean.liJian;
        //适配器
        BaseDelegateAdapter grid3_adapter = new BaseDelegateAdapter(this, helper, R.layout.item_book_grid2
                , (mList.size() >= 6 ? 6 : mList.size()), 7) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OriginalAllBean.LiJianBean liJianBean = mOriginalAllBean.liJian.get(position);
                ImageView iv_img = (ImageView) holder.itemView.findViewById(R.id.iv_img);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_title_small = (TextView) holder.itemView.findViewById(R.id.tv_title_small);
                TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);

                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
                //设置高度
                lp.height = (mScreenWidth - mDp15 * 4) / 3 * 434 / 300;
                iv_img.setLayoutParams(lp);

                if (liJianBean.audioId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                //设置图片
                BmsgImageLoader.showImage(OriginalAllActivity.this,"" + liJianBean.cover, iv_img, R.drawable.default_image_300_434);
                //设置文字
                tv_title.setText("" + liJianBean.bookName);
                //设置副标题
                tv_title_small.setText("" + liJianBean.bookAuthor);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + liJianBean.bookId);
                    }
                });
            }
        };

        adapters.add(grid3_adapter);
    }

    /**
     * Title without a "more" link: the link view is set GONE, so it takes no space and no type is
     * needed.
     */
    private void addLiJian() {
        if (TextUtils.isEmpty(mOriginalAllBean.liJianName)) {
            return;
        }
        //标题
        BaseDelegateAdapter adapter_lijian2 = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                //设置文字
                textView.setText(mOriginalAllBean.liJianName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView)holder.itemView.findViewById(R.id.more);
                more.setVisibility(View.GONE);
            }
        };
        adapters.add(adapter_lijian2);
    }

    /**
     * Adds an 8dp full-width gray separator row. It is added even when the sections on both sides
     * were skipped.
     */
    private void addGrayLine() {
        //间隔
        BaseDelegateAdapter adapter_tuijian1 = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                //设置背景颜色
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                //设置高度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(OriginalAllActivity.this, 8));
                // New params replace the inflated ones on every bind. The height is 8dp truncated
                // to whole pixels, 24 at a density of 3.
                textView.setLayoutParams(layoutParams);
            }
        };
        adapters.add(adapter_tuijian1);
    }

    /**
     * First book list on the page: up to three linear rows placed under the changXiao title.
     */
    private void initChangXiao() {
        if (mOriginalAllBean.changXiao == null) {
            return;
        }
        final List<OriginalAllBean.ChangXiaoBean> mList = mOriginalAllBean.changXiao;
        //设置条目布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        //设置条目间隔
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);

        //返回一个适配器
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, (mList.size() >= 3 ? 3 : mList.size()), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // Reads the list from the bean when the row is bound, while the item count came
                // from the captured mList.
                final OriginalAllBean.ChangXiaoBean changXiaoBean = mOriginalAllBean.changXiao.get(position);
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView iv_mark = (ImageView) holder.itemView.findViewById(R.id.tagImageView);
                TextView tv_book_name = (TextView) holder.itemView.findViewById(R.id.tv_book_name);
                TextView tv_book_author = (TextView) holder.itemView.findViewById(R.id.tv_book_author);
                TextView tv_category = (TextView) holder.itemView.findViewById(R.id.tv_detail_category);
                TextView tv_book_desc = (TextView) holder.itemView.findViewById(R.id.tv_book_desc);
                tv_book_desc.setMaxLines(2);
                //设置图片
                if (changXiaoBean.audioId != 0) {
                    iv_mark.setVisibility(View.VISIBLE);
                } else {
                    iv_mark.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(OriginalAllActivity.this,"" + changXiaoBean.cover, imageView, R.drawable.default_image_300_434);

                //设置文字
                tv_book_name.setText("" + changXiaoBean.bookName);
                //设置作者
                tv_book_author.setText(getResources().getString(R.string.author) + " / " + changXiaoBean.bookAuthor);
                //设置类别
                tv_category.setText("" + changXiaoBean.bookTypeCh);
                //设置描述
                tv_book_desc.setText("" + changXiaoBean.commendDepict);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转书籍封面
                        BookCoverActivity.startMe(OriginalAllActivity.this, "" + changXiaoBean.bookId);
                    }
                });
            }
        };

        adapters.add(adapter);
    }

    /**
     * First title on the page. Like addLiJian it hides the "more" link, and its bottom padding is
     * 0 because a linear list follows.
     */
    private void addChangXiaoTitle() {
        if (TextUtils.isEmpty(mOriginalAllBean.changXiaoName)) {
            return;
        }
        BaseDelegateAdapter adapter_changxiao2 = new BaseDelegateAdapter(this, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TextView textView = (TextView) holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                //设置内边距
                textView.setPadding(mDp15, mDp15, mDp15, 0);
                //设置文字
                textView.setText(mOriginalAllBean.changXiaoName + "");
                //设置颜色
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                //设置大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView more = (TextView)holder.itemView.findViewById(R.id.more);
                more.setVisibility(View.GONE);

            }
        };
        adapters.add(adapter_changxiao2);
    }

    /**
     * Stops the banner handler before the view bindings are released, so no queued banner message
     * runs after the screen is gone; super.onDestroy is called last.
     */
    @Override
    protected void onDestroy() {
        if (mBmsgBanner != null && mBmsgBanner.handler != null) {
            mBmsgBanner.handler.removeCallbacksAndMessages(null);
            mBmsgBanner.handler = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Adds the banner as the first section. A null banner list skips it, while an empty list still
     * adds the banner row with no images.
     */
    private void initBanner() {
        if (mOriginalAllBean.banners == null) {
            return;
        }

        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // The top margin is 15dp and there are no side margins, so the banner spans the whole
        // screen width.
        layoutHelper.setMargin(0,mDp15,0,0);
        //适配器
        BaseDelegateAdapter bannerAdater = new BaseDelegateAdapter(this, layoutHelper, R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout itemView = (RelativeLayout) holder.itemView;
                // Elevation needs API 21. mDp15 / 3 is integer division, so 45 gives 15 px.
                if (Build.VERSION.SDK_INT >= 21) {
                    itemView.setElevation(mDp15 / 3);
                }
                //设置宽高
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                        itemView.getLayoutParams();
                // Full-width banner with a 720:322 ratio; at width 1080 the height is 1080 * 322 /
                // 720 = 483.
                lp.width = mScreenWidth;
                //720 322
                lp.height = mScreenWidth * 322 / 720;
                itemView.setLayoutParams(lp);

                ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
                MagicIndicator magicIndicator = (MagicIndicator) itemView.findViewById(R.id.magic_indicator);


                // Cover URLs are collected in banner order, so a clicked page position is also an
                // index into banners.
                List<String> list = new ArrayList<>();
                for (ChoiceBean.BannerBean bannerBean : mOriginalAllBean.banners) {
                    list.add(bannerBean.cover);
                }
                // Each bind builds a new BmsgBanner, so the previous one's handler is cleared
                // first to keep two auto-scrollers from running at once.
                if (mBmsgBanner != null) {
                    if (mBmsgBanner.handler != null) {
                        mBmsgBanner.handler.removeCallbacksAndMessages(null);
                        mBmsgBanner.handler = null;
                    }
                }
                // The builder chain ends with start(); the 5 passed with the ViewPager is
                // forwarded unchanged.
                mBmsgBanner = new BmsgBanner(true).
                        get(OriginalAllActivity.this).
                        setNeedPadding(true).
                        setViewPager(viewPager, 5).
                        setMagicIndicator(magicIndicator).
                        setImageList(list).
                        setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // Reads the current bean when the banner is clicked, relying on
                                // the image list having been built from this same banners list.
                                ChoiceBean.BannerBean bannerBean = mOriginalAllBean.banners.get(position);
                                BannerUtils.bannerClickJumpForBannerShare(OriginalAllActivity.this, bannerBean.type, bannerBean.bookId + "", bannerBean.commendDepict + "",
                                        bannerBean.commendHref + "", bannerBean.shareImg, bannerBean.bookName, bannerBean.commendDepict, bannerBean.friendCircle, bannerBean.commendHref);
                            }
                        })
                        .start();


            }
        };

        // Ends up first in the list because getOriginalAllDataSuccess calls initBanner before any
        // other section.
        adapters.add(bannerAdater);
    }

}
