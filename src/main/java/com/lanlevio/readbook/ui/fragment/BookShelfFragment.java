/*
 * Runs the bookshelf screen: a collapsing header with a featured book, reading time and a sign-in
 * button, above a ViewPager of four BookShelfItemFragment tabs with a MagicIndicator tab strip.
 * The presenter sends shelf data to getBookShelfSuccess, which fills the header. SAdapter creates
 * the tab fragments and records them in a map keyed by position. lazyLoad, onResume and the edit,
 * delete, select-all and share actions use that map to reach the tab on screen. Edit mode switches
 * together in the host MainActivity, in this fragment's two toolbars and in the current tab.
 */
package com.lanlevio.readbook.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.contract.BookShelfContract;
import com.lanlevio.readbook.presenter.BookShelfPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.SearchActivity;
import com.lanlevio.readbook.ui.activity.TaskCenterActivity;
import com.lanlevio.readbook.ui.activity.WebViewActivity;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.BmsgImageLoader;
import com.lanlevio.readbook.utils.LogUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CustomBubblePopup;
import com.core.base.MVPBaseFragment;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implements the contract's View so the presenter built in createPresenter can call
 * getBookShelfSuccess.
 */
public class BookShelfFragment extends MVPBaseFragment<BookShelfContract.Presenter, BookShelfContract.View>
        implements BookShelfContract.View {
    @BindView(R.id.selectAllTextView)
    TextView selectAllTextView;
    @BindView(R.id.normalToolBar)
    RelativeLayout normalToolBar;
    @BindView(R.id.editModeToolBar)
    RelativeLayout editModeToolBar;
    @BindView(R.id.bookImage)
    ImageView bookImage;
    @BindView(R.id.bookName)
    TextView bookName;
    @BindView(R.id.bookIntro)
    TextView bookIntro;
    @BindView(R.id.singInText)
    TextView singInText;
    @BindView(R.id.more)
    ImageView moreTextView;
    @BindView(R.id.readTimeText)
    TextView readTimeText;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tuiJianView)
    ConstraintLayout tuiJianView;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Returned by ButterKnife.bind in init; onDestroyView calls unbind on it, which sets every
     * bound view field back to null.
     */
    private Unbinder unbind;
    /**
     * Last data given to getBookShelfSuccess, or null until the first call, which is why the
     * banner and sign-in branches of onViewClick check it.
     */
    private BookShelfBean mBookShelfBean;
    /**
     * A new popup is built on each click of the more button; intoEditMode dismisses the latest
     * one.
     */
    private CustomBubblePopup mCustomBubblePopup;
    /**
     * 28dp in pixels, used as the left and right margin of tuiJianView in setViewHeight.
     */
    private int mDp28;
    /**
     * Used as a top offset so the toolbar and tuiJianView sit below the status bar.
     */
    private int mStatusBarHeight;
    /**
     * Set to true when the sign-in web page is opened from onViewClick.
     */
    private boolean isNeedUpdate;

    private LayoutInflater mLayoutInflater;

    /**
     * Filled by SAdapter.getItem for new pages and by instantiateItem also for pages the system restores,
     * keyed by tab position. A page that has not been created yet has no entry, so every get() here can
     * return null.
     */
    private Map<Integer, BookShelfItemFragment> mBookShelfItemFragmentMap = new HashMap<>();

    /**
     * Stores the data, then fills the header. Each block first checks one bound view for null,
     * because unbind sets these fields to null once the view is destroyed.
     */
    public void getBookShelfSuccess(BookShelfBean bookShelfBean) {
        mBookShelfBean = bookShelfBean;
        if (readTimeText != null) {
            // An empty or null readTimer leaves the text that is already shown.
            if (!TextUtils.isEmpty(bookShelfBean.readTimer)) {
                String text = bookShelfBean.readTimer;
                SpannableString spannableString = new SpannableString(text);
                readTimeText.setText(spannableString);
            }
            // Only the first banner is shown; a null or empty list leaves the header as it was.
            // Appending "" turns each value into a String for setText.
            if (bookShelfBean.banners != null && bookShelfBean.banners.size() > 0) {
                BookShelfBean.Banners banners = bookShelfBean.banners.get(0);
                BmsgImageLoader.showImage(mContext, banners.cover, bookImage, R.drawable.default_image_300_434);
                bookName.setText(banners.bookName + "");
                bookIntro.setText(banners.commendDepict + "");
            }
        }
        if (singInText != null) {
            // signType 1 shows only the task icon and no label. Any other value shows the sign-in
            // label on a gradient background. onViewClick uses the same value to choose between
            // the task center and the sign-in page.
            if (bookShelfBean.signType == 1) {
                singInText.setText("");
                singInText.setBackgroundColor(Color.TRANSPARENT);
                singInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_do_task, 0);
            } else {
                singInText.setText(getResources().getString(R.string.signIn));
                singInText.setBackground(getResources().getDrawable(R.drawable.gradient_69a8eb_bd84ef_2));
                singInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * The length of this array sets both the tab-strip count and SAdapter.getCount, and label i
     * belongs to pager position i.
     */
    private String[] titles =
            {"电子书", "有声书", "有声剧", "精品课"};

    /**
     * Passes the lazy load on to the tab on screen. If that tab has not been created yet, the
     * lookup gives null, and the exception that follows is logged instead of thrown.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        try {
            mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).lazyLoad();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Order matters: views must be bound before setViewHeight and initMagicIndicator touch them,
     * and mDp28 and mStatusBarHeight must be set before setViewHeight reads them.
     */
    @Override
    protected void init(View view) {
        unbind = ButterKnife.bind(this, view);
        mDp28 = ScreenUtils.convertDpToPixelInt(mContext, 28);
        mStatusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
        mLayoutInflater = LayoutInflater.from(mContext);
        setViewHeight();
        initMagicIndicator();
        // verticalOffset is 0 while the app bar is fully expanded and negative once it collapses.
        // The tab strip then changes from the rounded white drawable to a flat white fill.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < 0) {
                    magicIndicator.setBackgroundColor(Color.WHITE);
                } else {
                    magicIndicator.setBackground(getResources().getDrawable(R.drawable.corners_bg_white_no_broder3));
                }
            }
        });
    }

    /**
     * Both casts require the toolbar and tuiJianView to be direct children of the
     * CollapsingToolbarLayout.
     */
    private void setViewHeight() {
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, mStatusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
        CollapsingToolbarLayout.LayoutParams layoutParams1 = (CollapsingToolbarLayout.LayoutParams) tuiJianView.getLayoutParams();
        // Top margin = status bar + action bar + 14dp. For example, at density 3 with a 72px
        // status bar and a 168px action bar: 72 + 168 + 42 = 282px, with side margins of 84px.
        layoutParams1.setMargins(mDp28, mStatusBarHeight + ScreenUtils.getActionBarHeight(mContext)
                + ScreenUtils.convertDpToPixelInt(mContext, 14), mDp28, 0);
        tuiJianView.setLayoutParams(layoutParams1);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#bd84ef"));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, ScreenUtils.convertDpToPixelInt(mContext, 11));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit mode is left before switching, so the edit state is not carried to
                        // the tab picked by a click.
                        exitEditMode();
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(Color.parseColor("#bd84ef"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(ScreenUtils.convertDpToPixelInt(mContext, 4));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The adapter is given the activity's FragmentManager, so the tab fragments are held by
        // the activity's manager, not this fragment's child manager.
        viewPager.setAdapter(new SAdapter(getActivity().getSupportFragmentManager()));
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected BookShelfContract.Presenter createPresenter() {
        return new BookShelfPresenter();
    }

    @Override
    protected int layoutContentId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. Calling unbind a second time throws
        // IllegalStateException.
        unbind.unbind();
    }

    @Override
    public void onResume() {
        // Reloads the tab on screen each time this fragment resumes, for example after returning
        // from an activity started in onViewClick. The null check skips a tab that has not been
        // created yet.
        super.onResume();
        try {
            if (mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()) != null) {
                mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).lazyLoad();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * One handler for the six views whose listeners the binding class attaches; it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.searchImageView, R.id.cancelTextView, R.id.more, R.id.selectAllTextView, R.id.tuiJianView, R.id.singInText})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.searchImageView:
                SearchActivity.startMe(mContext);
                break;
            case R.id.selectAllTextView:
                // The label shown now decides which label comes next. selectAllBook on the current
                // tab is called in both cases.
                if (getResources().getString(R.string.selectAll).equals(selectAllTextView.getText())) {
                    selectAllTextView.setText("取消全选");
                } else {
                    selectAllTextView.setText("全选");
                }
                mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).selectAllBook();
                break;
            case R.id.cancelTextView:
                exitEditMode();
                break;
            case R.id.more:
                // The popup's single action needs a login. Without one it opens LoginActivity and
                // stays out of edit mode.
                mCustomBubblePopup = new CustomBubblePopup(mContext);
                mCustomBubblePopup.gravity(Gravity.BOTTOM).anchorView(moreTextView).triangleWidth(10F).triangleHeight(10F)
                        .showAnim(null)
                        .dismissAnim(null)
                        .setOnClickListener(new CustomBubblePopup.OnClickListener() {
                            @Override
                            public void onClickListener() {
                                if (!AppUtils.isLogin(mContext)) {
                                    LoginActivity.startMe(mContext);
                                    return;
                                }
                                intoEditMode();
                            }
                        }).show();
                break;
            case R.id.tuiJianView:
                exitEditMode();
                // Opens the cover of the first banner's book only once data with at least one
                // banner has arrived.
                if (mBookShelfBean != null && mBookShelfBean.banners != null && mBookShelfBean.banners.size() > 0) {
                    BookCoverActivity.startMe(mContext, mBookShelfBean.banners.get(0).bookId + "");
                }
                break;
            case R.id.singInText:
                exitEditMode();
                // The return skips the break; that has the same effect, since this is the last
                // case.
                if (!AppUtils.isLogin(mContext)) {
                    LoginActivity.startMe(mContext);
                    return;
                }
                // signType 1 leads to the task center with the customer's profile. An exception
                // while reading it, such as a null customer, is turned into a network-error toast.
                if (mBookShelfBean != null && mBookShelfBean.signType == 1) {
                    try {
                        TaskCenterActivity.startMe(mContext, mBookShelfBean.customer.imgAddr, mBookShelfBean.customer.nikeName,
                                mBookShelfBean.customer.vip, mBookShelfBean.customer.growthValue);
                    } catch (Exception e) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
                    }
                } else {
                    // Otherwise opens the sign-in web page with the stored customer id appended;
                    // if no id is stored, an empty string is appended.
                    isNeedUpdate = true;
                    WebViewActivity.startMe(mContext, "https://m.bookshelf.example/user/signInApp/"
                            + SharedPreferencesUtils.getSharedPreferences(mContext).getString("customerIdString", ""), getString(R.string.signIn));
                }
                break;
        }
    }

    /**
     * Enters edit mode in three places: the host activity (the cast requires MainActivity as
     * host), this fragment's toolbars and the current tab. The popup is dismissed first so it does
     * not stay over the edit toolbar.
     */
    private void intoEditMode() {
        if (mCustomBubblePopup != null) {
            mCustomBubblePopup.dismiss();
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).intoEditMode();
        }
        editModeToolBar.setVisibility(View.VISIBLE);
        normalToolBar.setVisibility(View.GONE);
        mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).intoEditMode();
    }

    /**
     * Sets all three places back to normal mode. Several click paths call it even outside edit
     * mode; in that case it simply reapplies the normal state.
     */
    public void exitEditMode() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).exitEditMode();
        }
        editModeToolBar.setVisibility(View.GONE);
        normalToolBar.setVisibility(View.VISIBLE);
        mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).exitEditMode();
    }

    /**
     * Passes deletion on to the tab currently shown.
     */
    public void deleteBook() {
        mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).deleteBook();
    }

    public void shareBook() {
        // Reads the current tab's selectDeleteBookSet, so sharing uses the same selection as
        // deletion.
        int count = mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).selectDeleteBookSet.size();
        // With nothing selected it shows a toast and stays in edit mode; otherwise it shares and
        // then leaves edit mode.
        if(count == 0){
            ToastUtil.showToast(mContext,"请选择要分享的书籍");
            return;
        }
        mBookShelfItemFragmentMap.get(viewPager.getCurrentItem()).shareBook();
        exitEditMode();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so getItem
     * runs only for a position that has no fragment yet. instantiateItem runs every time, which is
     * why both methods write to the map.
     */
    class SAdapter extends FragmentPagerAdapter {

        public SAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BookShelfItemFragment bookShelfItemFragment = new BookShelfItemFragment();
            mBookShelfItemFragmentMap.put(position, bookShelfItemFragment);
            Bundle bundle = new Bundle();
            // Tab positions 0..3 map to bookType 0, 1, 3, 2
            if (position == 0 || position == 1) {
                // Any position above 2 falls through to the last branch.
                bundle.putInt("bookType", position);
            } else if (position == 2) {
                bundle.putInt("bookType", 3);
            } else {
                bundle.putInt("bookType", 2);
            }
            // Arguments are set before the fragment is returned, so the tab can read bookType when
            // it is created.
            bookShelfItemFragment.setArguments(bundle);
            return bookShelfItemFragment;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        /**
         * A fragment restored by the FragmentManager comes back without a getItem call. Recording
         * it here keeps the map pointing at the instance actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof BookShelfItemFragment) {
                mBookShelfItemFragmentMap.put(position, (BookShelfItemFragment) item);
            }
            return item;
        }
    }
}
