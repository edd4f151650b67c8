/*
 * Builds an audio home page as one RecyclerView. The presenter fetches a VoiceBean, and
 * getVoiceDataSuccess turns each present section of it into a vlayout sub-adapter, appends these
 * to the adapters list in screen order, and hands the list to a DelegateAdapter. Every bind
 * callback reads the shared mVoiceBean field, so any rebind shows the current data. Setup runs in
 * this order: init binds views and computes sizes, process creates the layout manager and the
 * list, and lazyLoad fetches data or replays the cache. Scroll offset and banner page changes
 * drive an arc background in the hosting MainActivity.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.VoiceBean;
import com.lanlevio.readbook.contract.VoiceContract;
import com.lanlevio.readbook.presenter.VoicePresenter;
import com.lanlevio.readbook.ui.activity.AnchorListActivity;
import com.lanlevio.readbook.ui.activity.AnchorPageActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.PlayActivity2;
import com.lanlevio.readbook.ui.activity.VoiceBookActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.activity.VoiceCoverActivity;
import com.lanlevio.readbook.ui.activity.VoiceRecentUpdateActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.OvalImageView;
import com.core.base.MVPBaseFragment;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the presenter's view through the getDataPre, getVoiceDataSuccess, getDataError,
 * getDataException and getDataComplete callbacks, and starts a new request itself when the
 * pull-to-refresh gesture fires onRefresh.
 */
public class VoiceFragment extends MVPBaseFragment<VoiceContract.Presenter, VoiceContract.View> implements VoiceContract.View, OnRefreshListener {
    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created once in initRecyclerView and kept for the fragment's life; every DelegateAdapter
     * built in getVoiceDataSuccess is tied to it, and showArc and recyclerViewScroll read it back
     * from the RecyclerView as a LinearLayoutManager.
     */
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Null until the first successful load. After that it is replaced on a normal load, a refresh
     * or a cached replay, and reused through setAdapters and notifyDataSetChanged only when
     * isNeedUpdate was set. The guess-you-like shuffle button also calls notifyDataSetChanged on
     * it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters in display order. It is cleared at the start of each successful load so
     * sections never pile up twice, and it is then refilled by the add and init methods in the
     * order getVoiceDataSuccess calls them.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    private Unbinder unbinder;
    /**
     * Latest banner controller. It is kept so the next banner bind can stop its handler before
     * building a replacement, and so recyclerViewScroll can ask for its current page.
     */
    public BmsgBanner mBmsgBanner;
    /**
     * Pixel size ScreenUtils returns for 15 dp, used as the base unit for paddings, gaps and
     * margins. Derived spacings use integer division first, so mDp15 / 3 * 2 gives 30 for 45 px
     * but 28 for 44 px (44 / 3 = 14, then 14 * 2).
     */
    private int mDp15;
    /**
     * Last response, read live by every bind callback. lazyLoad replays it instead of fetching
     * again, and the guess-you-like shuffle mutates its list in place, so the next bind shows the
     * new order.
     */
    private VoiceBean mVoiceBean;
    /**
     * Screen width in pixels, read once in initDensity. Every computed image size below is a
     * fraction of it.
     */
    private int mScreenWidth;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Set by onRefresh. While it is true, getDataPre and getDataComplete leave the loading dialog
     * alone, so a pull-to-refresh request shows only the SmartRefreshLayout indicator.
     */
    private boolean isRefresh;
    //跳转其他页面更新显示
    private boolean isNeedUpdate;
    /**
     * Set to true by recyclerViewScroll once the list has scrolled past a sixth of the banner
     * height. It is set back to false when the list returns above that mark while the stack
     * fragment's pager is on index 1. While it is true, showArc ignores banner page changes.
     */
    private boolean isNormalArcBackground;
    //收到事件后需要隐藏加载框
    private boolean isNeedDismiss;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void init(View inflate) {
        // Must run first, because every later step in init and process uses the bound recyclerView
        // or refreshLayout fields.
        unbinder = ButterKnife.bind(this, inflate);
        //1.注册EventBus
        initEventBus();
        //2.初始化刷新
        initRefresh();
        mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Fills mDp15 and mScreenWidth before any section can bind, since each bind callback sizes
        // its views from these two values.
        initDensity();
        //3.滑动监听
        addRecyclerScrollListener();
    }

    /**
     * 滑动监听
     */
    private void addRecyclerScrollListener() {
        // Every scroll delta re-evaluates the arc background through recyclerViewScroll. The
        // listener is a field, so the same instance is attached here.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * 1.初始化刷新功能
     */
    private void initRefresh() {
        // The fragment itself handles the pull gesture in onRefresh, which marks the request as a
        // refresh before fetching.
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 1.初始化dp
     */
    private void initDensity() {
        // Example: if 15 dp is 45 px and the screen is 1080 px wide, the three-column grids below
        // get images (1080 - 4 * 45) / 3 = 300 px tall.
        mDp15 = ScreenUtils.convertDpToPixelInt(mContext, 15);
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
    }

    /**
     * 1.注册EventBus
     */
    private void initEventBus() {
        //1.注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated init from registering the same instance
            // twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only prepares the VirtualLayoutManager and the empty adapters list that getVoiceDataSuccess
     * fills. No sub-adapter exists until a load succeeds.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        //1.初始化RecyclerView
        initRecyclerView();
    }

    /**
     * 1.初始化RecyclerView
     */
    private void initRecyclerView() {
        //1.创建一个VirtualLayoutManager
        virtualLayoutManager = new VirtualLayoutManager(mContext);

        //2.给RecyclerView设置LayoutManager
        recyclerView.setLayoutManager(virtualLayoutManager);

        //3.创建一个Adapters的集合
        adapters = new LinkedList<>();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        //1.获取数据
        if (mVoiceBean == null) {
            // First visible load with no cached data: ask the presenter, whose result comes back
            // through getVoiceDataSuccess.
            getData();
        } else {
            // With a cached bean, the sections are rebuilt from memory with no network call,
            // through the same success path that clears and refills adapters.
            getVoiceDataSuccess(mVoiceBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //需要更新数据的时候
        if (isNeedUpdate) {
            // isNeedUpdate is set when an item in RenQiAuthorAdapter opens an anchor page. Coming
            // back triggers a refetch, and getVoiceDataSuccess then swaps the new list into the
            // existing DelegateAdapter instead of creating one.
            getData();
        }
    }

    /**
     * 1.获取数据
     */
    private void getData() {
        // Every fetch passes through here with the same fixed argument. Results arrive in
        // getVoiceDataSuccess, getDataException or getDataError, and getDataComplete closes each
        // attempt.
        getPresenter().getVoiceData("6");
    }

    @Override
    public void getDataPre(Disposable d) {
        //1.加载前隐藏重新加载的控件
        mReloadLL.setVisibility(View.GONE);

        //2.加载要显示了加载对话框
        if (!isRefresh) {
            // Skipped for pull-to-refresh. getDataComplete tests the same flag, so a dialog shown
            // here is always the one dismissed there.
            showLoadingBmsg();
        }
    }

    @Override
    public void getDataException(BaseModel value) {
        // Shows only a toast with the BaseModel message. Unlike getDataError it leaves the reload
        // view hidden, so sections already on screen stay visible.
        ToastUtil.showToast(mContext, value.getMsg());
    }

    @Override
    public void getDataError(String errorInfo) {
        // The reload view doubles as a retry button: a click calls getData, whose getDataPre hides
        // it again before the request goes out.
        mReloadLL.setVisibility(View.VISIBLE);

        // setOnClickListener replaces any earlier listener, so repeated failures still leave
        // exactly one retry action attached.
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void getDataComplete() {
        //1.无论成功还是失败都要求刷新结束的
        refreshLayout.finishRefresh();
        //2.加载结束隐藏加载对话框
        if (!isRefresh) {
            // Same isRefresh test as getDataPre, so the loading dialog is dismissed only when it
            // was shown for this request.
            dismissLoadingBmsg();
        }
    }

    @Override
    protected VoiceContract.Presenter createPresenter() {
        return new VoicePresenter();
    }

    /**
     * Sets isRefresh before calling getData, so getDataPre already sees the flag and skips the
     * loading dialog. Swapping the two steps would flash the dialog under the refresh header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //1.方便getData的数据隐藏一个对话框
        isRefresh = true;

        //2.获取数据
        getData();
    }

    /**
     * Delivered on the main thread because the handler dismisses a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMethod(MessageEvent event) {
        if (event != null) {
            // Only events with code 5 matter, and only while isNeedDismiss is set by
            // showVoiceLoadingBmsg. The flag is cleared before dismissing, so a second such event
            // does nothing.
            if (event.getCode() == 5) {
                if (isNeedDismiss) {
                    //重置
                    isNeedDismiss = false;
                    dismissLoadingBmsg();
                }
            }
        }
    }

    /**
     * 1.显示对话框
     */
    private void showVoiceLoadingBmsg() {
        // Sets the flag before showing the dialog, so the next code-5 MessageEvent can hide it.
        // The fetch callbacks neither read nor clear this flag.
        isNeedDismiss = true;
        showLoadingBmsg();
    }

    /**
     * Caches the bean and rebuilds every section from scratch. Each add or init method appends at
     * most one sub-adapter and returns early when its list is null or its title is empty.
     * DelegateAdapter lays sub-adapters out in list order, so the call order below is the
     * on-screen order. For example, a null weekSpecial list drops that grid, but its title and the
     * gray lines around it remain.
     */
    @Override
    public void getVoiceDataSuccess(VoiceBean voiceBean) {
        //1.将数据保留一份
        mVoiceBean = voiceBean;

        //2.需要更新了刷新dataSetChanged
        boolean needUpdate = isNeedUpdate;
        // needUpdate keeps the flag's value for the end of this method. The field is cleared here
        // so that onResume does not fetch again until another anchor page is opened.
        if (isNeedUpdate) {
            isNeedUpdate = false;
        }

        //刷新前要清空数据
        adapters.clear();

        //1.轮播
        initBanner();

        //2.Icon
        initIcon();

        //3.分隔线
        addGrayLine();

        //4.头条
        addVoiceTopTitle();
        initVoiceTop();

        //5.分隔线
        addGrayLine();

        //6.morning
        initMorning();

        //7.分隔线
        addGrayLine();

        //8.猜你喜欢标题
        addGuessYourLikeTitle();

        //9.猜你喜欢
        initGuessYourLike();

        //10.分隔线
        addGrayLine();

        //11.每周特惠标题
        addWeekSpecialTitle();

        //12.每周特惠
        initWeekSpecial();

        //13.分隔线
        addGrayLine();

        //14.加载Gif的Banner
        initOneImage();

        //15.音频剧标题
        addAudioJvTitle();

        //16.音频剧
        initAudioJv();

        //17.分隔线
        addGrayLine();

        //18.小剧场标题
        addSmallPlayHouseTitle();

        //19.小剧场
        initSmallPlayHouse();

        //20.分隔线
        addGrayLine();

        //21.加载Gif的Banner
        initOneImage2();

        //22.分隔线
        addGrayLine();

        //23.正在追标题
        addLaterNameTitle();

        //24.正在追
        initLater();

        //25.分隔线
        addGrayLine();

        //26.有声书类型标题
        addAudioTypeTitle();

        //27.有声书类型
        initAudioType();

        //28.分隔线
        addGrayLine();

        //29.人气榜单标题
        addRenQiBangTitle();

        //30.人气榜单
        initRenQiBang();

        //31.分隔线
        addGrayLine();

        //32.专区标题
        addAreaOneTitle();

        //33.专区
        initAreaOne();

        //34.分隔线
        addGrayLine();

        //35.专区标题
        addAreaTwoTitle();

        //36.专区
        initAreaTwo();

        //37.分隔线
        addGrayLine();

        //38.人气电台主播标题
        addRenQiAuthorTitle();

        //39.人气电台主播
        initRenQiAuthor();

        //40.分隔线
        addGrayLine();

        //41.加载Gif的Banner
        initOneImage3();

        //42.精品课标题
        addCourseTitle();

        //43.精品课
        initCourse();

        //44.分隔线
        addGrayLine();

        //45.电台标题
        addAudioStationTitle();

        //46.电台
        initAudioStation();

        //最后刷新
        if (needUpdate) {
            // Update path: the existing DelegateAdapter takes the new list and redraws in place,
            // so the RecyclerView keeps the same adapter instance.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
            return;
        }
        // Normal path, taken for the first load, refreshes and cached replays: a new
        // DelegateAdapter is built on the shared layout manager and set on the RecyclerView,
        // dropping the previous one.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 1.电台
     */
    private void initAudioStation() {
        // A null list removes the whole grid. An empty list still appends a sub-adapter, built
        // with 0 from the size expression below.
        if (mVoiceBean.audioStation == null) {
            return;
        }

        // Three columns. The left and right padding and the horizontal gap are all mDp15, so four
        // mDp15 spaces share the width. The vertical gap is two thirds of mDp15 (30 px for 45).
        // setAutoExpand(false) keeps items in a short last row at column width instead of
        // stretching them.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15 / 3 * 2);
        gridLayoutHelper.setAutoExpand(false);
        // The size expression caps the section at six entries, two full rows of three. Each bind
        // uses its position directly as an index into audioStation.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mVoiceBean.audioStation.size() >= 6 ? 6 : mVoiceBean.audioStation.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                VoiceBean.AudioStationBean bean = mVoiceBean.audioStation.get(position);

                //2.找到控件
                final ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView textView2 = holder.itemView.findViewById(R.id.tv_title_small);
                textView2.setMaxLines(2);
                textView2.setEllipsize(TextUtils.TruncateAt.END);
                TextView textView = holder.itemView.findViewById(R.id.tv_title);

                //3.设置控件属性
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Image height equals the column width left after padding and gaps: (1080 - 4 *
                // 45) / 3 = 300 for the example sizes. The cast requires the image's parent in
                // item_book_grid2 to be a LinearLayout.
                layoutParams.height = (mScreenWidth - 4 * mDp15) / 3;
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                BmsgImageLoader.showImageSquare(mContext, bean.cover + "", imageView);
                textView.setText(bean.audioName + "");
                textView2.setText(bean.commendDepict + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is sent as a string. The grid and list sections open the same
                        // cover page this way.
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.电台标题
     */
    private void addAudioStationTitle() {
        // A null or empty name drops only this title row. The grid added by initAudioStation does
        // not depend on it.
        if (TextUtils.isEmpty(mVoiceBean.audioStationName)) {
            return;
        }

        // item_text_more holds a title and a more view. Each title adapter here binds fake-bold
        // 16sp text in color c_333333 with its own padding.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.audioStationName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView textView2 = holder.itemView.findViewById(R.id.more);
                textView2.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number 4 is the same one the icon switch in initIcon passes for its
                        // 电台 type, so both entries open the same VoiceBookActivity list.
                        VoiceBookActivity.startMe(mContext, 4, mVoiceBean.audioStationName);
                    }
                });
            }
        });
    }

    /**
     * 1.精品课
     */
    private void initCourse() {
        // Only a null list skips the section; the list below has margins on its right and bottom
        // only, and each cover supplies its own left inset.
        if (mVoiceBean.course == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear2, mVoiceBean.course.size() >= 6 ? 3 : mVoiceBean.course.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                VoiceBean.CourseBean bean = mVoiceBean.course.get(position);

                //2.找到控件
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView textView_book_name = holder.itemView.findViewById(R.id.tv_book_name);
                TextView textView_book_author = holder.itemView.findViewById(R.id.tv_book_author);
                TextView textView_book_desc = holder.itemView.findViewById(R.id.tv_book_desc);
                TextView price = holder.itemView.findViewById(R.id.price);

                //3.设置控件属性
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Left inset mDp15 and bottom mDp15 / 3 (15 px for 45) on the cover. The cast
                // requires the cover's parent in item_book_linear2 to be a ConstraintLayout.
                layoutParams.setMargins(mDp15, 0, 0, mDp15 / 3);
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                BmsgImageLoader.showImage(mContext, bean.cover + "", imageView, R.drawable.default_image_300_434);
                textView_book_name.setText(bean.audioName + "");
                textView_book_desc.setText(bean.commendDepict + "");
                textView_book_author.setText("讲师 : " + bean.bookAuthor);
                price.setText("只要" + bean.specialPrice);
                // The img95 badge shows only when nineFive equals "Y". Any other value, including
                // null, hides it, and the explicit GONE also resets a recycled row.
                holder.itemView.findViewById(R.id.img95).setVisibility("Y".equals(bean.nineFive) ? View.VISIBLE : View.GONE);

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.精品课标题
     */
    private void addCourseTitle() {
        if (TextUtils.isEmpty(mVoiceBean.courseName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.courseName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView textView2 = holder.itemView.findViewById(R.id.more);
                textView2.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceBookActivity.startMe(mContext, 2, mVoiceBean.courseName);
                    }
                });
            }
        });
    }

    /**
     * 1.加载Gif的Banner
     */
    private void initOneImage3() {
        // Both a null list and an empty list drop the banner, because the bind reads element 0
        // unconditionally.
        if (mVoiceBean.courseBanner == null || mVoiceBean.courseBanner.size() == 0) {
            return;
        }

        //1.创建
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, 0);
        BaseDelegateAdapter delegateAdapter3 = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.CourseBannerBean bean = mVoiceBean.courseBanner.get(0);

                //2.找到控件
                GifImageView imageView = holder.itemView.findViewById(R.id.gifImageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //3.设置宽高
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Full width minus the two side margins, at a 330:55 aspect ratio. For a 1080 px
                // screen and 45 px margins, the width is 990 and the height is 990 * 55 / 330 =
                // 165.
                layoutParams.width = mScreenWidth - 2 * mDp15;
                layoutParams.height = layoutParams.width * 55 / 330;
                imageView.setLayoutParams(layoutParams);

                //4.显示图片
                if (bean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                }

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BannerUtils picks the destination from the banner's type; the ids and
                        // the link are passed along as strings.
                        BannerUtils.bannerClickJump(mContext, bean.type, bean.bookId + "", bean.chapterId + "", bean.commendHref + "");
                    }
                });

            }
        };
        adapters.add(delegateAdapter3);
    }

    /**
     * 1.人气电台主播
     */
    private void initRenQiAuthor() {
        if (mVoiceBean.renQiAuthor == null) {
            return;
        }

        // One full-width item that hosts a horizontal RecyclerView. The nested list holds every
        // anchor, so no count cap applies to this section.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_recycler_norefresh, 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);

                //2.创建Layout
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

                //3.给控件设置属性
                recyclerView.setLayoutManager(layoutManager);
                // Each bind creates a new single-row horizontal StaggeredGridLayoutManager and
                // adapter, so the nested list always shows the current renQiAuthor list.
                RenQiAuthorAdapter adapter = new RenQiAuthorAdapter(mContext, mVoiceBean.renQiAuthor);
                recyclerView.setAdapter(adapter);

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.人气电台主播标题
     */
    private void addRenQiAuthorTitle() {
        if (TextUtils.isEmpty(mVoiceBean.renQiAuthorName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                // Pads only the left and top, while most other titles pad all four sides, so this
                // heading sits closer to the anchor strip below it.
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mVoiceBean.renQiAuthorName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.专区
     */
    private void initAreaTwo() {
        if (mVoiceBean.areaTwo == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, mDp15);
        // Divider of mDp15 / 3 * 2 between rows (30 px for 45), with right and bottom margins
        // only.
        linearLayoutHelper.setDividerHeight(mDp15 / 3 * 2);
        // At most three rows are shown. Each bind indexes areaTwo by position.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, mVoiceBean.areaTwo.size() >= 3 ? 3 : mVoiceBean.areaTwo.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.AreaTwoBean bean = mVoiceBean.areaTwo.get(position);

                //2.找到控件
                RelativeLayout authorRL = holder.itemView.findViewById(R.id.authorRL);
                // item_book_linear is shared by both area sections. Here authorRL is hidden and
                // youShengIconLL shown on every bind, so a recycled row always ends up with the
                // play and chapter counts visible.
                authorRL.setVisibility(View.GONE);
                LinearLayout youShengIconLL = holder.itemView.findViewById(R.id.youShengIconLL);
                //播放人次
                TextView listenNum = holder.itemView.findViewById(R.id.listenNum);
                //更新章节
                TextView chapterNum = holder.itemView.findViewById(R.id.chapterNum);
                youShengIconLL.setVisibility(View.VISIBLE);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView textView_book_name = holder.itemView.findViewById(R.id.tv_book_name);
                TextView textView_book_desc = holder.itemView.findViewById(R.id.tv_book_desc);
                textView_book_desc.setMaxLines(2);
                //3.设置控件属性
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // The cast requires the cover's parent in item_book_linear to be a
                // ConstraintLayout. The margins inset it by mDp15 on the left and mDp15 / 3 below.
                layoutParams.setMargins(mDp15, 0, 0, mDp15 / 3);
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                textView_book_desc.setText(bean.commendDepict + "");
                listenNum.setText(bean.playNum + "");
                chapterNum.setText(bean.num + "");
                BmsgImageLoader.showImage(mContext, bean.cover + "", imageView, R.drawable.default_image_300_434);
                textView_book_name.setText(bean.audioName + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.专区标题
     */
    private void addAreaTwoTitle() {
        if (TextUtils.isEmpty(mVoiceBean.areaTwoName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.areaTwoName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.专区
     */
    private void initAreaOne() {
        if (mVoiceBean.areaOne == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Same values as initAreaTwo, but applied as padding rather than margin.
        linearLayoutHelper.setPadding(0, 0, mDp15, mDp15);
        linearLayoutHelper.setDividerHeight(mDp15 / 3 * 2);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear, mVoiceBean.areaOne.size() >= 3 ? 3 : mVoiceBean.areaOne.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.AreaOneBean bean = mVoiceBean.areaOne.get(position);

                //2.找到控件
                RelativeLayout authorRL = holder.itemView.findViewById(R.id.authorRL);
                // Same visibility setup as initAreaTwo: authorRL hidden and the count row shown on
                // every bind.
                authorRL.setVisibility(View.GONE);
                LinearLayout youShengIconLL = holder.itemView.findViewById(R.id.youShengIconLL);
                //播放人次
                TextView listenNum = holder.itemView.findViewById(R.id.listenNum);
                //更新章节
                TextView chapterNum = holder.itemView.findViewById(R.id.chapterNum);
                youShengIconLL.setVisibility(View.VISIBLE);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView textView_book_name = holder.itemView.findViewById(R.id.tv_book_name);
                TextView textView_book_desc = holder.itemView.findViewById(R.id.tv_book_desc);
                textView_book_desc.setMaxLines(2);
                //3.设置控件属性
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMargins(mDp15, 0, 0, mDp15 / 3);
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                textView_book_desc.setText(bean.commendDepict + "");
                listenNum.setText(bean.playNum + "");
                chapterNum.setText(bean.num + "");
                BmsgImageLoader.showImage(mContext, bean.cover + "", imageView, R.drawable.default_image_300_434);
                textView_book_name.setText(bean.audioName + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.专区标题
     */
    private void addAreaOneTitle() {
        if (TextUtils.isEmpty(mVoiceBean.areaOneName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.areaOneName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.人气榜单
     */
    private void initRenQiBang() {
        if (mVoiceBean.renqiBangs == null) {
            return;
        }

        // Same three-column grid as audioStation, but with a full mDp15 vertical gap between rows.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Capped at six entries, like the other three-column grids.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mVoiceBean.renqiBangs.size() >= 6 ? 6 : mVoiceBean.renqiBangs.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                VoiceBean.RenqiBangsBean bean = mVoiceBean.renqiBangs.get(position);

                //2.找到控件
                final ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView textView2 = holder.itemView.findViewById(R.id.tv_title_small);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                // Places the short text 8 dp below its neighbour. The cast requires
                // tv_title_small's parent to be a RelativeLayout.
                layoutParams2.topMargin = ScreenUtils.convertDpToPixelInt(mContext, 8);
                textView2.setMaxLines(2);
                textView2.setEllipsize(TextUtils.TruncateAt.END);
                TextView textView = holder.itemView.findViewById(R.id.tv_title);

                //3.设置控件属性
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = (mScreenWidth - 4 * mDp15) / 3;
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                BmsgImageLoader.showImageSquare(mContext, bean.cover + "", imageView);
                textView.setText(bean.audioName + "");
                // This grid shows shortWord where the other grids show commendDepict.
                textView2.setText(bean.shortWord + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.人气榜单标题
     */
    private void addRenQiBangTitle() {
        if (TextUtils.isEmpty(mVoiceBean.renqiBangName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.renqiBangName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.有声书类型
     */
    private void initAudioType() {
        if (mVoiceBean.audioType == null) {
            return;
        }

        // Two-column tile grid capped at four. The vertical gap is mDp15 + mDp15 / 3, for example
        // 45 + 15 = 60, and padding is mDp15 on all sides.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, mDp15, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15 + mDp15 / 3);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_voice_audio_type, mVoiceBean.audioType.size() >= 4 ? 4 : mVoiceBean.audioType.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                GifImageView imageView = holder.itemView.findViewById(R.id.imageView);

                //2.显示
                final VoiceBean.AudioTypeBean bean = mVoiceBean.audioType.get(position);
                // The null check comes first, so a null cover goes to the static loader, which
                // then receives the text "null".
                if (bean.cover != null && bean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, bean.cover + "", imageView, R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(mContext, bean.cover + "", imageView, R.drawable.default_image_324_144);
                }

                //3.设置控件属性
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Tile width is (screen - 3 * mDp15) / 2. For 1080 and 45 that is 472, and the
                // height is 472 * 69 / 155 = 210 after integer division.
                layoutParams.width = (mScreenWidth - 3 * mDp15) / 2;
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);

                //4.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fourth tile (index 3), the last one the cap allows, opens the full
                        // category page. Indexes 0 to 2 open a category detail page with that
                        // tile's typeVal, bookType and name.
                        if (position == 3) {
                            VoiceClassActivity.startMe(mContext);//分类页面
                        } else {
                            VoiceClassDetailActivity.startMe(mContext, "" + bean.typeVal, "" + bean.bookType, "" + bean.name);//分类详情
                        }
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.有声书类型标题
     */
    private void addAudioTypeTitle() {
        if (TextUtils.isEmpty(mVoiceBean.audioTypeName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mVoiceBean.audioTypeName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.正在追
     */
    private void initLater() {
        if (mVoiceBean.later == null) {
            return;
        }

        // One item hosting the horizontal later list. The nested adapter, not this one, decides
        // how many cards appear.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_recycler_norefresh, 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);

                //2.创建Layout
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

                //3.给控件设置属性
                recyclerView.setLayoutManager(layoutManager);
                // The same rebuild-on-bind pattern as the anchor strip: a new layout manager and
                // LaterAdapter on every bind.
                LaterAdapter adapter = new LaterAdapter(mContext, mVoiceBean.later);
                recyclerView.setAdapter(adapter);

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.正在追标题
     */
    private void addLaterNameTitle() {
        if (TextUtils.isEmpty(mVoiceBean.laterName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.laterName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView textView2 = holder.itemView.findViewById(R.id.more);
                textView2.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This title's more view opens the recent-update page rather than
                        // VoiceBookActivity.
                        VoiceRecentUpdateActivity.startMe(mContext);
                    }
                });
            }
        });
    }

    /**
     * 1.小剧场
     */
    private void initSmallPlayHouse() {
        if (mVoiceBean.smallPlayHouse == null) {
            return;
        }

        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_recycler_norefresh, 1, 5) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                // Vertical padding on the nested list itself gives the horizontal tiles mDp15 of
                // space above and below.
                recyclerView.setPadding(0, mDp15, 0, mDp15);

                //2.创建Layout
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

                //3.给控件设置属性
                recyclerView.setLayoutManager(layoutManager);
                // Rebuilt on every bind, like the other nested strips, so the tiles follow the
                // current smallPlayHouse list.
                SmallPlayHouseAdapter adapter = new SmallPlayHouseAdapter(mContext, mVoiceBean.smallPlayHouse);
                recyclerView.setAdapter(adapter);

            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.小剧场标题
     */
    private void addSmallPlayHouseTitle() {
        if (TextUtils.isEmpty(mVoiceBean.smallPlayHouseName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mVoiceBean.smallPlayHouseName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.音频剧
     */
    private void initAudioJv() {
        if (mVoiceBean.audioJu == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, 0);
        // At most three rows. Each row builds its tag chips at bind time.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear3, mVoiceBean.audioJu.size() >= 3 ? 3 : mVoiceBean.audioJu.size(), 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.AudioJuBean bean = mVoiceBean.audioJu.get(position);

                //2.找到控件
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                TextView textView_book_name = holder.itemView.findViewById(R.id.tv_book_name);
                TextView textView_book_desc = holder.itemView.findViewById(R.id.tv_book_desc);
                textView_book_desc.setMaxLines(2);
                LinearLayout linearLayout = holder.itemView.findViewById(R.id.tagLL);
                // Clears chips left by a previous bind; without this, a recycled row would
                // accumulate tags.
                linearLayout.removeAllViews();
                try {
                    // Splits the tag on commas into one chip each, so "A,B" gives two chips. A
                    // null tag throws inside the try, and the catch leaves the row empty.
                    String[] split = bean.tag.split(",");
                    for (int j = 0; j < split.length; j++) {
                        TextView textView = new TextView(mContext);
                        textView.setTextColor(getResources().getColor(R.color.c_bd84ef));
                        textView.setBackground(getResources().getDrawable(R.drawable.corners_bg_touming_broder_bd84ef2));
                        textView.setText(split[j]);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each chip gets a 10 dp right margin, 5 dp horizontal padding and 10sp
                        // text, with the bd84ef color and bordered background.
                        layoutParams.setMargins(0, 0, (int) ScreenUtils.convertDpToPixel(mContext, 10), 0);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding((int) ScreenUtils.convertDpToPixel(mContext, 5), 0, (int) ScreenUtils.convertDpToPixel(mContext, 5), 0);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        linearLayout.addView(textView);

                    }
                } catch (Exception e) {

                }

                //4.显示数据
                BmsgImageLoader.showImage(mContext, bean.cover + "", imageView, R.drawable.default_image_300_434);
                textView_book_name.setText(bean.audioName + "");
                textView_book_desc.setText(bean.commendDepict + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.音频剧标题
     */
    private void addAudioJvTitle() {
        if (TextUtils.isEmpty(mVoiceBean.audioJuName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mVoiceBean.audioJuName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView textView2 = holder.itemView.findViewById(R.id.more);
                textView2.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number 3 matches the 有声剧 case in initIcon's switch.
                        VoiceBookActivity.startMe(mContext, 3, mVoiceBean.audioJuName);
                    }
                });
            }
        });
    }

    /**
     * 1.加载Gif的Banner
     */
    private void initOneImage() {
        // Same single-image banner as initOneImage3, fed from audioJuBanner; only element 0 is
        // read.
        if (mVoiceBean.audioJuBanner == null || mVoiceBean.audioJuBanner.size() == 0) {
            return;
        }

        //1.创建
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, 0);
        BaseDelegateAdapter delegateAdapter3 = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.AudioJuBannerBean bean = mVoiceBean.audioJuBanner.get(0);

                //2.找到控件
                GifImageView imageView = holder.itemView.findViewById(R.id.gifImageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //3.设置宽高
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Same 330:55 sizing as the other image banners: 990 x 165 for the example screen.
                layoutParams.width = mScreenWidth - 2 * mDp15;
                layoutParams.height = layoutParams.width * 55 / 330;
                imageView.setLayoutParams(layoutParams);

                //4.显示图片
                if (bean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                }

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerUtils.bannerClickJump(mContext, bean.type, bean.bookId + "", bean.chapterId + "", bean.commendHref);
                    }
                });

            }
        };
        adapters.add(delegateAdapter3);
    }

    /**
     * 1.每周特惠
     */
    private void initWeekSpecial() {
        if (mVoiceBean.weekSpecial == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // No bottom padding and no vertical gap; the gray line added after this grid separates it
        // from the next section.
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mVoiceBean.weekSpecial.size() >= 6 ? 6 : mVoiceBean.weekSpecial.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.WeekSpecialBean bean = mVoiceBean.weekSpecial.get(position);

                //2.找到控件
                RelativeLayout specialRl = holder.itemView.findViewById(R.id.specialRl);
                TextView originalPrice = holder.itemView.findViewById(R.id.originalPrice);
                TextView specialPrice = holder.itemView.findViewById(R.id.specialPrice);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView textView2 = holder.itemView.findViewById(R.id.tv_title_small);
                textView2.setMaxLines(2);
                textView2.setEllipsize(TextUtils.TruncateAt.END);
                TextView textView = holder.itemView.findViewById(R.id.tv_title);
                // On every bind the title is hidden and specialRl is shown. The other grids never
                // touch specialRl, so it keeps whatever state item_book_grid2 defines there.
                textView.setVisibility(View.GONE);

                //3.设置控件属性
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = (mScreenWidth - 4 * mDp15) / 3;
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                specialRl.setVisibility(View.VISIBLE);
                // Strikes through the original price so it reads against the special price shown
                // beside it.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(bean.price + "");
                specialPrice.setText(bean.specialPrice + "");
                BmsgImageLoader.showImageSquare(mContext, bean.cover + "", imageView);
                textView2.setText(bean.commendDepict + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.每周特惠标题
     */
    private void addWeekSpecialTitle() {
        if (TextUtils.isEmpty(mVoiceBean.weekSpecialName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.weekSpecialName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
    }

    /**
     * 1.猜你喜欢
     */
    private void initGuessYourLike() {
        if (mVoiceBean.guessYouLike == null) {
            return;
        }

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setPadding(mDp15, 0, mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        // Capped at six. The shuffle in addGuessYourLikeTitle reorders the list behind these six
        // positions.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid2, mVoiceBean.guessYouLike.size() >= 6 ? 6 : mVoiceBean.guessYouLike.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.GuessYouLikeBean bean = mVoiceBean.guessYouLike.get(position);

                //2.找到控件
                final ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                TextView textView2 = holder.itemView.findViewById(R.id.tv_title_small);
                textView2.setMaxLines(2);
                textView2.setEllipsize(TextUtils.TruncateAt.END);
                TextView textView = holder.itemView.findViewById(R.id.tv_title);

                //3.设置控件属性
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = (mScreenWidth - 4 * mDp15) / 3;
                imageView.setLayoutParams(layoutParams);

                //4.显示数据
                BmsgImageLoader.showImageSquare(mContext, bean.cover + "", imageView);
                textView.setText(bean.audioName + "");
                textView2.setText(bean.commendDepict + "");

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, bean.audioId + "");
                    }
                });
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.猜你喜欢标题
     */
    private void addGuessYourLikeTitle() {
        if (TextUtils.isEmpty(mVoiceBean.guessYouLikeName)) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView.setText(mVoiceBean.guessYouLikeName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView textView2 = holder.itemView.findViewById(R.id.more);
                // Turns the more view into a shuffle button, with the btn_new drawable on its left
                // and the changeOneChange string as its label.
                textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                textView2.setText(getResources().getString(R.string.changeOneChange));
                textView2.setPadding(mDp15, mDp15, mDp15, mDp15);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shuffles only when there are more than three entries.
                        if (mVoiceBean.guessYouLike != null && mVoiceBean.guessYouLike.size() > 3) {
                            // Rotating by 3 moves the last three entries to the front. For
                            // example, [1..9] becomes [7,8,9,1,2,3,4,5,6], so the six cells show
                            // 7, 8, 9, 1, 2, 3. The cell count was fixed when the sub-adapter was
                            // built.
                            Collections.rotate(mVoiceBean.guessYouLike, 3);
                            // Rebinds every section, including the banner, which builds a new
                            // BmsgBanner. The grid's bind reads the rotated list directly.
                            delegateAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 1.morning
     */
    private void initMorning() {
        // A morning entry whose articleId is 0 is treated as absent, just like a null one.
        if (mVoiceBean.morning == null || mVoiceBean.morning.articleId == 0) {
            return;
        }

        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_voice_morning, 1, 10) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                CircleImageView headImageView = holder.itemView.findViewById(R.id.headImageView);

                //2.显示
                ImageLoader.get().display(mContext, headImageView, mVoiceBean.morning.cover);
                holder.setText(R.id.text, mVoiceBean.morning.name);
                // The second line joins updateTime and articleName with " | ".
                holder.setText(R.id.time, mVoiceBean.morning.updateTime + " | " + mVoiceBean.morning.articleName);

                //3.点击监听
                //打开Morning详情
                ConstraintLayout rootView = holder.itemView.findViewById(R.id.rootView);
                // The root opens the cover page with positive_type. The morning_start button below
                // has its own listener, which starts playback of the article by articleId.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceCoverActivity.startMe(mContext, mVoiceBean.morning.audioId + "", VoiceCoverActivity.positive_type);
                    }
                });

                //开始播放
                holder.itemView.findViewById(R.id.morning_start).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayActivity2.startMe(mContext, mVoiceBean.morning.articleId + "", false, true);
                    }
                });
            }
        });
    }

    /**
     * 1.头条
     */
    private void initVoiceTop() {
        if (mVoiceBean.topLine == null) {
            return;
        }

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 15), 0, (int) ScreenUtils.convertDpToPixel(mContext, 15), 0);
        // Shows at most five headline rows.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_text_voice_top, mVoiceBean.topLine.size() > 5 ? 5 : mVoiceBean.topLine.size(), 15) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.显示数据
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setText(mVoiceBean.topLine.get(position).word);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(getResources().getColor(R.color.c_666666));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //表示链接类型，1-书籍，2-网页
                        switch (mVoiceBean.topLine.get(position).type) {
                            case 1:
                                VoiceCoverActivity.startMe(mContext, mVoiceBean.topLine.get(position).bookId, VoiceCoverActivity.positive_type);
                                break;
                            case 2:
                                WebViewActivity.startMe(mContext, mVoiceBean.topLine.get(position).commendHref + "", "");
                                break;
                        }
                    }
                });

                //2.最后一个隐藏下划线
                if (position == mVoiceBean.topLine.size() - 1) {
                    holder.itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.头条
     */
    private void addVoiceTopTitle() {
        //1.创建
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Header row that shows only an icon drawable, added unconditionally. It pads mDp15 on top
        // and 10 dp below.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //1.找到控件
                TextView textView = holder.itemView.findViewById(R.id.textView);
                //2.属性
                textView.setPadding((int) ScreenUtils.convertDpToPixel(mContext, 15), mDp15, (int) ScreenUtils.convertDpToPixel(mContext, 15), (int) ScreenUtils.convertDpToPixel(mContext, 10));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yousheng_zhuye_toutiao_icon_defaut, 0, 0, 0);
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.加载Gif的Banner
     */
    private void initOneImage2() {
        if (mVoiceBean.smallBanner == null || mVoiceBean.smallBanner.size() == 0) {
            return;
        }

        //1.创建
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Margins on all four sides, unlike the other two image banners, which have no bottom
        // margin.
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        BaseDelegateAdapter delegateAdapter2 = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.拿到数据
                final VoiceBean.SmallBannerBean bean = mVoiceBean.smallBanner.get(0);

                //2.找到控件
                GifImageView imageView = holder.itemView.findViewById(R.id.gifImageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //3.设置宽高
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = mScreenWidth - 2 * mDp15;
                layoutParams.height = layoutParams.width * 55 / 330;
                imageView.setLayoutParams(layoutParams);

                //4.显示图片
                if (bean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, bean.cover, imageView, R.drawable.default_image_698_114);
                }

                //5.点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerUtils.bannerClickJump(mContext, bean.type, bean.bookId + "", bean.chapterId + "", bean.commendHref + "");
                    }
                });

            }
        };
        adapters.add(delegateAdapter2);
    }

    /**
     * 1.分隔线
     */
    private void addGrayLine() {
        // Separator reusing item_text: the params set here replace the layout's own with full
        // width, an 8 dp height and a c_F2F2F2 background.
        adapters.add(new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //1.找到控件
                TextView textView = holder.itemView.findViewById(R.id.textView);
                //2.设置属性
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ScreenUtils.convertDpToPixel(mContext, 8)));
            }
        });
    }

    /**
     * 1.初始化Icon
     */
    private void initIcon() {
        //1.创建对象
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();

        //2.设置Adapter
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.include_choiceness_categroy_small, 1, 1) {
            // Builds the icon row by hand at bind time: one RelativeLayout per icon entry, each
            // holding an image above a label, added to the item's LinearLayout root.
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //找到控件
                LinearLayout linearLayout = (LinearLayout) holder.itemView;

                //清空数据
                linearLayout.removeAllViews();

                //循环加数据
                for (int i = 0; i < mVoiceBean.icon.size(); i++) {

                    //数据
                    final VoiceBean.IconBean bean = mVoiceBean.icon.get(i);

                    //添加数据
                    TextView textView = new TextView(mContext);
                    textView.setText(bean.name);
                    textView.setTextColor(getResources().getColor(R.color.c_666666));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    ImageView imageView = new ImageView(mContext);
                    ImageLoader.get().display(mContext, imageView, bean.image + "");
                    // Gives each image a distinct id, counting down from Integer.MAX_VALUE
                    // (MAX_VALUE, MAX_VALUE - 1, and so on). The label's BELOW rule needs this id
                    // to refer to the image.
                    imageView.setId(Integer.MAX_VALUE - i);

                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    // The icon is 30 x 30 dp and centred horizontally; the label below it is
                    // centred with a 10 dp top margin.
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) ScreenUtils.convertDpToPixel(mContext, 30), (int) ScreenUtils.convertDpToPixel(mContext, 30));
                    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams2.addRule(RelativeLayout.BELOW, imageView.getId());
                    layoutParams2.setMargins(0, (int) ScreenUtils.convertDpToPixel(mContext, 10), 0, 0);
                    relativeLayout.addView(imageView, layoutParams1);
                    relativeLayout.addView(textView, layoutParams2);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Weight 1 on a wrap-content width spreads the icons evenly across the row,
                    // each with 13 dp above and below.
                    layoutParams.weight = 1;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, (int) ScreenUtils.convertDpToPixel(mContext, 13), 0, (int) ScreenUtils.convertDpToPixel(mContext, 13));

                    relativeLayout.setLayoutParams(layoutParams);
                    linearLayout.addView(relativeLayout);

                    //点击事件
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //分类分别是：有声书、有声剧、精品课、电台、主播
                            switch (bean.type) {
                                // Types not listed here do nothing. The numbers passed to
                                // VoiceBookActivity (1, 3, 2, 4) are the same ones the section
                                // title more links use.
                                case "有声书"://点击有声书
                                    VoiceBookActivity.startMe(mContext, 1, bean.name);
                                    break;
                                case "有声剧":
                                    VoiceBookActivity.startMe(mContext, 3, bean.name);
                                    break;
                                case "精品课":
                                    VoiceBookActivity.startMe(mContext, 2, bean.name);
                                    break;
                                case "电台":
                                    VoiceBookActivity.startMe(mContext, 4, bean.name);
                                    break;
                                case "主播":
                                    AnchorListActivity.startMe(mContext);
                                    break;
                            }
                        }
                    });
                }
            }
        };

        //3.最后设置给adapters
        adapters.add(baseDelegateAdapter);
    }

    /**
     * 1.banner轮播
     */
    private void initBanner() {
        if (mVoiceBean.banner == null) {
            return;
        }

        // One banner item built on SingleLayoutHelper. Its bind replaces the banner controller
        // every time.
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.banner_choice, 1, 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                //1.找到控件
                ViewPager viewPager = holder.itemView.findViewById(R.id.view_pager);
                // The casts here and below require banner_choice's root to be a RelativeLayout
                // directly inside the RecyclerView.
                RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //设置阴影
                    relativeLayout.setElevation(mDp15 / 3);
                }
                //根据屏幕的宽高设置控件属性
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.width = mScreenWidth;
                // Full screen width at 720:322. A 1080 px screen gives 1080 * 322 / 720 = 483 px.
                layoutParams.height = mScreenWidth * 322 / 720;
                relativeLayout.setLayoutParams(layoutParams);

                //2.显示图片
                MagicIndicator magicIndicator = relativeLayout.findViewById(R.id.magic_indicator);

                //数据源
                List<String> images = new ArrayList<>();
                // Image URLs keep the order of mVoiceBean.banner, so a click position maps back to
                // the same entry.
                for (VoiceBean.BannerBean bean : mVoiceBean.banner
                ) {
                    images.add(bean.cover);
                }

                // Each bind makes a new BmsgBanner. Removing the old handler's queued callbacks
                // and clearing its reference stops them from running alongside the new instance.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    //清除消息
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    //置空 便于释放
                    mBmsgBanner.handler = null;
                }

                mBmsgBanner = new BmsgBanner(true)
                        .get(mContext)
                        .setNeedPadding(true)
                        .setViewPager(viewPager, 5)
                        .setMagicIndicator(magicIndicator)
                        .setImageList(images)
                        .setOnClickBannerListener(new BmsgBanner.OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                // The page position indexes mVoiceBean.banner directly; this
                                // relies on the order kept when the images list was built.
                                VoiceBean.BannerBean bean = mVoiceBean.banner.get(position);
                                BannerUtils.bannerClickJump(mContext, bean.type, bean.bookId + "", bean.chapterId + "", bean.commendHref + "");
                            }
                        })
                        .setOnImageSwitchListener(new BmsgBanner.OnImageSwitchListener() {
                            @Override
                            public void onImageSwitchListener(int position) {
                                // Page changes feed showArc, so the arc follows the visible banner
                                // image.
                                showArc(position);
                            }
                        })
                        .start();
            }
        };
        adapters.add(baseDelegateAdapter);
    }

    /**
     * Sends the given banner entry's commendDepict to the stack fragment's arc background. It does
     * nothing when scrolling has disabled the arc, the view is gone, or the first visible item is
     * not the banner at position 0.
     */
    private void showArc(int position) {
        //各种拒绝条件
        if (isNormalArcBackground) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
            return;
        }

        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            try {
                // An index of -1 or a null banner list throws here, and the catch shows the arc
                // with null instead.
                mainActivity.mBookStackFragmen.showArcBackground(mVoiceBean.banner.get(position).commendDepict);
            } catch (Exception e) {
                mainActivity.mBookStackFragmen.showArcBackground(null);
            }
        }
    }

    private void dismissArc() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Hides the arc through the stack fragment, passing the fixed argument 1.
            activity.mBookStackFragmen.dismissArcBackground(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in init.
        unbinder.unbind();
    }

    /**
     * Estimates how far the list has scrolled, then either dismisses the arc or shows it for the
     * current banner page. The whole body is inside try, so any failure is swallowed and the arc
     * state is left unchanged. Examples are a null view for the first visible position, a failed
     * cast, or a missing activity field.
     */
    private void recyclerViewScroll(RecyclerView recyclerView) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            //获取顶部的Item的位置
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            //通过位置取出View
            View childAt = layoutManager.findViewByPosition(firstVisibleItemPosition);
            //计算出被顶出去的Item的高度
            int offSetY = firstVisibleItemPosition * childAt.getHeight() - childAt.getTop();

            // The estimate treats the items above as the same height as the first visible one. The
            // threshold is one sixth of the banner height: 1080 * 322 / 720 = 483, then 483 / 6 =
            // 80 px. With the banner first and its top at -100, the offset 100 passes it.
            if (offSetY > mScreenWidth * 322 / 720 * 1 / 6) {
                //不需要更新了
                isNormalArcBackground = true;
                // Records the state before dismissing, so later banner page changes stop bringing
                // the arc back.
                dismissArc();
            } else {
                //非弧形模式
                if (getActivity() != null && ((MainActivity) getActivity()).mBookStackFragmen.mViewPager.getCurrentItem() != 1) {
                    return;
                }
                //弧形模式
                isNormalArcBackground = false;
                // Uses the banner's current page, or -1 when no banner exists, which showArc turns
                // into a null background.
                showArc(mBmsgBanner != null ? mBmsgBanner.getCurrentPosition() : -1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Forwards every scroll callback to recyclerViewScroll; dx and dy are ignored because the
     * offset is recomputed from the layout manager.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            recyclerViewScroll(recyclerView);
        }
    };

    /**
     * 1.小剧场适配器
     */
    class SmallPlayHouseAdapter extends RecyclerView.Adapter<SmallPlayHouseViewHolder> {
        private Context context;
        private List<VoiceBean.SmallPlayHouseBean> smallPlayHouseBeans;

        public SmallPlayHouseAdapter(Context context, List<VoiceBean.SmallPlayHouseBean> smallPlayHouseBeans) {
            this.context = context;
            this.smallPlayHouseBeans = smallPlayHouseBeans;
        }

        @NonNull
        @Override
        public SmallPlayHouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates into the parent without attaching, so the RecyclerView lays out each tile
            // itself.
            return new SmallPlayHouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_small_play_house, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SmallPlayHouseViewHolder holder, int position) {
            //1.拿到数据
            final VoiceBean.SmallPlayHouseBean smallPlayHouseBean = smallPlayHouseBeans.get(position);

            //2.设置控件
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemRootView.getLayoutParams();
            // All but the last tile are 150 dp wide with only a left margin. The last is 165 dp
            // and adds a right margin of mDp15, so the strip ends with the same gap it starts
            // with.
            if (position != smallPlayHouseBeans.size() - 1) {
                layoutParams.width = ScreenUtils.convertDpToPixelInt(mContext, 150);
                layoutParams.setMargins(mDp15, 0, 0, 0);
            } else {
                layoutParams.width = ScreenUtils.convertDpToPixelInt(mContext, 165);
                layoutParams.setMargins(mDp15, 0, mDp15, 0);
            }
            holder.itemRootView.setLayoutParams(layoutParams);

            //3.显示数据
            BmsgImageLoader.showImage(context, smallPlayHouseBean.cover + "", holder.imageView, R.drawable.default_image_324_144);

            //4.点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tiles navigate through BannerUtils, the same route the image banners use.
                    BannerUtils.bannerClickJump(mContext, smallPlayHouseBean.type, smallPlayHouseBean.bookId + "", smallPlayHouseBean.chapterId + "", smallPlayHouseBean.commendHref + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero tiles rather than an exception.
            return smallPlayHouseBeans == null ? 0 : smallPlayHouseBeans.size();
        }
    }

    /**
     * 1.小剧场ViewHolder
     */
    class SmallPlayHouseViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ConstraintLayout itemRootView;

        public SmallPlayHouseViewHolder(View itemView) {
            super(itemView);

            //1.找到控件
            imageView = itemView.findViewById(R.id.imageView);
            itemRootView = itemView.findViewById(R.id.itemRootView);
        }
    }

    /**
     * 1.正在追适配器
     */
    class LaterAdapter extends RecyclerView.Adapter<LaterViewHolder> {
        private Context context;
        private List<VoiceBean.LaterBean> laterBeans;

        public LaterAdapter(Context context, List<VoiceBean.LaterBean> laterBeans) {
            this.context = context;
            this.laterBeans = laterBeans;
        }

        @NonNull
        @Override
        public LaterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LaterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_later, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LaterViewHolder holder, int position) {
            //1.拿到数据
            final VoiceBean.LaterBean laterBean = laterBeans.get(position);

            //2.设置控件
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemRootView.getLayoutParams();
            // Only the last card adds a right margin, closing the horizontal strip with an mDp15
            // gap.
            if (position != laterBeans.size() - 1) {
                layoutParams.setMargins(mDp15, 0, 0, mDp15);
            } else {
                layoutParams.setMargins(mDp15, 0, mDp15, mDp15);
            }
            holder.itemRootView.setLayoutParams(layoutParams);

            //3.显示数据
            BmsgImageLoader.showImage(context, laterBean.image + "", holder.imageView, R.drawable.default_image_324_144);
            holder.audioName.setText(laterBean.audioName + "");
            holder.laterChapter.setText(laterBean.chapterName + "");
            holder.time.setText(laterBean.updateTime + "");

            //点击事件
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayActivity2.startMe(context, laterBean.chapterId + "");
                }
            });

        }

        @Override
        public int getItemCount() {
            return laterBeans == null ? 0 : laterBeans.size();
        }
    }

    /**
     * 1.正在追ViewHolder
     */
    class LaterViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout itemRootView;
        public final OvalImageView imageView;
        public final TextView audioName;
        public final TextView laterChapter;
        public final TextView time;
        public final View mengBanView;

        public LaterViewHolder(View itemView) {
            super(itemView);

            //1.找到控件
            itemRootView = itemView.findViewById(R.id.itemRootView);
            imageView = itemView.findViewById(R.id.imageView);
            audioName = itemView.findViewById(R.id.audioName);
            laterChapter = itemView.findViewById(R.id.laterChapter);
            time = itemView.findViewById(R.id.time);
            mengBanView = itemView.findViewById(R.id.mengBanView);

            //2.设置控件
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Sized in the constructor because the size does not depend on position: three
            // quarters of the screen width at 324:144. A 1080 px screen gives 810 x 360, and the
            // overlay below gets the same size so it covers the image exactly.
            layoutParams.width = mScreenWidth * 3 / 4;
            layoutParams.height = layoutParams.width * 144 / 324;
            imageView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mengBanView.getLayoutParams();
            layoutParams1.width = mScreenWidth * 3 / 4;
            layoutParams1.height = layoutParams1.width * 144 / 324;
            mengBanView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) laterChapter.getLayoutParams();
            // The chapter text is given the image's width, so it spans the card.
            layoutParams2.width = mScreenWidth * 3 / 4;
            laterChapter.setLayoutParams(layoutParams2);

        }
    }

    /**
     * 1.人气主播适配器
     */
    class RenQiAuthorAdapter extends RecyclerView.Adapter<RenQiAuthorViewHolder> {
        private Context context;
        private List<VoiceBean.RenQiAuthorBean> renQiAuthorBeans;

        public RenQiAuthorAdapter(Context context, List<VoiceBean.RenQiAuthorBean> renQiAuthorBeans) {
            this.context = context;
            this.renQiAuthorBeans = renQiAuthorBeans;
        }

        @NonNull
        @Override
        public RenQiAuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RenQiAuthorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_anchor, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RenQiAuthorViewHolder holder, int position) {
            //1.数据
            final VoiceBean.RenQiAuthorBean renQiAuthorBean = renQiAuthorBeans.get(position);

            //2.设置控件
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
            // Every card gets mDp15 on its left, top and bottom; only the last adds a right
            // margin.
            if (position != renQiAuthorBeans.size() - 1) {
                layoutParams.setMargins(mDp15, mDp15, 0, mDp15);
            } else {
                layoutParams.setMargins(mDp15, mDp15, mDp15, mDp15);
            }
            holder.rootView.setLayoutParams(layoutParams);

            //3.显示数据
            BmsgImageLoader.showImage(context, renQiAuthorBean.image + "", holder.circleImageView);
            // The label is the R.string.anchor text followed directly by nikeName.
            holder.textView.setText(getResources().getString(R.string.anchor) + renQiAuthorBean.nikeName);
            holder.love.setText(renQiAuthorBean.num + "");

            //4.点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Sets isNeedUpdate before opening the anchor page. When the user returns,
                // onResume fetches again, and getVoiceDataSuccess refreshes the existing
                // DelegateAdapter in place.
                @Override
                public void onClick(View v) {
                    //跳转到详情页面更新显示
                    isNeedUpdate = true;
                    AnchorPageActivity.startMe(mContext, renQiAuthorBean.authorId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return renQiAuthorBeans == null ? 0 : renQiAuthorBeans.size();
        }
    }

    /**
     * 1.人气主播ViewHolder
     */
    class RenQiAuthorViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView circleImageView;
        public final TextView textView;
        public final TextView love;
        public final LinearLayout rootView;

        public RenQiAuthorViewHolder(View itemView) {
            super(itemView);

            //1.找到并设置控件
            circleImageView = itemView.findViewById(R.id.headImageView);
            textView = itemView.findViewById(R.id.textView);
            love = itemView.findViewById(R.id.love);
            rootView = itemView.findViewById(R.id.rootView);

        }
    }
}
