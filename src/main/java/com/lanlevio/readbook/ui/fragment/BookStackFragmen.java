/*
 * Hosts the book-stack screen: a five-page ViewPager of category fragments, a row of five tag
 * TextViews acting as its indicator, a search title bar, an arc-shaped coloured background and a
 * floating promotional image. init binds the views and measures the status bar, action bar and
 * screen width. It then offsets the title bar, builds the fragment list, attaches the adapter and
 * page listener, and sizes the arc. process may show a one-time gift dialog and then asks the
 * presenter for activity info. On each page change the tags are restyled: page 1 alone shows the
 * arc with white tag text, while other pages hide it and clear the voice page's banner handler.
 * mFragmentList is shared by the adapter, the page listener and isUpdateDataSelectClass, and all
 * of them rely on its fixed index order.
 */
package com.lanlevio.readbook.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.BookStackContract;
import com.lanlevio.readbook.presenter.BookStackPersenter;
import com.lanlevio.readbook.ui.activity.AllClassActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.SearchActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BannerUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.view.ArcView;
import com.core.base.MVPBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class BookStackFragmen extends MVPBaseFragment<BookStackContract.Presenter, BookStackContract.View> implements BookStackContract.View {

    /**
     * Title bar that opens search when tapped; initTitleBar gives it a top margin equal to the
     * status bar height.
     */
    @BindView(R.id.titleBarBookStack)
    LinearLayout titleBarBookStack;
    private Unbinder unbinder;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.arcView)
    ArcView arcBottomView;
    @BindView(R.id.classTextView)
    TextView classTextView;
    @BindView(R.id.bookStackXuanfuImage)
    ImageView bookStackXuanfuImage;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.tag4)
    TextView tag4;
    @BindView(R.id.tag5)
    TextView tag5;
    /**
     * Screen width in pixels, read in init and used only in the arc height formula.
     */
    private int mScreenWidth;
    private List<String> mTitleDataList;
    private List<Fragment> mFragmentList;
    /**
     * The five tags in page order, built in initIndicatorAndViewPager; index i is the tag for page
     * i, so every restyle method needs init to have run first.
     */
    private TextView[] tagRes;
    /**
     * Fallback arc colour used by showArcBackground when the given string is null or cannot be
     * parsed.
     */
    public final static String defaultColor = "#b87e7f";

    public BookStackFragmen() {
        // Required empty public constructor
    }

    /**
     * Each tag selects the pager page at its own position (tag1 is page 0, tag5 is page 4), and a
     * real page change fires onPageSelected to restyle the tags. The title bar records an
     * analytics event before opening search, and the class text opens the all-categories screen.
     */
    @OnClick({R.id.titleBarBookStack, R.id.classTextView, R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tag1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tag2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tag3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tag4:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.tag5:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.titleBarBookStack:
                MobclickAgent.onEvent(mContext,"1008","搜索");
                SearchActivity.startMe(mContext);
                break;
            case R.id.classTextView:
                AllClassActivity.startMe(mContext);
                break;
            default:
        }
    }

    /**
     * Forwards the request only when the current page is 0 or 2; every other page is ignored. Each
     * cast relies on the fragment type placed at that index in initTitleAndFragments, so it holds
     * only while that list order stays unchanged.
     */
    public void isUpdateDataSelectClass() {

        if (mViewPager.getCurrentItem() == 0) {
            ((ChoicenessFragment) mFragmentList.get(0)).isUpdateDataSelectClass();
        }
        if (mViewPager.getCurrentItem() == 2) {
            ((OriginaFragment) mFragmentList.get(2)).isUpdateDataSelectClass();
        }
    }

    @Override
    public void getHuoDongInfoSuccess(final List<BannerContentBean> mBannerContentBeanList) {
        // Only the first banner of a non-empty list is shown; a null or empty list hides the
        // floating image.
        if (mBannerContentBeanList != null && mBannerContentBeanList.size() > 0) {
            bookStackXuanfuImage.setVisibility(View.VISIBLE);
            final BannerContentBean bannerContentBean = mBannerContentBeanList.get(0);
            // A cover URL ending in gif (case-sensitive) goes to the animated loader; any other
            // cover goes to the square loader.
            if (bannerContentBean.cover.endsWith("gif")) {

                BmsgImageLoader.showImageGif(mContext, bannerContentBean.cover, bookStackXuanfuImage);
            } else {
                BmsgImageLoader.showImageSquare(mContext, "" + bannerContentBean.cover, bookStackXuanfuImage);
            }
            // The listener captures this first banner, and a later successful call replaces it
            // with a listener for that call's first entry.
            bookStackXuanfuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext,"1001","分享有礼");

                    // The jump target is chosen by the banner's type, with the book id, chapter id
                    // and link all passed on as strings.
                    BannerUtils.bannerClickJump(mContext, bannerContentBean.type, "" + bannerContentBean.bookId, "" + bannerContentBean.chapterId, "" + bannerContentBean.commendHref);
                }
            });
        } else {
            bookStackXuanfuImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected BookStackContract.Presenter createPresenter() {
        return new BookStackPersenter();
    }

    private int mStatusBarHeight;
    private int mActionBarHeight;

    /**
     * Views must be bound and the three measurements read before initTitleBar and
     * initRadianBackgroundView use them. initTitleAndFragments must precede
     * initIndicatorAndViewPager because the adapter reads mFragmentList.
     */
    @Override
    protected void init(View view) {

        unbinder = ButterKnife.bind(this, view);
        mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
        mStatusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
        mActionBarHeight = ScreenUtils.getActionBarHeight(mContext);
        initTitleBar();
        initTitleAndFragments();
        initIndicatorAndViewPager();
        initRadianBackgroundView();

    }

    /**
     * 根据状态栏、标题栏高度和屏幕宽度计算背景中弧形View的高度
     */
    private void initRadianBackgroundView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arcBottomView.getLayoutParams();
        // Adds status bar, action bar, 45dp and four fifths of a width-scaled band, with integer
        // division left to right. For a 1080 px screen, 1080*322/720 = 483 and 483*4/5 = 386; with
        // a 63 px status bar, a 168 px action bar and 45dp = 135 px, the arc is 752 px high.
        layoutParams.height = mStatusBarHeight + mActionBarHeight + ScreenUtils.convertDpToPixelInt(mContext, 45) + mScreenWidth * 322 / 720 * 4 / 5;
        arcBottomView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化标签指示器并绑定ViewPager
     */
    private void initIndicatorAndViewPager() {
        tagRes = new TextView[]{tag1, tag2, tag3, tag4, tag5};
        // Only page 0's tag is made bold here, since the pager starts on page 0 and onPageSelected
        // does not run for that initial page.
        tagRes[0].getPaint().setFakeBoldText(true);
        //ViewPager绑定适配器
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // This listener drives tag styling and arc visibility for every later page change.
        mViewPager.addOnPageChangeListener(new BookStackPagerChangeListener());
    }

    /**
     * 填充Indicator的标题和对应的Fragment的布局内容
     */
    private void initTitleAndFragments() {
        // The fragment order fixes which page each tag selects and which casts succeed in
        // isUpdateDataSelectClass and onPageSelected (index 0 choiceness, 1 voice, 2 original).
        mTitleDataList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleDataList.add("精选");
        mTitleDataList.add("有声");
        mTitleDataList.add("原创");
        mTitleDataList.add("出版");
        mTitleDataList.add("影视");

        mFragmentList.add(new ChoicenessFragment());
        mFragmentList.add(new VoiceFragment());
        mFragmentList.add(new OriginaFragment());
        mFragmentList.add(new PublishFragment());
        mFragmentList.add(new MoviesFragment());

    }

    /**
     * 根据状态栏高度设置顶部titleBar的margin
     */
    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarBookStack.getLayoutParams();
        // Only the top margin is non-zero, equal to the status bar height read in init.
        layoutParams.setMargins(0, mStatusBarHeight, 0, 0);

        titleBarBookStack.setLayoutParams(layoutParams);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //如果没有登录而且没有红包弹框并且沒有領取過紅包。
        if (!AppUtils.isLogin(mContext) && TextUtils.isEmpty(SharedPreferencesUtils.getSharedPreferences(mContext).getString(Constant.isFirstMoney, ""))) {
            // The flag is stored before the dialog is shown, so the dialog appears at most once
            // even if it is closed without logging in.
            SharedPreferencesUtils.getSharedPreferences(mContext).setString(Constant.isFirstMoney, "yes");
            showFirstDialogMoney();
        }
        // Requested on every process call whether or not the dialog appeared; the success callback
        // on this view is getHuoDongInfoSuccess.
        getPresenter().getHuoDongInfo();
    }

    /**
     * 用于设置当前ViewPager的页卡
     *
     * @param index
     */
    public void setCurrentIndex(int index) {
        // ViewPager clamps an out-of-range index into 0..4, and a real page change fires
        // onPageSelected so the tags and arc follow.
        mViewPager.setCurrentItem(index);
    }

    /**
     * Builds a non-cancelable dialog from the gift layout. Back presses and outside taps do
     * nothing, so only the close icon or the image can close it, and the transparent window
     * background leaves just the inflated layout visible.
     */
    private void showFirstDialogMoney() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_give_money, null);
        ImageView image = (ImageView) inflate.findViewById(R.id.image);
        image.setImageResource(R.drawable.red_package_200);
        final ImageView close = (ImageView) inflate.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);

        final AlertDialog builder = new AlertDialog.Builder(mContext).setView(inflate).create();
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

            }
        });

        // Tapping the image closes the dialog and then opens the login screen.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                LoginActivity.startMe(mContext);

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in init, so this relies on init having run for this view.
        unbinder.unbind();
    }

    /**
     * Pages come straight from mFragmentList; the state adapter may destroy page fragments off
     * screen and re-create them from saved state.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reached only when the adapter holds no fragment for this position, so it hands out
            // the pre-built instance from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps mFragmentList the pages the pager shows, also those restored by the FragmentManager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Styles the selected tag at 20sp bold and the rest at 16sp plain. Page 1 uses white and light
     * grey to contrast with the arc, and every other page uses the purple and grey colour
     * resources. An index outside 0..4 leaves no tag selected.
     */
    private void changeIndicator(int selectTab) {
        if (selectTab == 1) {
            for (int i = 0; i < tagRes.length; i++) {
                if (i == selectTab) {
                    tagRes[i].getPaint().setFakeBoldText(true);
                    tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tagRes[i].setTextColor(0xffffffff);
                } else {
                    tagRes[i].getPaint().setFakeBoldText(false);
                    tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tagRes[i].setTextColor(Color.parseColor("#c9c1c1"));
                }
            }
        } else {
            for (int i = 0; i < tagRes.length; i++) {
                if (selectTab == i) {
                    tagRes[i].getPaint().setFakeBoldText(true);
                    tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tagRes[i].setTextColor(getResources().getColor(R.color.c_bd84ef));
                } else {
                    tagRes[i].getPaint().setFakeBoldText(false);
                    tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tagRes[i].setTextColor(getResources().getColor(R.color.c_666666));
                }
            }

        }

    }

    /**
     * 显示弧形背景并高亮第二个标签，颜色无效时使用默认颜色
     */
    public void showArcBackground(String colrString) {
        for (int i = 0; i < tagRes.length; i++) {
            if (i == 1) {
                tagRes[i].getPaint().setFakeBoldText(true);
                tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tagRes[i].setTextColor(0xffffffff);
            } else {
                tagRes[i].getPaint().setFakeBoldText(false);
                tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tagRes[i].setTextColor(Color.parseColor("#c9c1c1"));
            }
        }

        // The class entry turns white too, matching the tags over the arc.
        classTextView.setTextColor(0xffffffff);

        try {
            // trim throws on null (as when onPageSelected passes null), and parseColor throws on
            // an unknown format; either falls into the catch and the arc gets defaultColor. A
            // value like " #ff0000 " is trimmed and parses.
            String surveyColor = colrString.trim();
            arcBottomView.setColor(Color.parseColor(surveyColor));
        } catch (Exception e) {
            arcBottomView.setColor(Color.parseColor(defaultColor));
        }
        arcBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the light look: same tag styling as changeIndicator uses off page 1, dark class
     * text, and the arc set to GONE so it takes no layout space.
     */
    public void dismissArcBackground(int selectTab) {
        for (int i = 0; i < tagRes.length; i++) {
            if (selectTab == i) {
                tagRes[i].getPaint().setFakeBoldText(true);
                tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tagRes[i].setTextColor(getResources().getColor(R.color.c_bd84ef));
            } else {
                tagRes[i].getPaint().setFakeBoldText(false);
                tagRes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tagRes[i].setTextColor(getResources().getColor(R.color.c_666666));
            }
        }

        classTextView.setTextColor(getResources().getColor(R.color.c_333333));

        arcBottomView.setVisibility(View.GONE);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_bookrack;
    }

    class BookStackPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // changeIndicator styles the tags first; the show or dismiss call that follows applies
            // the same tag styles again and also sets the class text colour and the arc.
            changeIndicator(position);

            if (position == 1) {
                // Null makes showArcBackground fall back to defaultColor.
                showArcBackground(null);

            } else {
                dismissArcBackground(position);
                // On any page other than 1, this clears every pending callback and message on the
                // voice page's banner handler, so nothing it queued runs while that page is off
                // screen. Thanks to instantiateItem, the list entry is the instance the pager
                // actually shows.
                VoiceFragment mVoiceFragment = (VoiceFragment) mFragmentList.get(1);
                if (mVoiceFragment != null) {
                    if (mVoiceFragment.mBmsgBanner != null) {
                        mVoiceFragment.mBmsgBanner.handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
