/*
 * Shows a scrolling page of book sections fetched through a presenter, built as a stack of vlayout
 * sub-adapters on one RecyclerView. init binds the views, measures the screen and sets up
 * pull-to-refresh. process, every pull and every tap on the reload view call getData, and the
 * outcome comes back through the ChoiceAllContract.View callbacks. On success the bean is stored
 * in mChoiceAllBean, and the shared adapters list is cleared and refilled in a fixed order of
 * banner, section headers, gray dividers, book rows and one wide image. That list is then wrapped
 * in a new DelegateAdapter, whose bind code reads mChoiceAllBean each time a row binds.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.lanlevio.readbook.bean.ChoiceAllBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.contract.ChoiceAllContract;
import com.lanlevio.readbook.presenter.ChoiceAllPresenter;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.TwinkleTextView;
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
 * Implements the View side of the contract. The presenter from createPresenter drives the loading,
 * error and success callbacks, and this class turns the success data into list rows whose taps
 * open other screens.
 */
public class ChoiceAllActivity extends MVPBaseActivity<ChoiceAllContract.Presenter, ChoiceAllContract.View> implements ChoiceAllContract.View {

    /**
     * Pull-to-refresh container. ButterKnife.bind in init assigns it, so it is null until then;
     * its listener is attached in initRefresh, which runs after binding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The one list that holds every section. Its layout manager is set once in initRecyclerView,
     * and its adapter is replaced with a fresh DelegateAdapter on each successful load.
     */
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Holds the carousel built in initBanner, so its handler can be cleared when that row binds
     * again or when the activity is destroyed.
     */
    private BmsgBanner mBmsgBanner;//轮播图
    /**
     * Screen width in pixels, read once in init. Item widths and heights in the bind code are
     * derived from it, so it must be set before any row binds.
     */
    private int mScreenWidth;
    /**
     * 15dp converted to whole pixels, used as margin, column gap and padding throughout. At 3x
     * density, for example, it is 45.
     */
    private int mDp15;

    //创建适配器
    private DelegateAdapter delegateAdapter;
    //适配器数据
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Created once and reused by every DelegateAdapter built on a successful load, because
     * DelegateAdapter is constructed with the layout manager that lays out its rows.
     */
    private VirtualLayoutManager virtualLayoutManager;

    /**
     * Supplies the content layout to the base class. refreshLayout and selectedRecyclerView are
     * looked up in it by ButterKnife, which fails on a required binding whose view is absent.
     */
    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    /**
     * Starts this screen from any Context. No extras are added, and nothing in this class reads
     * Intent data.
     */
    public static void startMe(Context context) {
        Intent starter = new Intent(context, ChoiceAllActivity.class);
        context.startActivity(starter);
    }

    /**
     * Gives the base class a new ChoiceAllPresenter; getData reaches it later through
     * getPresenter().
     */
    @Override
    protected ChoiceAllContract.Presenter createPresenter() {
        return new ChoiceAllPresenter();
    }

    /**
     * Reacts only to the title bar's left event, which closes the screen; every other event code
     * is ignored.
     */
    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode==Config.LEFT){
            finish();
        }
    }

    /**
     * Setup order matters here. Binding must come before refreshLayout and recyclerView are
     * touched, and mScreenWidth and mDp15 must be set before any row binds.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        setTitleBarVisiable(true);
        setTitle(getResources().getString(R.string.all_text));
        // Measured once here rather than on each bind, so every row uses the same width.
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mDp15 = ScreenUtils.convertDpToPixelInt(this, 15);
        initRecyclerView();
        initRefresh();
    }

    /**
     * Sets the layout manager and an empty adapters list. No adapter is attached until the first
     * successful load, so the list shows nothing before then.
     */
    private void initRecyclerView() {
        virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Each add... and init... helper appends to this list in call order, and setAdapters later
        // uses that order as the on-screen order of the sections.
        adapters = new LinkedList<>();
    }

    /**
     * Each pull only calls getData. The spinner is stopped in getDataComplete through
     * finishRefresh, not in this listener.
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
     * First load once setup in init is done. Start, refresh and retry all share the same getData
     * path.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        getData();
    }

    /**
     * The argument is always "1", so every call (first load, pull-to-refresh or reload tap) makes
     * the same request.
     */
    private void getData(){
        getPresenter().getChoiceFreeData("1");
    }

    /**
     * Called before a request. It hides the reload view that an earlier error may have shown and
     * shows the loading indicator; the Disposable is not kept.
     */
    @Override
    public void getDataPre(Disposable d) {
        mReloadLL.setVisibility(View.GONE);
        showLoadingBmsg();
    }

    /**
     * Shows the message carried by the response model as a toast. Unlike getDataError, it does not
     * show the reload view.
     */
    @Override
    public void getDataException(BaseModel t) {
        ToastUtil.showToast(this, t.getMsg());
    }

    /**
     * Shows the reload view and makes a tap on it retry through getData. The error text itself is
     * not displayed. getDataPre hides the view again when the next request starts.
     */
    @Override
    public void getDataError(String e) {
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * Ends both the loading indicator and any pull-to-refresh in progress. finishRefresh is called
     * even after the first load, when no pull is running.
     */
    @Override
    public void getDataComplete() {
        dismissLoadingBmsg();
        refreshLayout.finishRefresh();
    }

    /**
     * Latest successful response, shared by every bind callback below. Those callbacks read the
     * field when a row binds, so after a reload they show the new bean's data.
     */
    private ChoiceAllBean mChoiceAllBean;
    @Override
    public void getChoiceAllDataSuccess(ChoiceAllBean choiceAllBean) {
        // A null bean takes the error path, so the reload view appears. Rows and the bean from the
        // previous load are left as they were.
        if (choiceAllBean==null){
            getDataError("");
            return;
        }
        this.mChoiceAllBean = choiceAllBean;
        // Drops the rows of the previous load so a refresh does not append a second copy; each
        // helper below then appends again from an empty list.
        adapters.clear();

        // Calls run in display order. An add... call puts a section header, the matching init...
        // call puts that section's books, and addGrayLine puts a divider. A helper whose data is
        // missing returns without adding, and later calls still run, so the page simply lacks that
        // part. The guYan rows are followed directly by the zhiChang header, with no divider call
        // between them.
        initBanner();
        addChangXiaoTitle();
        initChangXiao();

        addGrayLine();
        addDunaPian();
        initDuanPian();

        addGrayLine();
        addLiJian();
        initLiJian();

        addGrayLine();
        // The single wide image sits between two dividers and has no header of its own.
        initOneImage();

        addGrayLine();
        addTianWen();
        initTianWen();

        addGrayLine();
        addGuYan();
        initGuYan();

        addZhiChang();
        initZhiChang();

        addGrayLine();
        addYouXi();
        initYouXi();

        addGrayLine();
        addKuaiChuan();
        initKuaiChuan();

        addGrayLine();
        addJingSong();
        initJingSong();

        addGrayLine();
        addNueLian();
        initNueLian();

        //绑定
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        //设置功能
        delegateAdapter.setAdapters(adapters);
        //设置好我们需要的功能之后我们就可以把delegateAdapter赋值给RecyclerView了，就不再是LayoutManager了。
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Hides the more link only when the section type is exactly "N". Any other value leaves the
     * visibility unchanged, including "null", which is what a null type field becomes after +"".
     * INVISIBLE keeps the link's space, so the header row does not shift.
     */
    private void isShowMore(TextView more, String groupId){
        if ("N".equals(groupId)){
            more.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from a header's more link, with that section's type as groupId and its title as
     * cateogry.
     */
    private void jumpMore(String groupId, String cateogry){
        // The two "2" arguments are passed unchanged to VoiceClassDetailActivity.startMeForFreeMore;
        // this screen only supplies the group id and the section name.
        VoiceClassDetailActivity.startMeForFreeMore(this,"2","2",groupId,cateogry);
    }

    /**
     * Adds up to three list-style book rows. The count is min(size, 3): 5 books give 3 rows and 2
     * books give 2. This keeps get(position) inside the list. An empty list still adds an adapter
     * with no rows, while a null list adds nothing.
     */
    private void initJingSong() {
        if (mChoiceAllBean.jingSong==null)return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // vlayout's setMargin takes left, top, right and bottom, so this block gets mDp15 on the
        // right and below, and none on the left or top.
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        // The last constructor argument is 6 for every list-style book section, 7 for every grid,
        // 2 for headers and dividers, 8 for the wide image and 0 for the banner, so rows built
        // from the same layout share one value.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mChoiceAllBean.jingSong.size()>=3?3:mChoiceAllBean.jingSong.size(), Integer.valueOf(6)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.JingSongBean jingSongBean = mChoiceAllBean.jingSong.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                //类别
                TextView bookCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                //简介
                TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                // Applied on each bind, so the description is cut to two lines whatever the layout
                // specifies.
                bookDesc.setMaxLines(2);

                // Rows can be recycled, so both branches set the tag's visibility: a nonzero
                // audioId shows it and 0 hides it.
                if (jingSongBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else {
                    tagImageView.setVisibility(View.GONE);
                }
                // cover+"" hands the loader a String even when cover is null, in which case the
                // text is "null".
                BmsgImageLoader.showImage(ChoiceAllActivity.this, jingSongBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(jingSongBean.bookName+"");
                // Builds the author line from the localized author label, " / " and the author; a
                // null author shows as "null".
                bookAuthor.setText(getResources().getString(R.string.author)+" / "+jingSongBean.bookAuthor);
                bookCategory.setText(jingSongBean.bookTypeCh+"");
                bookDesc.setText(jingSongBean.commendDepict+"");

                // The listener captures this row's bean, so a tap opens the cover page of the book
                // bound at that moment, identified by bookId as text.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, jingSongBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Adds this section's one-row header only when its name is non-empty. initJingSong does not
     * check the name, so the books can appear without a header.
     */
    private void addJingSong() {
        if (TextUtils.isEmpty(mChoiceAllBean.jingSongName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                // Fake bold draws the title heavier without needing a bold typeface.
                tv.getPaint().setFakeBoldText(true);
                // Bottom padding is 0 because the list rows follow directly. The headers of grid
                // sections use mDp15 below instead.
                tv.setPadding(mDp15,mDp15,mDp15,0);
                tv.setText(mChoiceAllBean.jingSongName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,0);
                // A tap reads the type and name from the current bean and hands them to jumpMore.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.jingSongType+"", mChoiceAllBean.jingSongName+"");
                    }
                });
                // Checked on every bind, because the type comes from whichever bean is current.
                isShowMore(more,mChoiceAllBean.jingSongType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //虐恋
    private void initNueLian() {
        if (mChoiceAllBean.nueLian==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // Left and right margins of mDp15, plus a gap of mDp15 between each pair of columns, give
        // four mDp15 spaces across the screen. The width formula in the bind code subtracts
        // exactly these.
        gridLayoutHelper.setMargin(mDp15,0,mDp15,0);
        gridLayoutHelper.setHGap(mDp15);
        // With auto-expand off, a short last row keeps its cells at column width instead of
        // stretching them across the row.
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid, mChoiceAllBean.nueLian.size()>=9?9:mChoiceAllBean.nueLian.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.NueLianBean nueLianBean = mChoiceAllBean.nueLian.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView2);
                //人气
                TwinkleTextView tvRenqi = holder.itemView.findViewById(R.id.showingPeopleNum);
                // Grid cells in these sections show the popularity and category views, set visible
                // on every bind.
                tvRenqi.setVisibility(View.VISIBLE);
                //简介
                TextView bookIntroL = holder.itemView.findViewById(R.id.tv_title_small);
                //书分类
                TextView bookClass = holder.itemView.findViewById(R.id.bookClass);
                bookClass.setVisibility(View.VISIBLE);
                // The cast requires the image's parent in item_book_grid to be a ConstraintLayout.
                // The liJian and duanPian grids use item_book_grid2 and cast to LinearLayout
                // params instead.
                ConstraintLayout.LayoutParams mLp = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                // Cell width is the screen minus four mDp15 spaces, split three ways, and the
                // height keeps a 300:434 ratio. For example, with width 1080 and mDp15 45: (1080 -
                // 180) / 3 = 300, and 300 * 434 / 300 = 434. Integer division rounds both values
                // down.
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                //语音标签
                if (nueLianBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, nueLianBean.cover+"", mImg, R.drawable.default_image_300_434);
                // Grid cells show the short introduction and category. Book name and author are
                // not shown in this layout.
                bookIntroL.setText(nueLianBean.shortIntroduce+"");
                bookClass.setText(nueLianBean.bookTypeCh+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, nueLianBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Header with mDp15 padding on all sides, which leaves space above the grid; its more link
     * passes nueLianType to jumpMore.
     */
    private void addNueLian() {
        if (TextUtils.isEmpty(mChoiceAllBean.nueLianName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.nueLianName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.nueLianType+"",mChoiceAllBean.nueLianName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.nueLianType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //快穿
    private void initKuaiChuan() {
        if (mChoiceAllBean.kuaiChuan==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15,0,mDp15,0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid, mChoiceAllBean.kuaiChuan.size()>=3?3:mChoiceAllBean.kuaiChuan.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.KuaiChuanBean kuaiChuanBean = mChoiceAllBean.kuaiChuan.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView2);
                //人气
                TwinkleTextView tvRenqi = holder.itemView.findViewById(R.id.showingPeopleNum);
                tvRenqi.setVisibility(View.VISIBLE);
                //简介
                TextView bookIntroL = holder.itemView.findViewById(R.id.tv_title_small);
                //书分类
                TextView bookClass = holder.itemView.findViewById(R.id.bookClass);
                bookClass.setVisibility(View.VISIBLE);

                // Same 300:434 cell sizing as the other item_book_grid sections.
                ConstraintLayout.LayoutParams mLp = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                //语音标签
                if (kuaiChuanBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, kuaiChuanBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookIntroL.setText(kuaiChuanBean.shortIntroduce+"");
                bookClass.setText(kuaiChuanBean.bookTypeCh+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, kuaiChuanBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Grid-style header, padded mDp15 on all sides; the more link uses kuaiChuanType and
     * kuaiChuanName.
     */
    private void addKuaiChuan() {
        if (TextUtils.isEmpty(mChoiceAllBean.kuaiChuanName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.kuaiChuanName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.kuaiChuanType+"",mChoiceAllBean.kuaiChuanName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.kuaiChuanType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //游戏竞技
    private void initYouXi() {
        if (mChoiceAllBean.youXi==null)return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mChoiceAllBean.youXi.size()>=3?3:mChoiceAllBean.youXi.size(), Integer.valueOf(6)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.YouXiBean youXiBean = mChoiceAllBean.youXi.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                //类别
                TextView bookCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                //简介
                TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                bookDesc.setMaxLines(2);

                if (youXiBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, youXiBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(youXiBean.bookName+"");
                // Author line uses the localized label prefix, as in the other list sections.
                bookAuthor.setText(getResources().getString(R.string.author)+" / "+youXiBean.bookAuthor);
                bookCategory.setText(youXiBean.bookTypeCh+"");
                bookDesc.setText(youXiBean.commendDepict+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, youXiBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Header for a list section, so its bottom padding is 0, like addJingSong.
     */
    private void addYouXi() {
        if (TextUtils.isEmpty(mChoiceAllBean.youXiName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,0);
                tv.setText(mChoiceAllBean.youXiName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,0);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.youXiType+"",mChoiceAllBean.youXiName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.youXiType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //职场商业
    private void initZhiChang() {
        if (mChoiceAllBean.zhiChang==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15,0,mDp15,0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid, mChoiceAllBean.zhiChang.size()>=6?6:mChoiceAllBean.zhiChang.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.ZhiChangBean zhiChangBean = mChoiceAllBean.zhiChang.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView2);
                //人气
                TwinkleTextView tvRenqi = holder.itemView.findViewById(R.id.showingPeopleNum);
                tvRenqi.setVisibility(View.VISIBLE);
                //简介
                TextView bookIntroL = holder.itemView.findViewById(R.id.tv_title_small);
                //书分类
                TextView bookClass = holder.itemView.findViewById(R.id.bookClass);
                bookClass.setVisibility(View.VISIBLE);

                // Same 300:434 sizing: a 1080-pixel screen with mDp15 45 gives cells 300 by 434.
                ConstraintLayout.LayoutParams mLp = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                //语音标签
                if (zhiChangBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, zhiChangBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookIntroL.setText(zhiChangBean.shortIntroduce+"");
                bookClass.setText(zhiChangBean.bookTypeCh+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, zhiChangBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * This header is appended directly after the guYan rows, because getChoiceAllDataSuccess calls
     * no addGrayLine before it.
     */
    private void addZhiChang() {
        if (TextUtils.isEmpty(mChoiceAllBean.zhiChangName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.zhiChangName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.zhiChangType+"",mChoiceAllBean.zhiChangName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.zhiChangType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //古言架空
    private void initGuYan() {
        if (mChoiceAllBean.guYan==null)return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mChoiceAllBean.guYan.size()>=3?3:mChoiceAllBean.guYan.size(), Integer.valueOf(6)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.GuYanBean guYanBean = mChoiceAllBean.guYan.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                //类别
                TextView bookCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                //简介
                TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                bookDesc.setMaxLines(2);

                if (guYanBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, guYanBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(guYanBean.bookName+"");
                bookAuthor.setText(getResources().getString(R.string.author)+" / "+guYanBean.bookAuthor);
                bookCategory.setText(guYanBean.bookTypeCh+"");
                bookDesc.setText(guYanBean.commendDepict+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, guYanBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * List-section header with 0 bottom padding; its more link uses guYanType.
     */
    private void addGuYan() {
        if (TextUtils.isEmpty(mChoiceAllBean.guYanName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,0);
                tv.setText(mChoiceAllBean.guYanName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,0);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.guYanType+"",mChoiceAllBean.guYanName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.guYanType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //天文地理
    private void initTianWen() {
        if (mChoiceAllBean.tianWen==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15,0,mDp15,0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid, mChoiceAllBean.tianWen.size()>=3?3:mChoiceAllBean.tianWen.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.TianWenBean tianWenBean = mChoiceAllBean.tianWen.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView2);
                //人气
                TwinkleTextView tvRenqi = holder.itemView.findViewById(R.id.showingPeopleNum);
                tvRenqi.setVisibility(View.VISIBLE);
                //简介
                TextView bookIntroL = holder.itemView.findViewById(R.id.tv_title_small);
                //书分类
                TextView bookClass = holder.itemView.findViewById(R.id.bookClass);
                bookClass.setVisibility(View.VISIBLE);
                // Same cell sizing as the other grids, recomputed on every bind from the stored
                // width.
                ConstraintLayout.LayoutParams mLp = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                //语音标签
                if (tianWenBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, tianWenBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookIntroL.setText(tianWenBean.shortIntroduce+"");
                bookClass.setText(tianWenBean.bookTypeCh+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, tianWenBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Grid-section header with mDp15 padding on all sides; its more link uses tianWenType.
     */
    private void addTianWen() {
        if (TextUtils.isEmpty(mChoiceAllBean.tianWenName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.tianWenName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.tianWenType+"",mChoiceAllBean.tianWenName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.tianWenType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Adds one full-width image row only when underBanner and its cover are both present. The
     * check on cover also keeps the endsWith call below from running on null.
     */
    private void initOneImage() {
        if (mChoiceAllBean.underBanner==null || mChoiceAllBean.underBanner.cover==null)return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Margins of mDp15 on all four sides set the image apart from the dividers above and below
        // it.
        singleLayoutHelper.setMargin(mDp15,mDp15,mDp15,mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView gifImageView = holder.itemView.findViewById(R.id.gifImageView);
                gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
                // Width is the screen minus the left and right margins, and the height keeps a
                // 330:55 ratio. For example, 1080 - 90 = 990 wide and 990 * 55 / 330 = 165 tall.
                layoutParams.width = mScreenWidth - mDp15*2;
                layoutParams.height = (mScreenWidth - mDp15*2)*55/330;
                gifImageView.setLayoutParams(layoutParams);
                // A cover ending in ".gif" goes through the GIF loader, and anything else through
                // the still-image loader. endsWith is case-sensitive, so ".GIF" takes the
                // still-image path.
                if (mChoiceAllBean.underBanner.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(ChoiceAllActivity.this, mChoiceAllBean.underBanner.cover, gifImageView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(ChoiceAllActivity.this, mChoiceAllBean.underBanner.cover, gifImageView, R.drawable.default_image_698_114);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the banner's type plus its bookId, description and link, each
                        // turned into text with +"", to the shared banner jump helper.
                        BannerUtils.bannerClickJump(ChoiceAllActivity.this, mChoiceAllBean.underBanner.type, mChoiceAllBean.underBanner.bookId+"", mChoiceAllBean.underBanner.commendDepict+"", mChoiceAllBean.underBanner.commendHref+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Grid of up to twelve books, min(size, 12), which is four rows of three. It uses
     * item_book_grid2, and its mDp15 bottom margin spaces it from the next divider.
     */
    private void initLiJian() {
        if (mChoiceAllBean.liJian==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15,0,mDp15,mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceAllBean.liJian.size()>=12?12:mChoiceAllBean.liJian.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.LiJianBean liJianBean = mChoiceAllBean.liJian.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_title_small);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_title);
                // item_book_grid2 places the image in a LinearLayout, hence these params. The
                // sizing matches the other grids: 300 by 434 on a 1080-pixel screen with mDp15 45.
                LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) mImg.getLayoutParams();
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                // Here the audio tag is the tagImageView id, not tagImageView2 as in
                // item_book_grid cells.
                if (liJianBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, liJianBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(liJianBean.bookName+"");
                // The author is shown without the label prefix used in the list rows.
                bookAuthor.setText(liJianBean.bookAuthor+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, liJianBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    private void addLiJian() {
        if (TextUtils.isEmpty(mChoiceAllBean.liJianName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.liJianName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15,mDp15,mDp15,mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpMore(mChoiceAllBean.liJianType+"",mChoiceAllBean.liJianName+"");
                    }
                });
                isShowMore(more,mChoiceAllBean.liJianType+"");
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //短篇
    private void initDuanPian() {
        if (mChoiceAllBean.duanPian==null)return;
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15,0,mDp15,mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, gridLayoutHelper, R.layout.item_book_grid2, mChoiceAllBean.duanPian.size()>=3?3:mChoiceAllBean.duanPian.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.DuanPianBean duanPianBean = mChoiceAllBean.duanPian.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_title_small);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_title);
                // LinearLayout params cast and 300:434 sizing, the same as initLiJian.
                LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) mImg.getLayoutParams();
                int width = (mScreenWidth - mDp15 * 4) / 3;
                int height = width * 434 / 300;
                mLp.height = height;
                mImg.setLayoutParams(mLp);
                if (duanPianBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else{
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, duanPianBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(duanPianBean.bookName+"");
                bookAuthor.setText(duanPianBean.bookAuthor+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, duanPianBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * Header with no more link: the link is set GONE, so this section offers no jumpMore path.
     */
    private void addDunaPian() {
        if (TextUtils.isEmpty(mChoiceAllBean.duanPianName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,mDp15);
                tv.setText(mChoiceAllBean.duanPianName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setVisibility(View.GONE);
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    //分隔线
    private void addGrayLine() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text, 1,Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                // -1 is MATCH_PARENT for the width, and the height converts 8dp to pixels, which
                // is 24 at 3x density.
                tv.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ScreenUtils.convertDpToPixel(ChoiceAllActivity.this,8f)));
            }
        };
        adapters.add(baseDelegateAdapter);
    }


    /**
     * First book rows on the page, built like initJingSong, showing min(size, 3) list rows.
     */
    private void initChangXiao() {
        if (mChoiceAllBean.changXiao==null)return;
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, linearLayoutHelper, R.layout.item_book_linear, mChoiceAllBean.changXiao.size()>=3?3:mChoiceAllBean.changXiao.size(), Integer.valueOf(6)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ChoiceAllBean.ChangXiaoBean changXiaoBean = mChoiceAllBean.changXiao.get(position);
                //书图片
                ImageView mImg = holder.itemView.findViewById(R.id.iv_dashen_img);
                //语音标签
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                //书名
                TextView bookName = holder.itemView.findViewById(R.id.tv_book_name);
                //作者
                TextView bookAuthor = holder.itemView.findViewById(R.id.tv_book_author);
                //类别
                TextView bookCategory = holder.itemView.findViewById(R.id.tv_detail_category);
                //简介
                TextView bookDesc = holder.itemView.findViewById(R.id.tv_book_desc);
                bookDesc.setMaxLines(2);

                if (changXiaoBean.audioId!=0){
                    tagImageView.setVisibility(View.VISIBLE);
                }else {
                    tagImageView.setVisibility(View.GONE);
                }
                BmsgImageLoader.showImage(ChoiceAllActivity.this, changXiaoBean.cover+"", mImg, R.drawable.default_image_300_434);
                bookName.setText(changXiaoBean.bookName+"");
                bookAuthor.setText(getResources().getString(R.string.author)+" / "+changXiaoBean.bookAuthor);
                bookCategory.setText(changXiaoBean.bookTypeCh+"");
                bookDesc.setText(changXiaoBean.commendDepict+"");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookCoverActivity.startMe(ChoiceAllActivity.this, changXiaoBean.bookId+"");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }
    /**
     * First header on the page. Its more link is hidden, and its bottom padding is 0 because list
     * rows follow.
     */
    private void addChangXiaoTitle() {
        if (TextUtils.isEmpty(mChoiceAllBean.changXiaoName))return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.item_text_more, 1, Integer.valueOf(2)) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //文字
                TextView tv = holder.itemView.findViewById(R.id.textView);
                tv.getPaint().setFakeBoldText(true);
                tv.setPadding(mDp15,mDp15,mDp15,0);
                tv.setText(mChoiceAllBean.changXiaoName+"");
                tv.setTextColor(getResources().getColor(R.color.c_333333));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //更多
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setVisibility(View.GONE);
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Clears the banner's pending handler messages before teardown, so nothing posted to it runs
     * after this screen is gone. It then unbinds the views and calls super last.
     */
    @Override
    protected void onDestroy() {
        if (mBmsgBanner != null && mBmsgBanner.handler != null) {
            mBmsgBanner.handler.removeCallbacksAndMessages(null);
            // Setting handler to null also means initBanner's check finds nothing left to clear.
            mBmsgBanner.handler = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    //轮播图
    private void initBanner() {
        if (mChoiceAllBean.banners==null)return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(0, mDp15, 0, 0);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(this, singleLayoutHelper, R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RelativeLayout rl = (RelativeLayout) holder.itemView;
                // setElevation exists only from API 21, so older devices get no shadow. mDp15 / 3
                // is 5dp in pixels, for example 45 / 3 = 15.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rl.setElevation(mDp15 / 3);
                }
                // The row is sized by hand to the full screen width, and the height keeps a
                // 720:322 ratio. For example, 1080 * 322 / 720 = 483.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rl.getLayoutParams();
                lp.width = mScreenWidth;
                lp.height = mScreenWidth * 322 / 720;
                rl.setLayoutParams(lp);
                ViewPager mViewPager = rl.findViewById(R.id.view_pager);
                MagicIndicator mMagicIndicator = rl.findViewById(R.id.magic_indicator);
                // Only cover strings go to the carousel. A tap is mapped back by position into
                // banners, so the two lists share the same order.
                List<String> bannerlist = new ArrayList<>();
                for (ChoiceBean.BannerBean bannerBean : mChoiceAllBean.banners) {
                    bannerlist.add(bannerBean.cover);
                }
                // This row can bind more than once, so the previous carousel's pending messages
                // are cleared before a new one is started.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                // Chains the carousel setup and ends with start(). The result is stored in
                // mBmsgBanner, so its handler can be cleared on rebind and in onDestroy.
                mBmsgBanner = new BmsgBanner(true).get(ChoiceAllActivity.this).setNeedPadding(true).setViewPager(mViewPager, 5).setMagicIndicator(mMagicIndicator)
                        .setImageList(bannerlist).
                                setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                                    @Override
                                    public void onClickBannerListener(int position) {
                                        // position indexes banners directly, matching the order
                                        // used to build bannerlist.
                                        ChoiceBean.BannerBean bannerBean = mChoiceAllBean.banners.get(position);
                                        // The description and link are passed twice: once
                                        // converted with +"" and once as raw fields, alongside the
                                        // share image, book name and friendCircle.
                                        BannerUtils.bannerClickJumpForBannerShare(ChoiceAllActivity.this, bannerBean.type, bannerBean.bookId + "", bannerBean.commendDepict + "", bannerBean.commendHref + ""
                                                , bannerBean.shareImg, bannerBean.bookName, bannerBean.commendDepict, bannerBean.friendCircle, bannerBean.commendHref);
                                    }
                                }).start();
            }
        };
        // Appended first, because initBanner is the first helper called in
        // getChoiceAllDataSuccess.
        adapters.add(baseDelegateAdapter);
    }
}
