/*
 * Builds a scrolling movie home page from one MoviesBean that the presenter fetches. Each section
 * (banners, titled grids, a news ticker, rankings, "more" tiles) is a separate vlayout sub-adapter
 * inside one RecyclerView. Data arrives in getMovieSuccess, which clears the adapter list, appends
 * each section in screen order and installs a fresh DelegateAdapter; a section whose data is
 * missing adds nothing. Three Handler-driven loops advance the top banner, the area banner pager
 * and the news list every 5 seconds; onStop cancels them and onResume restarts them. The loaded
 * bean is kept, so lazyLoad can redraw from it, and some click handlers reorder its lists in
 * place.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.MovieContract;
import com.lanlevio.readbook.presenter.MoviePresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MovieBookListActivity;
import com.lanlevio.readbook.ui.activity.MovieInformationWriteActivity;
import com.lanlevio.readbook.ui.activity.StarPageActivity;
import com.lanlevio.readbook.ui.activity.VoiceClassDetailActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgBanner;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.GsonUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.BmsgViewPagerHelper;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.OvalImageView;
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
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the View side of MovieContract. The presenter callbacks getDataPre, getDataException or
 * getDataError, getMovieSuccess and getDataComplete drive the loading state and the page content,
 * and requests go out through getPresenter().
 */
public class MoviesFragment extends MVPBaseFragment<MovieContract.Presenter, MovieContract.View> implements MovieContract.View {

    @BindView(R.id.selectedRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True only from a pull-to-refresh until the next getDataComplete, so that getDataPre can skip
     * the loading overlay for refreshes.
     */
    private boolean isRefresh;
    /**
     * Created once in initRecyclerView and shared by every DelegateAdapter that getMovieSuccess
     * builds, including those from later reloads.
     */
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered section adapters; the list order is the vertical order on screen. Cleared and
     * refilled on each getMovieSuccess, then handed to a new DelegateAdapter.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Scratch list used only by initBang2 to hold the ranking entries after the first one.
     */
    private List<MoviesBean.BangBean> mList;
    /**
     * Screen width in pixels, read once in init; every section derives its image sizes from it.
     */
    private int mScreenWidth;
    /**
     * Last loaded page data, null until the first success. It is kept so lazyLoad can redraw
     * without a request, and section bind code reads it rather than a parameter.
     */
    private MoviesBean mMovieBean;
    /**
     * Controller of the top banner; replaced each time the top banner row binds, and paused or
     * resumed along with the fragment.
     */
    private BmsgBanner mBmsgBanner;
    /**
     * 15dp in pixels, the standard margin and gap on this page; for example 45 px at density 3.
     * The later size examples assume this value and a 1080 px screen.
     */
    private int mDp15;
    /**
     * Pager of the area banner. It is set when that row binds and reset to null in
     * getMovieSuccess; movieSmallBannerHandler moves it only while it is non-null.
     */
    private ViewPager mSmallViewPager;

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void init(View rootView) {
        // Binding must come first because initRecyclerView and initRefresh use the bound views;
        // the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The width and mDp15 must be ready before any section binds, since every section's size
        // math reads them.
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mDp15 = ScreenUtils.convertDpToPixelInt(mContext, 15);
        mList = new ArrayList<>();
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        // A pull sets isRefresh before calling getData, so getDataPre leaves the loading overlay
        // hidden and the refresh layout alone shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                getData();
            }
        });
    }

    private void initRecyclerView() {
        // The layout manager is made once and kept; each getMovieSuccess builds a new
        // DelegateAdapter on top of this same instance.
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        adapters = new LinkedList<>();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // With no cached bean the data is fetched from the server; with a cached bean the sections
        // are rebuilt from it without a request.
        if (mMovieBean == null) {
            getData();
        } else {
            getMovieSuccess(mMovieBean);
        }
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in init; the bound view fields must not be used
        // after this.
        unbinder.unbind();
    }

    @Override
    protected MovieContract.Presenter createPresenter() {
        return new MoviePresenter();
    }

    @Override
    public void getDataPre(Disposable d) {
        // Hides any reload prompt left by an earlier getDataError before the new request runs.
        mReloadLL.setVisibility(View.GONE);
        // The overlay is shown only for loads that are not pull refreshes, so a refresh shows one
        // progress indicator, not two.
        if (!isRefresh) {
            showLoadingBmsg();
        }
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Code 3082 opens MovieInformationWriteActivity instead of a toast; any other code shows
        // the server's message text.
        if (baseModel.getCode() == 3082) {
            MovieInformationWriteActivity.startMe(mContext);
        } else {
            ToastUtil.showToast(mContext, baseModel.getMsg());
        }
    }

    @Override
    public void getDataError(String s) {
        // Shows the reload prompt. The listener is replaced on each error, so repeated errors
        // still leave one listener, and a tap repeats the same request.
        mReloadLL.setVisibility(View.VISIBLE);
        mReloadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    private void getData() {
        // The request uses the literal argument "4"; results come back through getMovieSuccess or
        // the exception and error callbacks.
        getPresenter().getMoiveData("4");
    }

    @Override
    public void getDataComplete() {
        // Clears the refresh flag so the next load that is not a pull shows the overlay again,
        // ends the pull indicator and hides the loading overlay.
        isRefresh = false;
        refreshLayout.finishRefresh();
        if (!isRefresh) {
            dismissLoadingBmsg();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses all three auto-advance loops so no page changes or list rotations happen while
        // stopped; the null check on the banner covers a stop before the first success.
        if (mBmsgBanner != null) {
            mBmsgBanner.stopSwitchBanner();
        }
        stopSmallBannerSwitch();
        if (movieInformationHandler != null) {
            // removeCallbacksAndMessages(null) drops every pending message of this handler, which
            // ends the self-rescheduling news ticker until onResume or the next success.
            movieInformationHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onResume() {
        // Restarts the loops paused in onStop. Each start clears pending messages before posting,
        // so resuming never stacks two timers.
        super.onResume();
        if (mBmsgBanner != null) {
            mBmsgBanner.startSwitchBanner();
        }
        startSmallBannerSwitch();
        // changeMovieInformation does nothing until data with more than five news entries has
        // loaded.
        changeMovieInformation();
    }

    @Override
    public void getMovieSuccess(MoviesBean movieBean) {
        // Stored before any section is built, because every bind callback reads mMovieBean when it
        // runs.
        this.mMovieBean = movieBean;
        // Clearing keeps a refresh from duplicating sections; the old DelegateAdapter stays on
        // screen until setAdapter below replaces it.
        adapters.clear();
        // Nulling the pager and the flag stops the area banner handler and the news handler from
        // touching rows of the previous adapter; both become valid again when the new rows bind.
        mSmallViewPager = null;
        isShowMovieInformation = false;
        // Cancels a pending news tick so it cannot rotate the list before the new ticker row
        // exists.
        movieInformationHandler.removeCallbacksAndMessages(null);
        //轮播
        initBanner();
        //签约作家
        addSignNameTitle();
        //影视作品
        initSign();
        //颜色分割线
        addGrayLine();
        //影视资讯
        addMovieInformationTitle();
        // Adds the ticker row whenever gongGao is non-null, even when it is empty; the title above
        // it is added with no data check.
        initMovieInformation();
        //颜色分割线
        addGrayLine();
        //作家影视
        addBookMovieTitle();
        initBookMovie();
        //颜色分割线
        addGrayLine();
        //区域轮播
        initBanner2();
        //自定义专区
        addDingZhiAreaTitle();
        initDingZhiArea();
        //颜色分割线
        addGrayLine();
        //强推名称
        addQiangCommendTitle();
        //强推作品
        initQiangCommend();
        //颜色分割线
        addGrayLine2();
        //换一批
        addChangeOneChangeText();
        //颜色分割线
        addGrayLine();
        //排行
        addBangNameTitle();
        // initBang adds the three-column grid of the top three ranking entries.
        initBang();
        //颜色分割线
        addGrayLine();
        //更多专区
        addMoreNameTitle();
        initAudioType();

        // A new DelegateAdapter is built on every success, and setAdapter swaps it in, so all
        // sections bind from the current bean.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        // Arms the news ticker only after the new adapter is set; ticks skip rotation until the
        // ticker row binds and sets isShowMovieInformation.
        changeMovieInformation();
    }

    /**
     * Clears pending ticks before posting, so calls from bind, touch-up and onResume leave one
     * pending 5-second tick.
     */
    private void startSmallBannerSwitch() {
        if (movieSmallBannerHandler != null) {
            movieSmallBannerHandler.removeCallbacksAndMessages(null);
            // The handler ignores the message's what value; any message advances the pager.
            movieSmallBannerHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }


    private void stopSmallBannerSwitch() {
        if (movieSmallBannerHandler != null) {
            movieSmallBannerHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initBanner2() {
        // Skips the section for a null or empty list; the pager code below divides by the list
        // size, so an empty list must not reach it.
        if (mMovieBean.areaBanner == null || mMovieBean.areaBanner.size() == 0) {
            return;
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter adapter;
        // One full-width row. Its bind code rebuilds the pager adapter, the indicator and the
        // touch handling each time the row binds.
        adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.banner_choice, 1, 17) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Stored in the field so movieSmallBannerHandler can advance this pager.
                mSmallViewPager = holder.itemView.findViewById(R.id.view_pager);
                MagicIndicator mMagicIndicator;
                mMagicIndicator = holder.itemView.findViewById(R.id.magic_indicator);
                // Sizing needs the activity for the screen width; while the fragment has no
                // activity the size from the XML layout is kept.
                if (getActivity() != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSmallViewPager.getLayoutParams();
                    layoutParams.setMargins(mDp15, mDp15, 0, 0);
                    // With a 1080 px screen and mDp15 = 45, the width is 1080 - 90 = 990 px and
                    // the height 1080 * 81 / 300 = 291 px.
                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity()) - mDp15 * 2;
                    layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 81 / 300;
                    mSmallViewPager.setLayoutParams(layoutParams);
                }
                BmsgBanner.setViewPagerSwitchTime(mSmallViewPager);
                mSmallViewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        // Reports far more pages than there are entries, so the user can keep
                        // swiping either way; with 3 entries the count is 30000.
                        return mMovieBean.areaBanner.size() * 10000;
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        return view == o;
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        // Maps a virtual page to a real entry; with 3 entries page 15000 gives
                        // 15000 % 3 = 0, the first banner.
                        int i = position % mMovieBean.areaBanner.size();
                        MoviesBean.AreaBannerBean bannerBean = mMovieBean.areaBanner.get(i);
                        OvalImageView imageView = new OvalImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setCorner_all_radius(5);
                        BmsgImageLoader.showImage(mContext, "" + bannerBean.cover,
                                imageView);
                        container.addView(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BannerUtils.bannerClickJump(mContext, bannerBean.type, "" +
                                                bannerBean.bookId,
                                        "" + bannerBean.commendDepict, "" + bannerBean.commendHref);
                            }
                        });
                        return imageView;
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        // Pages are created and dropped as the user moves through them, so each
                        // dropped page is detached from the container here.
                        container.removeView((View) object);
                    }
                });

                CircleNavigator circleNavigator = new CircleNavigator(mContext);
                // The indicator has one dot per real entry, not per virtual page;
                // BmsgViewPagerHelper.bind below connects it to the pager.
                circleNavigator.setCircleCount(mMovieBean.areaBanner.size());
                circleNavigator.setCircleColor(Color.WHITE);
                circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                    @Override
                    public void onClick(int index) {
                        mSmallViewPager.setCurrentItem(index);
                    }
                });
                mMagicIndicator.setNavigator(circleNavigator);
                BmsgViewPagerHelper.bind(mMagicIndicator, mSmallViewPager);

                mSmallViewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Dragging cancels the pending auto-advance so the page cannot move under
                        // the finger; lifting restarts the 5-second countdown.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (movieSmallBannerHandler != null) {
                                    movieSmallBannerHandler.removeCallbacksAndMessages(null);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                startSmallBannerSwitch();
                                break;
                        }
                        // Returning false passes the event on to the ViewPager, so swiping still
                        // works.
                        return false;
                    }
                });
                // Starts in the middle of the virtual range. With 3 entries that is 30000 / 2 =
                // 15000, which maps to entry 0 and leaves 15000 pages of room on each side.
                mSmallViewPager.setCurrentItem(mMovieBean.areaBanner.size() * 10000 / 2);
                // Starts auto-advance on every bind; the call clears older ticks first, so
                // rebinding does not speed it up.
                startSmallBannerSwitch();
            }
        };
        adapters.add(adapter);
    }


    /**
     * Auto-advance loop for the area banner. Each message moves the pager one page forward with
     * animation and posts the next message 5 seconds later.
     */
    private Handler movieSmallBannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no pager (before the row binds, or after getMovieSuccess resets it) the message
            // is dropped without reposting, which ends the loop until startSmallBannerSwitch runs
            // again.
            if (mSmallViewPager != null) {
                int currentItem = mSmallViewPager.getCurrentItem() + 1;
                if (currentItem % mMovieBean.areaBanner.size() >= mMovieBean.areaBanner.size()) {
                    mSmallViewPager.setCurrentItem(
                            mMovieBean.areaBanner.size() * 10000 / 2, false);
                } else {
                    mSmallViewPager.setCurrentItem(currentItem, true);
                }
                // Reposting from inside the handler keeps the loop running; stopSmallBannerSwitch
                // removes this pending message.
                sendEmptyMessageDelayed(1, 5000);
            }

        }

    };

    /**
     * Lays out the area banners as a horizontal strip instead of a pager. A null list adds
     * nothing; an empty list adds a row with no cards.
     */
    private void initAreaBanner() {
        if (mMovieBean.areaBanner == null) {
            return;
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(0, mDp15, 0, 0);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R
                .layout.item_recycler_norefresh, 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                // A one-span horizontal staggered grid makes the strip scroll sideways.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,
                        StaggeredGridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(new AreaBannerAdapter(mContext, mMovieBean.areaBanner));
            }
        };
        adapters.add(adapter);
    }

    @Override
    public void getMovieBookListSuccess() {
        // Presenter callback for the request made by the fourth "more" tile; it opens the book
        // list screen.
        MovieBookListActivity.startMe(mContext);
    }

    private void initAudioType() {
        if (mMovieBean.more == null) {
            return;
        }
        // Two-column grid with 15dp padding and gaps; the vertical gap is mDp15 + mDp15 / 3, for
        // example 45 + 15 = 60 px.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, mDp15,
                mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setVGap(mDp15 + mDp15 / 3);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        // At most four tiles are shown, one for each click case below; with fewer entries only
        // those positions exist.
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout
                .item_voice_audio_type, mMovieBean.more.size() >= 4 ? 4 : mMovieBean.more.size
                (), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                GifImageView imageView = holder.itemView.findViewById(R.id.imageView);
                final MoviesBean.MoreBean moreBean = mMovieBean.more.get(position);
                // Covers ending in .gif go through the gif loader so they animate; all others use
                // the static loader with the same placeholder.
                if (moreBean.cover != null && moreBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, "" + moreBean.cover, imageView,
                            R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(mContext, "" + moreBean.cover, imageView,
                            R.drawable.default_image_324_144);
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                // Two tiles and three 15dp gaps fill the width: (1080 - 135) / 2 = 472 px wide,
                // and 472 * 69 / 155 = 210 px high.
                layoutParams.width = (mScreenWidth - mDp15 * 3) / 2;
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The destination depends on the tile's position, not on the entry's data;
                        // only position 1 reads the entry, for its commendHref.
                        switch (position) {
                            case 0:
                                VoiceClassDetailActivity.startMe(mContext, "往期推荐", VoiceClassDetailActivity.MOVIE_AGO_RECOMMEND);
                                break;
                            case 1:
                                WebViewActivity.startMe(mContext, "" + moreBean.commendHref, "");
                                break;
                            case 2:
                                VoiceClassDetailActivity.startMe(mContext, "大神专区", VoiceClassDetailActivity.DA_SHEN);
                                break;
                            case 3:
                                // Position 3 needs a logged-in user; without one it opens login
                                // and stops. With one it requests book list data, and the screen
                                // opens later in getMovieBookListSuccess.
                                if (!AppUtils.isLogin(mContext)) {
                                    LoginActivity.startMe(mContext);
                                    return;
                                }
                                // The customer id is read from the app's shared preferences under
                                // the key "customerIdString".
                                getPresenter().getMovieBookListData(
                                        SharedPreferencesUtils.getSharedPreferences(mContext)
                                                .getString("customerIdString", ""), 1, 1);
                                break;
                        }
                    }
                });

            }
        };
        adapters.add(adapter);
    }

    private void addMoreNameTitle() {
        // Header rows skip themselves when the name is null or empty, so a missing section title
        // leaves no empty header row.
        if (TextUtils.isEmpty(mMovieBean.moreName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text
                , 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mMovieBean.moreName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        };
        adapters.add(adapter);
    }

    private void initBang() {
        if (mMovieBean.bang == null || mMovieBean.bang.size() == 0) {
            return;
        }
        // Three-column grid of the first three ranking entries, each cell with a medal image for
        // its rank.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0,
                mDp15, 0);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid,
                mMovieBean.bang.size() >= 3 ? 3 : mMovieBean.bang.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MoviesBean.BangBean bangBean = mMovieBean.bang.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                ImageView mImageView = holder.itemView.findViewById(R.id.bangIcon);
                mImageView.setVisibility(View.VISIBLE);
                // No position above 2 can reach this switch, because the count is capped at three.
                switch (position) {
                    case 0:
                        mImageView.setImageResource(R.drawable.bang1);
                        break;
                    case 1:
                        mImageView.setImageResource(R.drawable.bang2);
                        break;
                    case 2:
                        mImageView.setImageResource(R.drawable.bang3);
                        break;
                }
                TextView textView = holder.itemView.findViewById(R.id.tv_title_small);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        imageView.getLayoutParams();
                // Cell width is a third of the screen after four gaps, and the cover keeps a
                // 300:434 ratio: (1080 - 180) / 3 = 300, and 300 * 434 / 300 = 434 px.
                layoutParams.height = ((mScreenWidth - mDp15 * 4) / 3 * 434) / 300;
                imageView.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(mContext, "" + bangBean.cover, imageView,
                        R.drawable.default_image_300_434);
                // An empty description clears the text, so a reused cell does not keep an older
                // caption.
                if (!TextUtils.isEmpty(bangBean.commendDepict)) {
                    textView.setText(bangBean.commendDepict + "");
                } else {
                    textView.setText("");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the book cover page for the entry's bookId.
                        BookCoverActivity.startMe(mContext, bangBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    /**
     * Builds one wide row for the first ranking entry, with a fixed rank tag, its name, its
     * introduction and its click count.
     */
    private void initBang1() {
        if (mMovieBean.bang == null || mMovieBean.bang.size() == 0) {
            return;
        }
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMargin(0, 0, mDp15, 0);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, linearLayoutHelper, R.layout.item_book_linear4,
                mMovieBean.bang.size() < 1 ? 0 : 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MoviesBean.BangBean bangBean = mMovieBean.bang.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView numTextView = holder.itemView.findViewById(R.id.numTextView);
                tagImageView.setVisibility(View.VISIBLE);
                tagImageView.setImageResource(R.drawable.yingshi_zhuye_1);

                TextView mTextView1 = holder.itemView.findViewById(R.id.tv_book_name);
                TextView mTextView2 = holder.itemView.findViewById(R.id.tv_book_desc);
                BmsgImageLoader.showImage(mContext, "" + bangBean.cover, imageView,
                        R.drawable.default_image_300_434);
                mTextView1.setText(bangBean.bookName + "");
                mTextView2.setText(bangBean.bookIntroduce + "");
                numTextView.setText(bangBean.clickNum + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, bangBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initBang2() {
        // Needs at least two entries, because the first entry is left out and this grid lists only
        // the ones after it.
        if (mMovieBean.bang == null || mMovieBean.bang.size() == 0 || mMovieBean.bang.size() == 1) {
            return;
        }
        mList.clear();
        try {
            // subList(1, size) drops the first entry; for example 6 entries give 5 here, of which
            // the grid shows 4. If copying throws, the field points at the bean's own list
            // instead.
            mList.addAll(mMovieBean.bang.subList(1, mMovieBean.bang.size()));
        } catch (Exception e) {
            mList = mMovieBean.bang;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // mDp15 / 3 * 2 divides first: 45 gives 15 * 2 = 30 px of bottom padding.
        gridLayoutHelper.setPadding(0, 0, mDp15, mDp15 / 3 * 2);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_linear4,
                mList.size() >= 4 ? 4 : mList.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MoviesBean.BangBean bangBean = mList.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_dashen_img);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        imageView.getLayoutParams();
                layoutParams.width = ScreenUtils.convertDpToPixelInt(mContext, 56);
                layoutParams.height = ScreenUtils.convertDpToPixelInt(mContext, 78);
                imageView.setLayoutParams(layoutParams);
                TextView tagTextView = holder.itemView.findViewById(R.id.tagTextView);
                ImageView tagImageView = holder.itemView.findViewById(R.id.tagImageView);
                TextView numTextView = holder.itemView.findViewById(R.id.numTextView);
                tagTextView.setVisibility(View.VISIBLE);
                // Positions 0 and 1 get image tags and positions 2 and 3 get text tags; position +
                // 2 gives the text "4" and "5".
                switch (position) {
                    case 0:
                        tagImageView.setVisibility(View.VISIBLE);
                        tagTextView.setVisibility(View.GONE);
                        tagImageView.setImageResource(R.drawable.yingshi_zhuye_2);
                        break;
                    case 1:
                        tagImageView.setVisibility(View.VISIBLE);
                        tagTextView.setVisibility(View.GONE);
                        tagImageView.setImageResource(R.drawable.yingshi_zhuye_3);
                        break;
                    case 2:
                        tagImageView.setVisibility(View.GONE);
                        tagTextView.setVisibility(View.VISIBLE);
                        tagTextView.setText("" + (position + 2));
                        break;
                    case 3:
                        tagImageView.setVisibility(View.GONE);
                        tagTextView.setVisibility(View.VISIBLE);
                        tagTextView.setText("" + (position + 2));
                        break;
                }
                TextView mTextView1 = holder.itemView.findViewById(R.id.tv_book_name);
                TextView mTextView2 = holder.itemView.findViewById(R.id.tv_book_desc);
                // The introduction is hidden and the name sits at the bottom; the introduction
                // text set below stays invisible.
                mTextView2.setVisibility(View.GONE);
                mTextView1.setGravity(Gravity.BOTTOM);
                BmsgImageLoader.showImage(mContext, "" + bangBean.cover, imageView,
                        R.drawable.default_image_300_434);
                mTextView1.setText(bangBean.bookName + "");
                mTextView2.setText(bangBean.bookIntroduce + "");
                numTextView.setText(bangBean.clickNum + "人气");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookCoverActivity.startMe(mContext, bangBean.bookId + "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void addBangNameTitle() {
        if (TextUtils.isEmpty(mMovieBean.bangName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15 / 3 * 2);
                textView.setText(mMovieBean.bangName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, 0);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "more" link opens the full ranking list in VoiceClassDetailActivity
                        // in MOVIE_BANG mode.
                        VoiceClassDetailActivity.startMe(mContext, "影视改编", VoiceClassDetailActivity.MOVIE_BANG);

                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void addGrayLine2() {
        // The 1dp divider and the change button below it appear only with at least five
        // strong-recommend entries, because the grid shows four and a shorter list has nothing to
        // swap in.
        if (mMovieBean.qiangCommend == null || mMovieBean.qiangCommend.size() < 5) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setPadding(mDp15, 0, mDp15, 0);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) ScreenUtils.convertDpToPixel(mContext, 1)));
            }
        };
        adapters.add(adapter);
    }

    private void addChangeOneChangeText() {
        if (mMovieBean.qiangCommend == null || mMovieBean.qiangCommend.size() < 5) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setText(getResources().getString(R.string.changeOneChange));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_new, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(0, mDp15, 0, mDp15);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
                        .getLayoutParams();
                // Centers the button's text and icon in the row.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rotating by 4 moves each entry four places later, wrapping round, so the
                        // grid's first four change; for example [a,b,c,d,e] becomes [b,c,d,e,a].
                        // The bean's list changes in place, so the new order also survives a
                        // lazyLoad redraw.
                        Collections.rotate(mMovieBean.qiangCommend, 4);
                        // Notifies the whole DelegateAdapter, so every section rebinds, including
                        // the banner rows, which rebuild their pagers.
                        delegateAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        adapters.add(adapter);
    }


    private void initQiangCommend() {
        if (mMovieBean.qiangCommend == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, 0,
                mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_girl_love,
                mMovieBean.qiangCommend.size() >= 4 ? 4 : mMovieBean.qiangCommend.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView mTextViewTitle;
                TextView mTextViewSub;
                mTextViewTitle = holder.itemView.findViewById(R.id.title);
                // The title is hidden, and only the description shows under the image, at 14sp.
                mTextViewTitle.setVisibility(View.GONE);
                mTextViewSub = holder.itemView.findViewById(R.id.subTitle);
                mTextViewSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                final GifImageView imageView = holder.itemView.findViewById(R.id.imageView);
                final MoviesBean.QiangCommendBean commendBean = mMovieBean.qiangCommend.get
                        (position);
                if (commendBean.cover != null && commendBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, "" + commendBean.cover, imageView,
                            R.drawable.default_image_324_144);
                } else {
                    BmsgImageLoader.showImage(mContext, "" + commendBean.cover, imageView,
                            R.drawable.default_image_324_144);
                }
                mTextViewSub.setText(commendBean.commendDepict + "");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView
                        .getLayoutParams();
                // Same sizing as the "more" tiles: (1080 - 135) / 2 = 472 px wide and 472 * 69 /
                // 155 = 210 px high.
                layoutParams.width = (mScreenWidth - mDp15 * 3) / 2;
                layoutParams.height = layoutParams.width * 69 / 155;
                imageView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // BannerUtils.bannerClickJump routes by the entry's type, with its bookId,
                        // description and link; the banners use the same routing.
                        BannerUtils.bannerClickJump(mContext, commendBean.type,
                                "" + commendBean.bookId, "" + commendBean.commendDepict,
                                "" + commendBean.commendHref);
                    }
                });
            }
        };
        adapters.add(adapter);
    }


    private void addQiangCommendTitle() {
        if (TextUtils.isEmpty(mMovieBean.qiangCommendName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, 0);
                textView.setText(mMovieBean.qiangCommendName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        };
        adapters.add(adapter);
    }

    private void initDingZhiArea() {
        // A null list adds nothing; an empty list still adds the row, with an empty strip.
        if (mMovieBean.dingZhiArea == null) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout
                .item_recycler_norefresh, 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,
                        StaggeredGridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                // A new inner adapter is made on each bind, so the strip reads the bean's current
                // list.
                recyclerView.setAdapter(new DingZhiAreaAdapter(mContext, mMovieBean.dingZhiArea));
            }
        };
        adapters.add(adapter);
    }

    private void addDingZhiAreaTitle() {
        if (TextUtils.isEmpty(mMovieBean.dingZhiAreaName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mMovieBean.dingZhiAreaName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        };
        adapters.add(adapter);
    }

    private void initOneImage() {
        if (mMovieBean.areaBanner == null || mMovieBean.areaBanner.size() == 0) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin(mDp15, mDp15, mDp15, mDp15);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.item_gif, 1, 8) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Shows only the first area banner entry, as one full-width image.
                final MoviesBean.AreaBannerBean moreItemBean = mMovieBean.areaBanner.get(0);
                GifImageView imageView = holder.itemView.findViewById(R.id.gifImageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = mScreenWidth - mDp15 * 2;
                // Width minus two margins at a 330:55 ratio: 990 * 55 / 330 = 165 px.
                layoutParams.height = layoutParams.width * 55 / 330;
                imageView.setLayoutParams(layoutParams);
                // .gif covers use the animated loader, others the static one, with the same
                // placeholder.
                if (moreItemBean.cover.endsWith(".gif")) {
                    BmsgImageLoader.showBmsgImageGif(mContext, moreItemBean.cover, imageView, R
                            .drawable.default_image_698_114);
                } else {
                    BmsgImageLoader.showImage(mContext, moreItemBean.cover, imageView, R.drawable
                            .default_image_698_114);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BannerUtils.bannerClickJump(mContext, moreItemBean.type,
                                "" + moreItemBean.bookId, "" + moreItemBean.commendDepict, ""
                                        + moreItemBean.commendHref);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initBookMovie() {
        if (mMovieBean.bookMovies == null) {
            return;
        }
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(mDp15, 0,
                mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        // Shows up to four entries from the start of bookMovies in a two-column grid.
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid,
                mMovieBean.bookMovies.size() >= 4 ? 4 : mMovieBean.bookMovies.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MoviesBean.BookMoviesBean bookMoviesBean = mMovieBean.bookMovies.get
                        (position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                TextView textView = holder.itemView.findViewById(R.id.tv_title_small);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        imageView.getLayoutParams();
                // Half the width after three gaps, then a 300:256 ratio: (1080 - 135) / 2 = 472,
                // and 472 * 256 / 300 = 402 px.
                layoutParams.height = ((mScreenWidth - mDp15 * 3) / 2 * 256) / 300;
                imageView.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(mContext, "" + bookMoviesBean.cover, imageView,
                        R.drawable.default_image_300_434);
                textView.setText(bookMoviesBean.commendDepict + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BannerUtils.bannerClickJump(mContext, bookMoviesBean.type, "" +
                                        bookMoviesBean.bookId,
                                "" + bookMoviesBean.commendDepict, "" + bookMoviesBean
                                        .commendHref);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void addBookMovieTitle() {
        if (TextUtils.isEmpty(mMovieBean.bookMoviesName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mMovieBean.bookMoviesName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "more" link opens bookMoviesMoreUrl in the web view screen.
                        WebViewActivity.startMe(mContext, "" + mMovieBean.bookMoviesMoreUrl, "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initMovieInformation() {
        if (mMovieBean.gongGao == null) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMargin((int) ScreenUtils.convertDpToPixel(mContext, 15), 0,
                (int) ScreenUtils.convertDpToPixel(mContext, 15), 0);
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout
                .item_recycler_norefresh, 1, 15) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // A new adapter on each bind; the field points at it so movieInformationHandler
                // notifies the one on screen.
                mMovieInformationAdapter = new MovieInformationAdapter();
                recyclerView.setAdapter(mMovieInformationAdapter);
                // Marks the ticker as bound. Until then ticks skip the rotation, because
                // mMovieInformationAdapter may be null or left from a previous page build.
                isShowMovieInformation = true;
            }
        };
        adapters.add(adapter);
    }

    /**
     * Current ticker adapter; used only while isShowMovieInformation is true.
     */
    private MovieInformationAdapter mMovieInformationAdapter;
    private boolean isShowMovieInformation;

    /**
     * Schedules the next ticker step in 5 seconds, but only with more than five entries, since
     * five rows are shown; for example 5 entries never tick and 6 do.
     */
    private void changeMovieInformation() {
        if (mMovieBean == null || mMovieBean.gongGao == null || mMovieBean.gongGao.size() <= 5) {
            return;
        }
        if (movieInformationHandler != null) {
            // Clearing first keeps a single pending tick, even though onResume, getMovieSuccess
            // and each tick all call this method.
            movieInformationHandler.removeCallbacksAndMessages(null);
            movieInformationHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    /**
     * News ticker step: moves the entry at index 1 to the end of the list, so the entry at index 0
     * stays in the highlighted top row while the rest move up by one.
     */
    private Handler movieInformationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isShowMovieInformation) {
                // For example [A,B,C,D,E,F,G] becomes [A,C,D,E,F,G,B], and the five rows change
                // from A to E into A,C,D,E,F. The bean's own list changes, so later redraws and
                // the "more" screen see the rotated order.
                MoviesBean.GongGaoBean remove = mMovieBean.gongGao.remove(1);
                mMovieBean.gongGao.add(remove);
                // Notifies the inner adapter that the entry at row 1 left its place.
                mMovieInformationAdapter.notifyItemRemoved(1);
            }
            // Re-arms the timer on every tick, whether or not the row is bound, so the loop runs
            // until its messages are removed.
            changeMovieInformation();
        }
    };

    private void addMovieInformationTitle() {
        // Unlike the other headers, this one is added with no data check and uses a
        // LinearLayoutHelper.
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(),
                R.layout.item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setPadding(((int) ScreenUtils.convertDpToPixel(mContext, 15)), 0
                        , (int) ScreenUtils
                                .convertDpToPixel(mContext, 15), (int) ScreenUtils
                        .convertDpToPixel(mContext, 10));
                // Puts an icon to the left of the header text; the text itself is not set in this
                // bind code.
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yingshi_zhuye_zixun, 0,
                        0, 0);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Serializes the whole bean, including the rotated news list, to JSON and
                        // passes it to the detail screen in MOVIE_INFORMATION mode.
                        String toJson = GsonUtils.getGsonInstance().toJson(mMovieBean);
                        VoiceClassDetailActivity.startMe(mContext, "影视资讯", toJson, VoiceClassDetailActivity.MOVIE_INFORMATION);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    /**
     * Adds a full-width 8dp row in the divider color between sections. It has no data check, so it
     * is added even when the sections next to it were skipped.
     */
    private void addGrayLine() {
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout.item_text
                , 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.setBackgroundColor(getResources().getColor(R.color.c_F2F2F2));
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) ScreenUtils.convertDpToPixel(mContext, 8)));
            }
        };
        adapters.add(adapter);
    }

    private void initSign() {
        if (mMovieBean.signWorks == null) {
            return;
        }
        // Three-column grid with 15dp side and bottom margins and 15dp gaps between cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setMargin(mDp15, 0,
                mDp15, mDp15);
        gridLayoutHelper.setHGap(mDp15);
        gridLayoutHelper.setAutoExpand(false);
        BaseDelegateAdapter adapter;
        // Capped at three so get(position) stays in range.
        adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.item_book_grid,
                mMovieBean.signWorks.size() >= 3 ? 3 : mMovieBean.signWorks.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MoviesBean.SignWorksBean signWorksBean = mMovieBean.signWorks.get(position);
                ImageView imageView = holder.itemView.findViewById(R.id.iv_img);
                TextView textView = holder.itemView.findViewById(R.id.tv_title_small);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                        imageView.getLayoutParams();
                // Same cover sizing as the ranking grid: (1080 - 180) / 3 * 434 / 300 = 434 px.
                layoutParams.height = ((mScreenWidth - mDp15 * 4) / 3 * 434) / 300;
                imageView.setLayoutParams(layoutParams);
                BmsgImageLoader.showImage(mContext, "" + signWorksBean.cover, imageView,
                        R.drawable.default_image_300_434);
                textView.setText(signWorksBean.commendDepict + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the book cover page for the entry's bookId.
                        BookCoverActivity.startMe(mContext, "" + signWorksBean.bookId);
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void addSignNameTitle() {
        if (TextUtils.isEmpty(mMovieBean.signWorksName)) {
            return;
        }
        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, new SingleLayoutHelper(), R.layout
                .item_text_more, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final TextView textView = holder.itemView.findViewById(R.id.textView);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(mDp15, mDp15, 0, mDp15);
                textView.setText(mMovieBean.signWorksName + "");
                textView.setTextColor(getResources().getColor(R.color.c_333333));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView more = holder.itemView.findViewById(R.id.more);
                more.setPadding(mDp15, mDp15, mDp15, mDp15);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.startMe(mContext, "" + mMovieBean.signWorksMoreUrl, "");
                    }
                });
            }
        };
        adapters.add(adapter);
    }

    private void initBanner() {
        if (mMovieBean.banner == null) {
            return;
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();

        BaseDelegateAdapter adapter;
        adapter = new BaseDelegateAdapter(mContext, singleLayoutHelper, R.layout.banner_choice, 1
                , 0) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The item root is the banner's RelativeLayout, sized full width at a 720:322
                // ratio; for example 1080 * 322 / 720 = 483 px.
                RelativeLayout imageView = (RelativeLayout) holder.itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView
                        .getLayoutParams();
                layoutParams.width = mScreenWidth;
                layoutParams.height = mScreenWidth * 322 / 720;
                imageView.setLayoutParams(layoutParams);
                ViewPager mViewPager;
                MagicIndicator mMagicIndicator;
                mViewPager = imageView.findViewById(R.id.view_pager);
                mMagicIndicator = imageView.findViewById(R.id.magic_indicator);

                // Cover URLs are gathered in banner order, so the click position below can index
                // mMovieBean.banner directly.
                List<String> bannerList = new ArrayList<>();
                for (MoviesBean.BannerBean bean : mMovieBean.banner) {
                    bannerList.add(bean.cover);
                }
                // Stops the previous controller's handler and drops it before the new one is
                // built, so a rebind does not leave an old switching loop running.
                if (mBmsgBanner != null && mBmsgBanner.handler != null) {
                    mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    mBmsgBanner.handler = null;
                }
                // The BmsgBanner is set up by chained calls and started last; onStop and onResume
                // later pause and restart it through mBmsgBanner.
                mBmsgBanner = new BmsgBanner(true)
                        .get(mContext)
                        .setViewPager(mViewPager)
                        .setMagicIndicator(mMagicIndicator)
                        .setImageList(bannerList).setOnClickBannerListener(new BmsgBanner
                                .OnClickBannerListener() {
                            @Override
                            public void onClickBannerListener(int position) {
                                final MoviesBean.BannerBean bannerBean = mMovieBean.banner.get
                                        (position);
                                BannerUtils.bannerClickJump(mContext, bannerBean.type, bannerBean
                                        .bookId + "", bannerBean.commendDepict + "", ""
                                        + bannerBean.commendHref);
                            }
                        }).start();
            }
        };

        adapters.add(adapter);
    }

    /**
     * Inner list of the news ticker. It shows at most five rows, read by position from
     * mMovieBean.gongGao, whose order movieInformationHandler rotates.
     */
    class MovieInformationAdapter extends RecyclerView.Adapter<MovieInformationViewHolder> {

        @NonNull
        @Override
        public MovieInformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
            return new MovieInformationViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                    .item_text_voice_top, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieInformationViewHolder holder, int position) {
            // Reads from the live bean list, so a rebound row shows the rotated order.
            final MoviesBean.GongGaoBean gongGaoBean = mMovieBean.gongGao.get(position);
            holder.textView.setText("" + gongGaoBean.commendDepict);
            // Row 0 is highlighted in red; its entry stays at index 0 because the ticker moves
            // entries only from index 1 onward.
            if (position == 0) {
                holder.textView.setTextColor(getResources().getColor(R.color.c_fe3c3c));
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.c_666666));
            }
            holder.textView.setMaxLines(1);
            holder.textView.setEllipsize(TextUtils.TruncateAt.END);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads by the holder's current adapter position, so after the ticker has
                    // rotated without a rebind, a tap opens the item that is shown in this row.
                    int currentPosition = holder.getAdapterPosition();
                    // A holder with no adapter position, such as one being removed, ignores the
                    // tap.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MoviesBean.GongGaoBean gongGaoBean = mMovieBean.gongGao.get(currentPosition);
                    BannerUtils.bannerClickJump(mContext, gongGaoBean.type, gongGaoBean.bookId +
                            "", gongGaoBean.commendDepict + "", "" + gongGaoBean.commendHref);
                }
            });
            // Hides the divider only on the list's last entry. With 3 entries row 2 hides it; with
            // more than five entries every shown row keeps its divider.
            if (position == mMovieBean.gongGao.size() - 1) {
                holder.itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            if (mMovieBean.gongGao == null) {
                return 0;
            }

            //最多显示5条
            return mMovieBean.gongGao.size() < 5 ? mMovieBean.gongGao.size() : 5;
        }
    }

    /**
     * Holder for one ticker row. The bullet color and the 12sp text size are set once when the
     * view is created; the text color is set per row in bind.
     */
    class MovieInformationViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View point;

        public MovieInformationViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            point = view.findViewById(R.id.point);
            point.setBackgroundResource(R.drawable.circle_background_fe3c3c);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * Feeds the horizontal area banner strip. It keeps the context and list references it was
     * given, and a null list counts as empty.
     */
    class AreaBannerAdapter extends RecyclerView.Adapter<AreaBannerViewHolder> {
        private Context mContext;
        private List<MoviesBean.AreaBannerBean> areaBannerBeans;

        public AreaBannerAdapter(Context mContext, List<MoviesBean.AreaBannerBean> areaBannerBeans) {
            this.mContext = mContext;
            this.areaBannerBeans = areaBannerBeans;
        }

        @NonNull
        @Override
        public AreaBannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new AreaBannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                    .item_corner_imageview, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AreaBannerViewHolder holder, int i) {
            final MoviesBean.AreaBannerBean areaBannerBean = areaBannerBeans.get(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.imageView
                    .getLayoutParams();
            // The first card has margins on both sides and later cards only on the right, so the
            // outer edges and every gap between cards are 15dp.
            if (i == 0) {
                layoutParams.setMargins(mDp15, 0, mDp15, 0);
            } else {
                layoutParams.setMargins(0, 0, mDp15, 0);
            }
            BmsgImageLoader.showImage(mContext, "" + areaBannerBean.cover, holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerUtils.bannerClickJump(mContext, areaBannerBean.type, areaBannerBean
                            .bookId + "", areaBannerBean.commendDepict + "", areaBannerBean
                            .commendHref + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return areaBannerBeans == null ? 0 : areaBannerBeans.size();
        }
    }

    /**
     * The item view itself is the OvalImageView. Its size is fixed when the holder is created:
     * width minus three margins at a 300:81 ratio, for example 945 by 945 * 81 / 300 = 255 px.
     */
    class AreaBannerViewHolder extends RecyclerView.ViewHolder {
        public OvalImageView imageView;

        public AreaBannerViewHolder(View view) {
            super(view);
            imageView = (OvalImageView) view;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView
                    .getLayoutParams();
            layoutParams.width = mScreenWidth - mDp15 * 3;
            layoutParams.height = layoutParams.width * 81 / 300;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Horizontal strip of custom-area entries, each with a circular image and a name; what a tap
     * opens depends on the entry's type.
     */
    class DingZhiAreaAdapter extends RecyclerView.Adapter<DingZhiAreaHolder> {

        private Context context;

        private List<MoviesBean.DingZhiAreaBean> dingZhiAreaBeans;

        public DingZhiAreaAdapter(Context context, List<MoviesBean.DingZhiAreaBean>
                dingZhiAreaBeans) {
            this.context = context;
            this.dingZhiAreaBeans = dingZhiAreaBeans;
        }

        @NonNull
        @Override
        public DingZhiAreaHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DingZhiAreaHolder(LayoutInflater.from(context).inflate(R.layout
                    .item_movie_dingzhi, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DingZhiAreaHolder holder, int i) {
            final MoviesBean.DingZhiAreaBean dingZhiAreaBean = dingZhiAreaBeans.get(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView
                    .getLayoutParams();
            // Every card but the last gets a right margin, so the strip ends at the last card with
            // no trailing gap.
            if (i != dingZhiAreaBeans.size() - 1) {
                layoutParams.setMargins(mDp15, 0, mDp15, mDp15);
            } else {
                layoutParams.setMargins(mDp15, 0, 0, mDp15);
            }
            holder.rootView.setLayoutParams(layoutParams);
            BmsgImageLoader.showImage(context, "" + dingZhiAreaBean.image, holder
                    .circleImageView);
            holder.textView.setText("" + dingZhiAreaBean.realName);
            holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable
                    .yingshi_zhuye_vbiao, 0, 0, 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 opens the star page for starCustomerId, type 2 opens commendHref in
                    // the web view, and any other type does nothing. It uses the fragment's
                    // mContext, not this adapter's context field.
                    switch (dingZhiAreaBean.type) {
                        case 1:
                            StarPageActivity.startMe(mContext, "" + dingZhiAreaBean
                                    .starCustomerId);
                            break;
                        case 2:
                            WebViewActivity.startMe(mContext, "" + dingZhiAreaBean.commendHref,
                                    "");
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dingZhiAreaBeans == null ? 0 : dingZhiAreaBeans.size();
        }
    }

    /**
     * Looks up the image, name and root views once per holder; onBindViewHolder changes the root
     * view's margins.
     */
    class DingZhiAreaHolder extends RecyclerView.ViewHolder {
        public final CircleImageView circleImageView;
        public final TextView textView;
        public final LinearLayout rootView;

        public DingZhiAreaHolder(View view) {
            super(view);
            circleImageView = (CircleImageView) view.findViewById(R.id.headImageView);
            textView = (TextView) view.findViewById(R.id.textView);
            rootView = (LinearLayout) view.findViewById(R.id.rootView);
        }
    }
}
