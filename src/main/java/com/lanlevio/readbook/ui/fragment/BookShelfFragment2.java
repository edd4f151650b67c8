/*
 * Shows the user's bookshelf as a RecyclerView with two rows, a banner carousel and a tab bar over
 * a ViewPager of four InnerBookShelfFragment pages. init binds views, registers for EventBus and
 * sets up pull-to-refresh, and process makes the first request; the presenter then reports back
 * through getDataPre, getBookShelfSuccess or an error callback, and getDataComplete. Each
 * successful load rebuilds both rows. The header has a browse mode with a search button and an
 * edit mode with cancel and select-all buttons; inner pages switch it into edit mode through their
 * listener, and the header buttons act on the page at requestBookShelfTyep.
 */
package com.lanlevio.readbook.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseDelegateAdapter;
import com.lanlevio.readbook.base.BaseViewHolder;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookShelfContract;
import com.lanlevio.readbook.presenter.BookShelfPresenter;
import com.lanlevio.readbook.read.ReadBookAct;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.base.MVPBaseFragment;
import com.core.tool.net.BaseModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的书架Fragment（2）
 */

public class BookShelfFragment2 extends MVPBaseFragment<BookShelfContract.Presenter, BookShelfContract.View> implements BookShelfContract.View {

    /**
     * Bundle key under which each inner page is given its shelf type.
     */
    public static final String TYPE = "type";

    /**
     * imageType is handed to the banner row's adapter; the other four constants are the tab types,
     * and voiceBookType is also handed to the tab row's adapter.
     */
    public static final int imageType = 0;
    public static final int eBookType = 0;
    public static final int voiceBookType = 1;
    public static final int choiceClassType = 2;
    public static final int voiceMovieType = 3;

    /**
     * Null until ButterKnife.bind runs in init; the three header buttons also send their clicks to
     * onViewClick.
     */
    @BindView(R.id.search_bookShelfButton)
    ImageButton searchButton;
    @BindView(R.id.cancelButton_bookShelf)
    TextView cancelButton;
    @BindView(R.id.selectAllButton_bookShelf)
    TextView selectAllButton;


    @BindView(R.id.recyclerViewBookShelf)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returned by ButterKnife.bind; its unbind clears the bound view fields and click listeners.
     */
    private Unbinder unbinder;
    private SharedPreferencesUtils sp;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    //请求类型
    private int bookShelfType = 0;
    //当前页数
    private int page = 1;
    //当前页数总数量
    private int pageNum = Integer.MAX_VALUE;

    /**
     * Rows for delegateAdapter, emptied and refilled on every successful load: the banner first,
     * the tab row second.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * The tab pages in tab order, so a ViewPager position is also an index here; it stays empty
     * until the tab row is first bound.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, filled in init in the same order as the pages in mFragments.
     */
    private String[] titles;
    private InnerBookShelfFragment mInnerBookShelfFragment1;
    private InnerBookShelfFragment mInnerBookShelfFragment2;
    private InnerBookShelfFragment mInnerBookShelfFragment3;
    private InnerBookShelfFragment mInnerBookShelfFragment4;
    /**
     * Position of the selected tab, starting at 0; the header buttons and onPageSelected use it to
     * find the page to act on.
     */
    private int requestBookShelfTyep;
    //全选
    private boolean isSelectAll;

    @Override
    protected void init(View view) {
        // Order eBook, voiceBook, voiceMovie, choiceClass matches pages one to four, whose types
        // are 0, 1, 3 and 2.
        titles = new String[]{getString(R.string.eBook), getString(R.string.voiceBook), getString(R.string.voiceMovie), getString(R.string.choiceClass)};
        // Registration makes updateBookShelf receive posted MessageEvent objects.
        EventBus.getDefault().register(this);
        // Has to run before recyclerView and swipeRefreshLayout are used below, since they are
        // null until bound.
        unbinder = ButterKnife.bind(this, view);
        // requestBookShelf reads the customer id from these preferences.
        sp = SharedPreferencesUtils.getSharedPreferences(mContext);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Pull-to-refresh repeats the same request; getDataComplete turns the spinner off.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestBookShelf();
            }
        });
    }

    /**
     * Delivered on the main thread; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBookShelf(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        messageEvent.getCode();
    }

    /**
     * 请求我的书架
     */
    private void requestBookShelf() {
        // Sends bookShelfType, the saved customer id (an empty string if none is stored), page and
        // pageNum; none of the first, third or fourth change in this class, so every call asks for
        // the same data.
        getPresenter().getBookShelfData(bookShelfType, sp.getString("customerIdString", ""),page,pageNum);
    }

    @Override
    protected int layoutContentId() {
        // Layout the base fragment inflates for this screen.
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // First load; later loads come only from pull-to-refresh.
        requestBookShelf();
    }

    @Override
    protected BookShelfContract.Presenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    public void getDataPre(Disposable disposable) {
        // loadingViewRoot is the base fragment's loading overlay, shown when a request starts.
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataException(BaseModel baseModel) {
        // Shows the message carried in the server's response model.
        ToastUtil.showToast(mContext, baseModel.getMsg());
    }

    @Override
    public void getDataError(String failMessage) {
        // Shows the failure text passed in by the presenter.
        ToastUtil.showToast(mContext, failMessage);
    }

    @Override
    public void getDataComplete() {
        // Clears both the overlay and the refresh spinner, whichever one started the request.
        loadingViewRoot.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getBookShelfSuccess(final BookShelfBean bookShelfBean) {
        // A null result keeps the rows already on screen.
        if (bookShelfBean == null) {
            return;
        }
        // Clearing first makes a refresh replace the two rows instead of adding two more.
        adapters.clear();
        //广告条
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // A single-item row built from the final bookShelfBean, which each later bind reads again.
        adapters.add(new BaseDelegateAdapter(mContext, layoutHelper, R.layout.item_book_shelf_imageview, 1, imageType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Banner banner = holder.itemView.findViewById(R.id.banner);
                banner.setImageLoader(new GlideImageLoader());
                List<String> images = new ArrayList<>();
                // One image per banner entry, in list order, so a carousel position maps back to
                // the same entry.
                for (BookShelfBean.DataBanner bannerBean : bookShelfBean.banner) {
                    images.add(bannerBean.cover);
                }
                banner.setImages(images);
                //设置自动轮播，默认为true
                banner.isAutoPlay(true);
                //设置时间间隔
                banner.setDelayTime(4000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes bookShelfBean.banner directly because images was built
                        // in the same order.
                        BookShelfBean.DataBanner bannerBean = bookShelfBean.banner.get(position);
                    }
                });
                //必须最后调用的方法，启动轮播图。
                banner.start();
            }
        });
        //中间部分
        SingleLayoutHelper marginLayoutHelper = new SingleLayoutHelper();
        // Every bind of this row builds four new inner fragments and replaces the contents of
        // mFragments with them.
        adapters.add(new BaseDelegateAdapter(mContext, marginLayoutHelper, R.layout.item_book_shelf, 1, voiceBookType) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Looked up in this row's item_book_shelf view on every bind.
                SlidingTabLayout slidingTabLayout = holder.itemView.findViewById(R.id.tabLayout);
                ViewPager viewPager = holder.itemView.findViewById(R.id.viewPager);
                TextView singInTextView = holder.itemView.findViewById(R.id.singIn_item);
                singInTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sign-in tapping only shows a toast here.
                        ToastUtil.showToast(mContext, "签到");
                    }
                });
                mInnerBookShelfFragment1 = new InnerBookShelfFragment();
                // Any page entering edit mode switches the shared header to edit mode.
                mInnerBookShelfFragment1.setOnStateListener(new InnerBookShelfFragment.OnStateListener() {
                    @Override
                    public void intoEditMode() {
                        editModeButtonState(true);
                    }
                });
                Bundle bundle1 = new Bundle();
                bundle1.putInt(TYPE, eBookType);
                mInnerBookShelfFragment1.setArguments(bundle1);
                mInnerBookShelfFragment2 = new InnerBookShelfFragment();
                mInnerBookShelfFragment2.setOnStateListener(new InnerBookShelfFragment.OnStateListener() {
                    @Override
                    public void intoEditMode() {
                        editModeButtonState(true);
                    }
                });
                Bundle bundle2 = new Bundle();
                bundle2.putInt(TYPE, voiceBookType);
                mInnerBookShelfFragment2.setArguments(bundle2);
                mInnerBookShelfFragment3 = new InnerBookShelfFragment();
                mInnerBookShelfFragment3.setOnStateListener(new InnerBookShelfFragment.OnStateListener() {
                    @Override
                    public void intoEditMode() {
                        editModeButtonState(true);
                    }
                });
                Bundle bundle3 = new Bundle();
                // Tab three is titled voiceMovie and is given voiceMovieType, and tab four is
                // given choiceClassType, so titles and types line up one to one.
                bundle3.putInt(TYPE, voiceMovieType);
                mInnerBookShelfFragment3.setArguments(bundle3);
                mInnerBookShelfFragment4 = new InnerBookShelfFragment();
                mInnerBookShelfFragment4.setOnStateListener(new InnerBookShelfFragment.OnStateListener() {
                    @Override
                    public void intoEditMode() {
                        editModeButtonState(true);
                    }
                });
                Bundle bundle4 = new Bundle();
                bundle4.putInt(TYPE, choiceClassType);
                mInnerBookShelfFragment4.setArguments(bundle4);
                // Clearing before adding keeps exactly four pages however many times the row is
                // bound.
                mFragments.clear();
                mFragments.add(mInnerBookShelfFragment1);
                mFragments.add(mInnerBookShelfFragment2);
                mFragments.add(mInnerBookShelfFragment3);
                mFragments.add(mInnerBookShelfFragment4);
                // The tab layout gets titles and pages as parallel lists matched by index, plus
                // the activity that hosts the pages.
                slidingTabLayout.setViewPager(viewPager, titles, getActivity(), mFragments);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //切换书架还原状态
                        if (searchButton.getVisibility() == View.GONE) {
                            editModeButtonState(false);
                            ((InnerBookShelfFragment) mFragments.get(requestBookShelfTyep)).cancelEditMode();
                        }
                        requestBookShelfTyep = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        });
        // A new DelegateAdapter is made on each load and set on recyclerView, replacing the
        // earlier one.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void getBookCatalogSuccess(CatalogContentBean catalogContentBean) {

    }

    @Override
    public void deleteBookSuccess() {

    }

    @OnClick({R.id.cancelButton_bookShelf, R.id.selectAllButton_bookShelf, R.id.search_bookShelfButton})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //打开阅读页
            case R.id.search_bookShelfButton:
                ReadBookAct.startMe(mContext, "100", "终不过南离北去1");
                break;
            //取消编辑模式
            case R.id.cancelButton_bookShelf:
                // Back to browse mode, then the selected page leaves edit mode.
                editModeButtonState(false);
                ((InnerBookShelfFragment) mFragments.get(requestBookShelfTyep)).cancelEditMode();
                break;
            //全选
            case R.id.selectAllButton_bookShelf:
                //全选/不全选
                isSelectAll = !isSelectAll;
                // The flag flips on each press, so its label follows the press count: after one
                // press it is true and shows noSelectAll, after two it is false and shows
                // selectAll again; selectAllBook is called on every press either way.
                if (isSelectAll) {
                    //显示不全选
                    selectAllButton.setText(R.string.noSelectAll);
                } else {
                    //显示全选
                    selectAllButton.setText(R.string.selectAll);
                }
                ((InnerBookShelfFragment) mFragments.get(requestBookShelfTyep)).selectAllBook();
                break;
        }
    }

    //编辑状态 true(编辑模式) ，false(浏览模式)
    private void editModeButtonState(boolean editState) {
        // The search button is visible only in browse mode, and cancel and select-all only in edit
        // mode; onPageSelected tests the search button to tell the modes apart.
        searchButton.setVisibility(editState ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(editState ? View.VISIBLE : View.GONE);
        selectAllButton.setVisibility(editState ? View.VISIBLE : View.GONE);
    }
}
