/*
 * Builds an endlessly looping image carousel on a ViewPager, with a dot indicator and optional
 * timed auto-advance. The chained setters collect the context, pager, indicator, image list and
 * listeners, and start() checks them before wiring the pager, the indicator and the first timer.
 * The adapter reports IMAGE_SIZE_RIDE_BASE times as many pages as there are images and maps each
 * page back to an image with modulo. Paging starts from the middle of that range. Auto-advance is
 * a delayed Handler message that moves one page and then schedules the next. Touch moves cancel
 * the pending message, and lifting the finger schedules a new one.
 */
package com.lanlevio.readbook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.BmsgViewPagerHelper;
import com.lanlevio.readbook.view.OvalImageView;
import com.youth.banner.BannerScroller;

import java.lang.reflect.Field;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * des：轮播图
 */
public class BmsgBanner {

    private Context mContext;
    private ViewPager mViewPager;
    /**
     * Corner radius for each page image; 0 leaves images unrounded and without the white corner
     * background.
     */
    private int mCornerRadius;
    private MagicIndicator mMagicIndicator;
    private List<String> imageList;
    private OnClickBannerListener onClickBannerListener;
    private OnImageSwitchListener onImageSwitchListener;
    /**
     * banner_switch_type is the Message.what of the auto-switch message, so stopSwitchBanner
     * removes only that kind; the delay is in milliseconds, 5000 by default.
     */
    private int banner_switch_type = 0,banner_switch_delay_time = 5 * 1000;
    private int mMagicIndicatorColor = Color.WHITE;
    /**
     * Stays null unless the constructor is given true, and in that case every auto-switch method
     * does nothing.
     */
    public Handler handler;
    /**
     * The Handler is made with no Looper argument, so it binds to the calling thread's Looper;
     * this constructor must run on a thread that has one, normally the main thread. Each message
     * moves one page with animation and calls switchBanner, so the cycle repeats until the
     * messages are removed.
     */
    public BmsgBanner(boolean needInitHandler){
        if(needInitHandler){
            //切换banner
            handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //带viewPager的banner
                    if (mViewPager != null && imageList != null && !imageList.isEmpty()) {
                        // The pager starts in the middle of a very long page range, so one more
                        // page stays far from its end in normal use.
                        int currentPage = mViewPager.getCurrentItem() + 1;
                        if ((currentPage) % imageList.size() >= imageList.size()) {
                            mViewPager.setCurrentItem(BmsgBanner.IMAGE_SIZE_RIDE_BASE * imageList.size() / 2, false);
                        } else {
                            mViewPager.setCurrentItem(currentPage, true);
                        }
                        switchBanner();
                    }
                }
            };
        }
    }
    private boolean isNeedPadding;
    public BmsgBanner setNeedPadding(boolean isNeedPadding){
        this.isNeedPadding = isNeedPadding;
        return this;
    }
    /**
     * Despite the name, only stores the context and returns this for chaining.
     */
    public BmsgBanner get(Context context) {
        this.mContext = context;
        return this;
    }

    public BmsgBanner setViewPager(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
        return this;
    }

    /**
     * Multiplier for the adapter's page count: with 3 images the pager holds 30000 pages and
     * starts at page 15000.
     */
    public static final int IMAGE_SIZE_RIDE_BASE = 10000;//无限轮播图基值


    public BmsgBanner setViewPager(ViewPager mViewPager, int cornerRadius) {
        this.mViewPager = mViewPager;
        this.mCornerRadius = cornerRadius;
        return this;
    }
    public BmsgBanner setMagicIndicator(MagicIndicator mMagicIndicator) {
        this.mMagicIndicator = mMagicIndicator;
        return this;
    }
    public BmsgBanner setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }
    public BmsgBanner setMagicIndicatorColor(int magicIndicatorColor) {
        mMagicIndicatorColor = magicIndicatorColor;
        return this;
    }
    public BmsgBanner setBanner_switch_type(int banner_switch_type) {
        this.banner_switch_type = banner_switch_type;
        return this;
    }
    public BmsgBanner setBanner_switch_delay_time(int banner_switch_delay_time) {
        this.banner_switch_delay_time = banner_switch_delay_time;
        return this;
    }
    /**
     * The context, pager, indicator and list must all be set before calling. The pager gets its
     * adapter before the indicator is bound to it, and the first auto-switch is queued last.
     */
    public BmsgBanner start() {
        if(mContext == null) throw new RuntimeException("please init BmsgBanner Context");
        if(mViewPager == null) throw new RuntimeException("please init BmsgBanner ViewPager");
        if(mMagicIndicator == null) throw new RuntimeException("please init BmsgBanner MagicIndicator");
        if(imageList == null) throw new RuntimeException("please init BmsgBanner imageList");
        initViewPager();
        initMagicIndicator();
        switchBanner();
        return this;
    }
    /**
     * Maps the pager's page to a list index, e.g. page 15004 with 3 images gives 2; it divides by
     * the list size, so the list must be set and non-empty whenever a pager is set.
     */
    public int getCurrentPosition(){
        return mViewPager != null ? (mViewPager.getCurrentItem() % imageList.size()) : -1;
    }
    /**
     * Clearing every pending message first keeps a single timer queued, so repeated start or
     * touch-up calls cannot make the banner advance several times per delay.
     */
    private void switchBanner(){
        if(handler!=null){
            //先移除所有消息，再发送
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(banner_switch_type, banner_switch_delay_time);
        }
    }
    public void startSwitchBanner(){
        if(handler!=null){
            switchBanner();
        }
    }
    /**
     * Removes only messages whose what equals banner_switch_type; a later startSwitchBanner queues
     * a fresh one.
     */
    public void stopSwitchBanner(){
        if(handler!=null) handler.removeMessages(banner_switch_type);
    }
    /**
     * Each start() runs this again; addOnPageChangeListener then adds one more listener, while the
     * touch listener and adapter are replaced.
     */
    private void initViewPager(){
        setViewPagerSwitchTime(mViewPager);//设置ViewPager切换时间
        setViewPagerTouchEvent();//设置触摸事件
        addViewPagerSwitchListener();//设置滑动监听事件
        initViewPagerAdapter();//初始化适配器
    }

    private void addViewPagerSwitchListener(){
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            // Reports the list index, not the page, e.g. page 15001 with 3 images reports 1.
            @Override
            public void onPageSelected(int position) {
                //切换回调接口
                if(imageList != null && onImageSwitchListener != null)
                    onImageSwitchListener.onImageSwitchListener(position%imageList.size());
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }
    private void initViewPagerAdapter(){
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages.
                return IMAGE_SIZE_RIDE_BASE * imageList.size();//轮播张数
            }
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Kept final so the click listener below reports this page's list index.
                final int currentPositionAll = position % imageList.size();
                // Each call inflates a new view and adds it to the container itself; destroyItem
                // removes that view again, and isViewFromObject relies on the view being the
                // returned key.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_imageview22, container, false);
                LinearLayout detail_iv_layout = (LinearLayout) inflate.findViewById(R.id.imageViewRootView);
                OvalImageView detail_iv = (OvalImageView)inflate.findViewById(R.id.imageView);
                if(isNeedPadding){
                    // 15 dp of horizontal padding on each side, converted to pixels, with the
                    // image stretched to fill the rest.
                    detail_iv_layout.setPadding(ScreenUtils.convertDpToPixelInt(mContext,15),0,ScreenUtils.convertDpToPixelInt(mContext,15),0);
                    detail_iv.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if(mCornerRadius != 0){
                    detail_iv.setCorner_all_radius(mCornerRadius);
                    detail_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.corners_bg_white_no_broder2));
                }
                //处理图片加载
                BmsgImageLoader.showImage(mContext,imageList.get(currentPositionAll)+"",detail_iv);
                container.addView(inflate);
                detail_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickBannerListener != null) {
                            onClickBannerListener.onClickBannerListener(currentPositionAll);
                        }
                    }
                });
                return inflate;
            }
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View)object);
            }
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
        // Starting in the middle lets the user swipe either way; 15000 % 3 is 0, so with 3 images
        // the first image shows first.
        mViewPager.setCurrentItem(IMAGE_SIZE_RIDE_BASE * imageList.size() / 2);//设置轮播中心点
    }
    private void setViewPagerTouchEvent(){
        //手指滑动时暂停自动切换，抬起后继续
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Auto-switching pauses while a finger is dragging and resumes on release.
                // Both ACTION_UP and ACTION_CANCEL restart the timer.
                switch (event.getAction()) {
                    //手指接触
                    case MotionEvent.ACTION_DOWN:
                        // A plain touch without movement leaves the pending switch in place.
                        break;
                    //手指滑动
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null) {
                            // Clears every pending message, so no switch happens until ACTION_UP
                            // or ACTION_CANCEL queues a new one.
                            handler.removeCallbacksAndMessages(null);
                        }
                        break;
                    //手指抬起
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        switchBanner();
                        break;
                }
                // Returning false lets the ViewPager still receive the touch and handle the swipe.
                return false;
            }
        });
    }
    /**
     * 控制viewPager切换的动画时间
     */
    public static void setViewPagerSwitchTime(ViewPager viewPager) {
        try {
            Field mField;
            // Replaces ViewPager's private mScroller by reflection with a BannerScroller whose
            // duration is set to 800; if the field cannot be found or set, the error is logged and
            // the pager keeps its own scroller.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(viewPager.getContext());
            mScroller.setDuration(800);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
    private void initMagicIndicator(){
        CircleNavigator circleNavigator = new CircleNavigator(mContext);
        // One dot per image, not per page.
        circleNavigator.setCircleCount(imageList.size());
        circleNavigator.setCircleColor(mMagicIndicatorColor);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(circleNavigator);
        BmsgViewPagerHelper.bind(mMagicIndicator,mViewPager);
    }
    public BmsgBanner setOnClickBannerListener(OnClickBannerListener onClickBannerListener) {
        this.onClickBannerListener = onClickBannerListener;
        return this;
    }
    public BmsgBanner setOnImageSwitchListener(OnImageSwitchListener onImageSwitchListener) {
        this.onImageSwitchListener = onImageSwitchListener;
        return this;
    }

    /**
     * Receives the list index of the tapped page.
     */
    public interface OnClickBannerListener {
        void onClickBannerListener(int position);
    }
    /**
     * Receives the list index of each newly selected page.
     */
    public interface OnImageSwitchListener {
        void onImageSwitchListener(int position);
    }
}
