/*
 * Hosts the main screen: a pager with four fragments, a bottom bar of four tabs, and an edit bar
 * with delete and share buttons. init binds the views and publishes this activity in
 * MyApp.mainActivity. process then builds the fragment and tab arrays, installs the adapter and
 * page listener, and opens on tab 1. The fragments, imageViews and textViews arrays share one
 * index per tab, and refreshTab moves the highlight whenever the pager reports a new page. Tab
 * taps switch pages directly, while the delete and share buttons forward to the bookshelf
 * fragment.
 */
package com.lanlevio.readbook.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.presenter.MainPresenter;
import com.lanlevio.readbook.ui.fragment.BookReviewFragment;
import com.lanlevio.readbook.ui.fragment.BookShelfFragment;
import com.lanlevio.readbook.ui.fragment.BookStackFragmen;
import com.lanlevio.readbook.ui.fragment.MineFragment;
import com.lanlevio.readbook.view.IMainView;
import com.lanlevio.readbook.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends MVPBaseActivity<MainPresenter, IMainView> implements IMainView {
    @BindView(R.id.mainViewPager)
    public NoScrollViewPager mainViewPager;

    @BindView(R.id.iv_bookrack_icon)
    ImageView bookShelfImage;
    @BindView(R.id.iv_bookstack_icon)
    ImageView bookStackfImage;
    @BindView(R.id.iv_bookreview_icon)
    ImageView bookReviewfImage;
    @BindView(R.id.iv_mine_icon)
    ImageView mineImage;

    @BindView(R.id.tv_bookrack)
    TextView bookShelfText;
    @BindView(R.id.tv_bookstack)
    TextView bookStackText;
    @BindView(R.id.discovery_text)
    TextView bookReviewText;
    @BindView(R.id.mineText)
    TextView mineText;

    /**
     * Index of the tab shown as selected; it starts at 0, and refreshTab uses it to find the tab
     * to clear.
     */
    private int currentIndex;
    private ImageView[] imageViews;
    private TextView[] textViews;
    @BindView(R.id.main_bottom)
    LinearLayout main_bottom;
    @BindView(R.id.editModelLL)
    LinearLayout editModelLL;
    @BindView(R.id.deleteTextView)
    TextView deleteSizeTextView;
    @BindView(R.id.shareLL)
    LinearLayout shareLL;

    private Unbinder unbinder;

    /**
     * References to the pager's first two pages; instantiateItem overwrites them with whichever
     * instance the pager actually shows.
     */
    public BookShelfFragment mBookShelfFragment;
    public BookStackFragmen mBookStackFragmen;
    private Fragment[] fragments;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library sees when this screen
        // becomes visible and when it stops.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        baseRoot.setFitsSystemWindows(false);

        // Fills every @BindView field and the click handler; unbinder is kept so onDestroy can
        // release them.
        unbinder = ButterKnife.bind(this);
        MyApp.mainActivity = this;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Must come first: the adapter's getCount reads fragments.length, and refreshTab indexes
        // imageViews and textViews.
        initViewAndFragments();
        mainViewPager.setOffscreenPageLimit(4); // 下面有4个button,这里设置mainViewPager这个成员变量中包含有4个Fragment，只是0~3范围内的页面会缓存，超出这个范围自动被销毁
        mainViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // The listener is registered before setCurrentItem(1) so the switch to page 1 also reaches
        // refreshTab, moving the highlight off tab 0.
        mainViewPager.setOnPageChangeListener(new MainPageChangeListener());
        // Passing false jumps without the scroll animation, so the screen opens on the second tab,
        // the book stack.
        mainViewPager.setCurrentItem(1, false);
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @OnClick({R.id.rl_bookrack, R.id.rl_bookstack, R.id.rl_bookreview, R.id.rl_mine, R.id.deleteLL, R.id.shareLL})
    public void onViewClick(View view) {
        // Tab taps jump to their page without animation. The book stack tap also calls
        // isUpdateDataSelectClass on that fragment, and delete and share are handed to the
        // bookshelf fragment.
        switch (view.getId()) {
            case R.id.rl_bookrack:
                mainViewPager.setCurrentItem(0, false);
                break;
            case R.id.rl_bookstack:
                mainViewPager.setCurrentItem(1, false);
                mBookStackFragmen.isUpdateDataSelectClass();
                break;
            case R.id.rl_bookreview:
                mainViewPager.setCurrentItem(2, false);
                break;
            case R.id.rl_mine:
                mainViewPager.setCurrentItem(3, false);
                break;
            case R.id.deleteLL:
                mBookShelfFragment.deleteBook();
                break;
            case R.id.shareLL:
                mBookShelfFragment.shareBook();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the animated setCurrentItem, unlike the tab taps, then passes childIndex on to the
     * stack fragment when one exists. For example, (1, 2) scrolls to the book stack page and calls
     * setCurrentIndex(2). Position must lie in 0..3.
     */
    public void setCurrentIndexViewPager(int position,int childIndex) {
        mainViewPager.setCurrentItem(position);
        if(mBookStackFragmen!=null)
        mBookStackFragmen.setCurrentIndex(childIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base teardown. The fields are null afterwards, and a
        // second unbind would throw.
        unbinder.unbind();
    }

    /**
     * 进入编辑模式
     */
    public void intoEditMode() {
        //隐藏底部导航栏，显示分享删除模块
        main_bottom.setVisibility(View.GONE);
        editModelLL.setVisibility(View.VISIBLE);
        // 设置分享按钮
        shareLL.setVisibility(View.VISIBLE);
        // The selection count starts at zero each time edit mode opens.
        deleteSizeTextView.setText("0");
    }

    /**
     * 退出编辑模式
     */
    public void exitEditMode() {
        main_bottom.setVisibility(View.VISIBLE);
        // Only swaps the bars back; shareLL keeps its current visibility until intoEditMode or
        // updateSelectBookCount sets it again.
        editModelLL.setVisibility(View.GONE);
    }

    /**
     * 更新显示已选中书籍数量
     */
    public void updateSelectBookCount(int size) {
        // Sharing is offered only for zero or one selected book. A size of 2 hides shareLL and
        // shows "2"; a size of 1 shows it and "1".
        if (size > 1) {
            shareLL.setVisibility(View.GONE);
        } else {
            shareLL.setVisibility(View.VISIBLE);
        }
        deleteSizeTextView.setText(size + "");
    }

    // -------------------------内部类------------------------------------------------------------


    class MainPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int i, float v, int i2) {
        }

        /**
         * Only page selection matters here; the scrolling callbacks are left empty.
         */
        public void onPageSelected(int i) {
            //设置索引为i的fragment页面被选中
            refreshTab(i);
        }

        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * 刷新底部底部导航按钮
     */
    private void refreshTab(int currentIndex) {
        // The field still holds the old index while the parameter holds the new one. For example,
        // moving from 1 to 3 unselects the stack icon and greys its text, then selects icon 3 and
        // colours its text. An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        imageViews[this.currentIndex].setSelected(false);
        textViews[this.currentIndex].setTextColor(getResources().getColor(R.color.c_a5a5a5));
        this.currentIndex = currentIndex;
        imageViews[this.currentIndex].setSelected(true);
        textViews[this.currentIndex].setTextColor(getResources().getColor(R.color.c_bd84ef));
    }

    /**
     * 初始化Titles,Fragments
     */
    private void initViewAndFragments() {
        // The array order fixes each tab's pager position: 0 shelf, 1 stack, 2 review, 3 mine. It
        // matches the order of imageViews and textViews and the positions used in onViewClick. The
        // image and text fields must already be bound when this runs.
        mBookShelfFragment = new BookShelfFragment();   // 书架
        mBookStackFragmen = new BookStackFragmen();     // 分类
        BookReviewFragment mBookReviewFragment = new BookReviewFragment(); // 书评
        MineFragment mMineFragment = new MineFragment(); // 我的
        fragments = new Fragment[]{mBookShelfFragment, mBookStackFragmen, mBookReviewFragment, mMineFragment};
        imageViews = new ImageView[]{bookShelfImage, bookStackfImage, bookReviewfImage, mineImage};
        textViews = new TextView[]{bookShelfText, bookStackText, bookReviewText, mineText};
    }

    /**
     * ViewPager Adapter定义
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initViewAndFragments.
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps mBookShelfFragment and mBookStackFragmen the same objects the pager shows,
            // including fragments restored by the FragmentManager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            // These casts assume positions 0 and 1 hold the fragment types placed there by
            // initViewAndFragments.
            if (position == 0) {
                mBookShelfFragment = (BookShelfFragment) fragment;
            } else if (position == 1) {
                mBookStackFragmen = (BookStackFragmen) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages, the length of the array built in initViewAndFragments.
            return fragments.length;
        }
    }

}
