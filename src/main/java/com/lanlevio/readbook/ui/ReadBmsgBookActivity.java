/*
 * Shows a book chapter by chapter as swipeable pages: the presenter fetches the catalog and then
 * one chapter's text, switchPage cuts that text into screen-sized pages held in oneList, and
 * ReadAdapter renders them in a ViewPager whose item count is Integer.MAX_VALUE. The current
 * chapter's pages always sit at pager positions 10 through 10 + oneList.size() - 1, so selecting
 * position 9 or 10 + oneList.size() steps to the neighbouring chapter and reloads it.
 * currentChapterPosition, currentPagePosition and the flags isIntoNextChapter, isLoadPre and
 * isNeedLocationCurrentPosition are shared by the page listener, the load callbacks and the error
 * callbacks, which roll a chapter step back when a load fails. A menu overlay added to the window
 * drives bookmarks, brightness, font size, background colour, night mode, sharing and chapter
 * navigation. The reading position and most settings are saved in shared preferences, the position
 * under keys prefixed with the book id.
 */
package com.lanlevio.readbook.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.base.NewChargeFragment;
import com.lanlevio.readbook.bean.BookMarkDaoEntity;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.lanlevio.readbook.contract.ReadBmsgBookContract;
import com.lanlevio.readbook.listenerinterface.GetBitmapListener;
import com.lanlevio.readbook.listenerinterface.QQShareResultCallBack;
import com.lanlevio.readbook.presenter.ReadBmsgBookPresenter;
import com.lanlevio.readbook.ui.activity.BookCoverActivity;
import com.lanlevio.readbook.ui.activity.CatalogActivity;
import com.lanlevio.readbook.ui.activity.CommentActivity;
import com.lanlevio.readbook.ui.activity.LoginActivity;
import com.lanlevio.readbook.ui.activity.RewardActivity;
import com.lanlevio.readbook.utils.AnimationUtils;
import com.lanlevio.readbook.utils.AppUtils;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.GlideImageLoader;
import com.lanlevio.readbook.utils.MessageEvent;
import com.lanlevio.readbook.utils.NetworkUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.ShareUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.BatteryView;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.ShareDialog;
import com.core.tool.image.ImageLoader;
import com.core.tool.net.BaseModel;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP view for the reader: the presenter calls back into the contract methods after each request,
 * and every menu control is routed through the single onClick switch below.
 */
public class ReadBmsgBookActivity extends MVPBaseActivity<ReadBmsgBookContract.Presenter, ReadBmsgBookContract.View> implements ReadBmsgBookContract.View, View.OnClickListener {

    /**
     * Bound by ButterKnife in init; every page turn, whether by swipe, tap zone, volume key or
     * seek bar, goes through setCurrentItem on this pager, which in turn fires onPageSelected.
     */
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private Unbinder unbinder;

    /**
     * Intent extra keys, shared by the startMe overloads, onNewIntent, init and
     * getBookCatalogSuccess.
     */
    public static String BOOK_ID = "bookId";
    public static String BOOK_NAME = "bookName";
    public static String SHARE_URL = "shareUrl";
    public static String BOOK_COVER_URL = "bookCoverUrl";
    public static String BOOK_AUTHOR="bookAuthor";
    public static String BOOK_Score="bookScore";
    public static String BOOK_Class="bookClass";
    public static String BOOK_Mark_Content="bookMarkContent";
    public static String BOOK_Site="bookSite";
    public static String BOOK_Site2="bookSite2";
    /** 跳到指定章节 */
    public static String JUMP_CHAPTER = "jumpChapter";
    /**
     * Read only in onNewIntent; a non-zero value is an absolute pager position, counted from 10,
     * not a page index.
     */
    public static String Page_Pisition = "pagePosition";
    /**
     * onNewIntent treats a missing value as true, so a new intent without this extra always jumps.
     */
    public static String IS_NEED_JUMP = "isNeedJump";
    public static String IS_BOOK_MARK = "isBookMark";
    /** 是否在书架 */
    public static String IS_In_BookShelf = "isInBookShelf";
    /**
     * Intercepts every finish, including those issued from the menu, the charge dialogs and a
     * failed load: if the launch intent does not mark the book as shelved, a dialog asks whether
     * to add it first. Both dialog paths set the extra to true before finishing again, so the
     * second call goes straight to super.finish.
     */
    @Override
    public void finish() {
        if (getIntent().getBooleanExtra(IS_In_BookShelf,false)){
            super.finish();
        }else {
            new AlertDialog.Builder(this)
                    .setTitle("是否加入书架")
                    .setPositiveButton(getResources().getString(R.string.addShelf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // When the user is not logged in, this check opens the login screen
                            // instead; the dialog closes and the reader stays open.
                            if (AppUtils.isLoginWithOpenLoginActivity(ReadBmsgBookActivity.this)){



                                // Posts event code 4 before the shelf request; the presenter
                                // answers through addShelfSuccess, which posts code 0 and closes
                                // the reader.
                                EventBus.getDefault().post(new MessageEvent(4));

                                getPresenter().addToBookShelf(SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getString("customerIdString", ""), mBookId);
                            }



                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.giveUp), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Giving up only marks the intent as shelved so that the repeated
                            // finish skips this dialog; nothing is stored.
                            getIntent().putExtra(IS_In_BookShelf,true);
                            finish();
                        }
                    })
                    .create()
                    .show();
        }
    }

    private SharedPreferencesUtils mSharedPreferences;

    /**
     * Launches the reader. A jumpChapter of 0 is not put in the intent, so chapter 0 cannot be
     * requested here; getBookCatalogSuccess then restores the saved position instead.
     */
    public static void startMe(Context context, String bookId, String bookName, String shareUrl, String bookCoverUrl,String bookAuthor,String bookScore,String bookClass,String bookSite,String bookSite2, int jumpChapter,boolean isInBookShelf) {
        Intent intent = new Intent(context, ReadBmsgBookActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(BOOK_NAME, bookName);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(BOOK_COVER_URL, bookCoverUrl);
        intent.putExtra(BOOK_AUTHOR, bookAuthor);
        intent.putExtra(BOOK_Score, bookScore);
        intent.putExtra(BOOK_Class, bookClass);
        intent.putExtra(BOOK_Site, bookSite);
        intent.putExtra(BOOK_Site2, bookSite2);
        intent.putExtra(IS_In_BookShelf, isInBookShelf);
        if (jumpChapter != 0) {
            intent.putExtra(JUMP_CHAPTER, jumpChapter);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the other overload but also stores IS_NEED_JUMP, which only onNewIntent reads when
     * the activity is already running.
     */
    public static void startMe(Context context, String bookId, String bookName, String shareUrl, String bookCoverUrl,String bookAuthor,String bookScore,String bookClass,String bookSite,String bookSite2, int jumpChapter, boolean isNeedJump,boolean isInBookShelf) {
        Intent intent = new Intent(context, ReadBmsgBookActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(BOOK_NAME, bookName);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(BOOK_COVER_URL, bookCoverUrl);
        intent.putExtra(BOOK_AUTHOR, bookAuthor);
        intent.putExtra(BOOK_Score, bookScore);
        intent.putExtra(BOOK_Class, bookClass);
        intent.putExtra(BOOK_Site, bookSite);
        intent.putExtra(BOOK_Site2, bookSite2);
        if (jumpChapter != 0) {
            intent.putExtra(JUMP_CHAPTER, jumpChapter);
        }
        intent.putExtra(IS_NEED_JUMP, isNeedJump);
        intent.putExtra(IS_In_BookShelf,isInBookShelf);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen is requested before delegating to the base onCreate; opening the menu later
        // clears this flag and closing it adds it back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ReadBmsgBookContract.Presenter createPresenter() {
        return new ReadBmsgBookPresenter();
    }

    /**
     * While the menu is hidden, volume up and down turn back and forward one page and return true,
     * so the key is consumed; reaching position 9 or one past the last page switches chapter
     * through onPageSelected. With the menu shown, keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (popView.getVisibility() == View.GONE) {
            switch (keyCode) {

                case KeyEvent.KEYCODE_VOLUME_UP:

                    mViewPager.setCurrentItem(currentPagePosition - 1);

                    return true;

                case KeyEvent.KEYCODE_VOLUME_DOWN:

                    mViewPager.setCurrentItem(currentPagePosition + 1);

                    return true;

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_read_bmsg_book;
    }

    /**
     * Order matters here: addPopView must run before any menu widget is touched
     * (contentTextSizeText, brightnessSeekBarPop, the swatches), and the draw size and text paint
     * must exist before any chapter is paginated.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // For two specific Build.BRAND values the generic notch check is replaced by a
        // brand-specific one, and isShowSystemTitle is cleared, which hides the page title row on
        // notched screens of those brands.
        hasNotch = ScreenUtils.hasNotchInScreen(this);
        switch (Build.BRAND)
        {
            case "OPPO":
                hasNotch = ScreenUtils.hasNotchInOppo(this);
                isShowSystemTitle = false;
                break;
            case "vivo":
                hasNotch = ScreenUtils.hasNotchInScreenAtVoio(this);
                isShowSystemTitle = false;
                break;
                default:break;
        }
        unbinder = ButterKnife.bind(this);
        // Clock format for the time drawn on each page when the page is built.
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh");

        addPopView();

        mSharedPreferences = SharedPreferencesUtils.getSharedPreferences(this);

        mBookId = getIntent().getStringExtra(BOOK_ID);
        mBookName = getIntent().getStringExtra(BOOK_NAME);
        mShareUrl = getIntent().getStringExtra(SHARE_URL);
        mBookCoverUrl = getIntent().getStringExtra(BOOK_COVER_URL);
        mBookAuthor = getIntent().getStringExtra(BOOK_AUTHOR);
        mBookScore = getIntent().getStringExtra(BOOK_Score);
        mBookClass = getIntent().getStringExtra(BOOK_Class);
        mBookSite = getIntent().getStringExtra(BOOK_Site);
        mBookSite2 = getIntent().getStringExtra(BOOK_Site2);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once; the receiver is unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);


        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mScreenHeight = ScreenUtils.getScreenHeight(this);
        // Text area used for pagination: screen width minus 20dp and height minus 60dp, e.g.
        // 1080x1920 px at density 3 gives 1020x1740 px.
        mDrawWidth = mScreenWidth - ScreenUtils.convertDpToPixelInt(this, 20);
        mDrawHeight = mScreenHeight - ScreenUtils.convertDpToPixelInt(this, 60);


        mReadAdapter = new ReadAdapter();


        // Default font size is 18sp converted to pixels; from here on the size is kept and changed
        // in raw pixels.
        mTextSize = ScreenUtils.sp2px(this, 18);

        // One-time step: on version code 3 the first run stores the 18sp default as fontSize,
        // replacing any size saved before, and sets the marker so it does not repeat.
        if (AppUtils.getVersionCode(this) == 3 && mSharedPreferences.getInt("IsFirstIntoVersion2", 0) == 0) {
            mSharedPreferences.setInt("IsFirstIntoVersion2", 1);
            mSharedPreferences.setInt("fontSize", mTextSize);
        }

        // The saved size wins from here on, and the menu shows the pixel value, not sp.
        mTextSize = mSharedPreferences.getInt("fontSize", mTextSize);
        contentTextSizeText.setText(mTextSize + "");


        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(mTextSize);


        // Loads this book's bookmarks before the page listener first compares pages against them.
        selectBookMark();

        // Cover-style turn: a page left of centre (position -1 to 0) moves with the scroll, while
        // a page to the right (0 to 1) is shifted by -position * width, cancelling its scroll so
        // it stays still underneath; with reverse drawing order the moving page is drawn on top.
        // Pages more than one width away are made transparent.
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                int pageWidth = page.getWidth();

                if (position < -1) {
                    page.setAlpha(0);
                } else if (position <= 0) {
                    page.setAlpha(1);
                    page.setTranslationX(0);
                    page.setScaleX(1);
                    page.setScaleY(1);
                } else if (position <= 1) {
                    page.setAlpha(1);
                    page.setTranslationX(-position * pageWidth);
                } else {
                    page.setAlpha(0);
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 9 and 10 + oneList.size() are the blank pages just outside the current
                // chapter, and landing on them loads a neighbour. Example: with 12 pages the
                // chapter spans 10 to 21, so selecting 22 calls intoNextChapter and selecting 9
                // calls intoPreChapter(true), which opens the previous chapter at its last page.
                currentPagePosition = position;
                if (currentChapterPosition == 0) {
                    if (position - 10 == oneList.size()) {
                        // 下一章
                        intoNextChapter();
                    } else if (position == 9) {
                        // 上一章
                        intoPreChapter(true);
                    }
                } else {
                    if (position - 10 == oneList.size()) {
                        intoNextChapter();
                    } else if (position == 9) {
                        intoPreChapter(true);
                    }
                }

                // Saves the reading position on every page change; getBookCatalogSuccess reads
                // these two keys back. The page value is the raw pager position, counted from 10.
                mSharedPreferences.setInt(mBookId + "bookChapterPosition", currentChapterPosition);
                mSharedPreferences.setInt(mBookId + "bookMarkPosition", currentPagePosition);
                // Updates the bookmark icon from this book's bookmarks: an entry matching both
                // chapter and pager position marks the page and remembers its key for deletion; an
                // entry in the same chapter on another page clears the mark; with no entry for
                // this chapter the icon and flag stay as they were.
                for (BookMarkDaoEntity bookMarkDaoEntity : mBookMarkEntities){
                    if (currentChapterPosition == bookMarkDaoEntity.getChapterPosition()){
                        if (position == bookMarkDaoEntity.getViewPagerPosition()){
                            bookMarkPop.setImageResource(R.drawable.yuedu_icon_jiashuqian_default);
                            currentPageIsHaveBookMark = true;
                            bookMarkKey = bookMarkDaoEntity.getId();
                            break;
                        }else {
                            bookMarkPop.setImageResource(R.drawable.yuedu_icon_shuqian);
                            currentPageIsHaveBookMark = false;
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });


        // A non-zero saved brightness is applied and mirrored on the seek bar; otherwise the
        // lookup is made with 50 as its default.
        if (mSharedPreferences.getInt("lightBookFlag", 0) != 0) {
            setBrightness(mSharedPreferences.getInt("lightBookFlag", mSharedPreferences.getInt("lightBookFlag", 0)));
            brightnessSeekBarPop.setProgress(mSharedPreferences.getInt("lightBookFlag", 0));
        }else {
            setBrightness(mSharedPreferences.getInt("lightBookFlag", 50));
            brightnessSeekBarPop.setProgress(mSharedPreferences.getInt("lightBookFlag", 50));
        }

        // Restores the highlighted swatch and bgColorIndex; pages take their colours from
        // bgColorIndex and the night flag when they are built.
        setContentBgColor(mSharedPreferences.getInt("contentBackgroundColor", 0));

    }

    private boolean hasNotch ;

    /**
     * Last brightness percentage, 0 to 100; it is saved only when the user lets go of the seek
     * bar.
     */
    private int mLight;
    private boolean isShowSystemTitle = true;
    /**
     * Text size in pixels; the menu buttons keep it between 20 and 90 in steps of 5.
     */
    private int mTextSize = 50;
    /**
     * Index into bgColorArray: 0 to 4 are the swatches and 5 is used by night mode; at index 0
     * pages draw a drawable rather than the array colour.
     */
    private int bgColorIndex ;
    private String[] bgColorArray = new String[]{"#efe1bb", "#feedef", "#6b7e82", "#cde9d1", "#897a67", "#333333"};
    private int mDrawWidth, mDrawHeight;
    private int mScreenWidth, mScreenHeight;
    private ReadAdapter mReadAdapter;
    private TextPaint mTextPaint;
    /**
     * Database key of the bookmark on the current page, used for deletion; only meaningful while
     * currentPageIsHaveBookMark is true.
     */
    private Long bookMarkKey;
    /**
     * Pager position, not a page index: page i of the current chapter lives at 10 + i, which
     * leaves position 9 free as the trigger for the previous chapter.
     */
    private int currentPagePosition = 10;
    private ArrayList<BookMarkDaoEntity> mBookMarkEntities;
    /**
     * Rebuilds the list by loading every stored bookmark and keeping those whose book id matches;
     * prefixing an empty string turns a null id into the text null instead of throwing.
     */
    private void selectBookMark(){

        mBookMarkEntities = new ArrayList<>();

        List<BookMarkDaoEntity> list = MyApp.getDao().loadAll(BookMarkDaoEntity.class);

        for (BookMarkDaoEntity bookMarkDaoEntity : list){

            if ((""+mBookId).equals(bookMarkDaoEntity.getBookId())){

                mBookMarkEntities.add(bookMarkDaoEntity);

            }
        }
    }
    /**
     * 切换背景色
     */
    private void setContentBgColor(int position) {

        // Only updates the swatch borders, bgColorIndex and the saved choice; callers rebuild the
        // adapter to repaint the pages. Indexes 3 and 4 highlight the views named bgColor4 and
        // bgColor5, as there is no bgColor3 view.
        bgColorIndex = position;
        bgColor0_pop.setBorderColor(getResources().getColor(R.color.touming));
        bgColor1_pop.setBorderColor(getResources().getColor(R.color.touming));
        bgColor2_pop.setBorderColor(getResources().getColor(R.color.touming));
        bgColor4_pop.setBorderColor(getResources().getColor(R.color.touming));
        bgColor5_pop.setBorderColor(getResources().getColor(R.color.touming));
        switch (position) {
            case 0:
                bgColor0_pop.setBorderColor(getResources().getColor(R.color.c_bd84ef));
                break;
            case 1:
                bgColor1_pop.setBorderColor(getResources().getColor(R.color.c_bd84ef));
                break;
            case 2:
                bgColor2_pop.setBorderColor(getResources().getColor(R.color.c_bd84ef));
                break;
            case 3:
                bgColor4_pop.setBorderColor(getResources().getColor(R.color.c_bd84ef));
                break;
            case 4:
                bgColor5_pop.setBorderColor(getResources().getColor(R.color.c_bd84ef));
                break;
        }
        mSharedPreferences.setInt("contentBackgroundColor", position);
    }

    /**
     * Decides whether the bookmark button deletes the current page's bookmark or inserts a new
     * one.
     */
    private boolean currentPageIsHaveBookMark;
    /**
     * Steps back one chapter. At chapter 0 the step is undone and the pager returns to position
     * 10. Swipes and tap or key turns pass true, so the loaded chapter opens at its last page; the
     * menu button passes false and the chapter opens at its first page.
     */
    private void intoPreChapter(boolean isPullUpRefresh) {
        isIntoNextChapter = false;
        currentChapterPosition--;
        if (currentChapterPosition < 0) {
            currentChapterPosition++;
            mViewPager.setCurrentItem(10);
        }else {
            if(isPullUpRefresh) {
                isLoadPre=true;
            }
            loadChapter();
        }
    }
    /**
     * Steps forward one chapter; past the last catalog entry the step is undone, the pager returns
     * to the last page, 10 + oneList.size() - 1, and a toast is shown. isIntoNextChapter tells the
     * failure handlers which way to roll back.
     */
    private void intoNextChapter() {
        isIntoNextChapter = true;
        currentChapterPosition++;
        if (currentChapterPosition >= mCatalogContentBean.articles.size()) {
            currentChapterPosition--;
            mViewPager.setCurrentItem(10 + oneList.size() - 1);
            ToastUtil.showToast(ReadBmsgBookActivity.this, "没有下一章了");

        }else {
            loadChapter();
        }
    }

    /**
     * 隐藏状态栏
     */

    private void dismissStatusBar() {

        // Puts back the fullscreen flag that opening the menu cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    
    /**
     * Only caches the level; each page reads it when built, so a page already on screen keeps the
     * value it was built with.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

                batteryLevel = intent.getIntExtra("level", 0);

            }

        }

    };

    // 电池电量
    private int batteryLevel;
    /**
     * Starts a new reading interval; onPause reports it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        startTime = System.currentTimeMillis();
    }
    /**
     * 打点
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Reports the reading interval from startTime to now against the current chapter id, only when
     * a customer id is stored and the catalog has articles. Any exception, such as an out-of-range
     * chapter index, is swallowed so pausing always completes.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);


        try {


            String customerIdStrings = SharedPreferencesUtils.getSharedPreferences(this).getString("customerIdString", "");


            if (!TextUtils.isEmpty(customerIdStrings) && mCatalogContentBean != null && mCatalogContentBean.articles != null && mCatalogContentBean.articles.size() != 0) {
                getPresenter().pushTimerRecordHandler(1, customerIdStrings, mBookId + "", mCatalogContentBean.articles.get(currentChapterPosition).chapterId + "", startTime + "", System.currentTimeMillis() + "");


            }
        } catch (Exception e) {

        }

    }

    /**
     * Full-screen overlay added to the window above the pager; its visibility is what onKeyDown
     * and the page tap handler check.
     */
    private View popView;
    // top ------------------
    private LinearLayout topView;

    private View centerView;
    // bt ---------------
    private View bottomView;

    private ImageView bookMarkPop;
    private ImageView nightPop;
    private LinearLayout settingContentPop;

    /**
     * The five background swatches; there is no bgColor3 view, so indexes 3 and 4 map to bgColor4
     * and bgColor5.
     */
    private CircleImageView bgColor0_pop;
    private CircleImageView bgColor1_pop;
    private CircleImageView bgColor2_pop;
    private CircleImageView bgColor4_pop;
    private CircleImageView bgColor5_pop;


    // 文字 ------------

    private TextView contentTextSizeText;



    private SeekBar brightnessSeekBarPop;
    private SeekBar pageProgressPop;


    /**
     * Inflates the menu overlay, wires its three regions and adds it to the window hidden. The
     * empty click listeners on the overlay, the top bar and the bottom bar make them consume taps
     * so those taps do not reach the pager below.
     */
    private void addPopView() {

        popView = LayoutInflater.from(this).inflate(R.layout.read_pop_top, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // top ------------------
        topView = popView.findViewById(R.id.topView);
        // Pads the top bar by the system status bar height when the platform dimension is found;
        // an id of 0 means it was not found, and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)  {
            int result = getResources().getDimensionPixelSize(resourceId);
            topView.setPadding(0,result,0,0);
        }

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });






        // 中间部分 -----------------------------

        centerView = popView.findViewById(R.id.centerView);
        // Tapping the open middle area closes the menu with an animation, hiding whichever lower
        // panel is visible: the bottom bar, or otherwise the settings panel.
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissStatusBar();

                topView.clearAnimation();
                bottomView.clearAnimation();

                if (bottomView.getVisibility() == View.VISIBLE) {

                    AnimationUtils.dimissReadBookPopAnimation(topView, bottomView, popView);

                } else {

                    AnimationUtils.dimissReadBookPopAnimation(topView, settingContentPop, popView);

                }

            }
        });








        // bt ---------------
        bottomView = popView.findViewById(R.id.bottomView);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewByPop();




        popView.setVisibility(View.GONE);

        // Added at match-parent size on top of the activity content; addContentView adds to the
        // window without replacing the existing layout.
        getWindow().addContentView(popView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 顺带着把点击事件也处理了
     */
    private void findViewByPop() {

        // Called from addPopView only, which must run before init reads contentTextSizeText, the
        // brightness seek bar or the swatches.
        ImageView finish_pop = popView.findViewById(R.id.finish_pop);



        ImageView bookMark_reward = popView.findViewById(R.id.bookMark_reward);
        ImageView bookMark_commend = popView.findViewById(R.id.bookMark_commend);
        bookMarkPop = popView.findViewById(R.id.bookMark_pop);

        ImageView bookMark_share = popView.findViewById(R.id.bookMark_share);
        ImageView catalog_pop = popView.findViewById(R.id.catalog_pop);
        nightPop = popView.findViewById(R.id.night_pop);

        ImageView setting_pop = popView.findViewById(R.id.setting_pop);
        settingContentPop = popView.findViewById(R.id.setting_content_pop);




        bgColor0_pop = popView.findViewById(R.id.bgColor0_pop);
        bgColor1_pop = popView.findViewById(R.id.bgColor1_pop);
        bgColor2_pop = popView.findViewById(R.id.bgColor2_pop);
        bgColor4_pop = popView.findViewById(R.id.bgColor4_pop);
        bgColor5_pop = popView.findViewById(R.id.bgColor5_pop);







        // 详情页
        ImageView bookDetailImageView = popView.findViewById(R.id.bookDetail);
        bookDetailImageView.setOnClickListener(this);




        contentTextSizeText = popView.findViewById(R.id.contentTextSizeText);
        ImageView testSizeReducePop = popView.findViewById(R.id.testSizeReduce_pop);
        ImageView testSizeAddPop = popView.findViewById(R.id.testSizeAdd_pop);
        TextView preChapterPop = popView.findViewById(R.id.preChapter_pop);
        TextView nextChapterPop = popView.findViewById(R.id.nextChapter_pop);




        brightnessSeekBarPop = popView.findViewById(R.id.brightness_seekBar_pop);
        brightnessSeekBarPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Applies brightness live while dragging, and also when init sets the progress, but saves
        // it only when the drag ends.
        brightnessSeekBarPop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mLight = seekBar.getProgress();
                setBrightness(mLight);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                mSharedPreferences.setInt("lightBookFlag", mLight);
            }
        });



        TextView progressTextView = popView.findViewById(R.id.progressTextView_pop);
        pageProgressPop = popView.findViewById(R.id.seekBar_pop);
        pageProgressPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Maps 0 to 100 progress to a page of the current chapter: e.g. 20 pages at progress 50
        // gives page 10, shown at position 20; progress 100 would give 20, which is clamped to 19.
        // When isNeedUpdatePageBySeekBar is false the callback only re-arms the flag, so the
        // setProgress made when the menu opens does not move the page.
        pageProgressPop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (isNeedUpdatePageBySeekBar) {

                    int positionProgress = (int) (oneList.size() * seekBar.getProgress() * 0.01);
                    if (positionProgress == oneList.size()) {
                        positionProgress = oneList.size() - 1;
                    }

                    mViewPager.setCurrentItem(positionProgress + 10);

                }else {

                    isNeedUpdatePageBySeekBar = true;

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Releasing the thumb hides the overlay at once, without the closing animation and
                // without re-applying fullscreen.
                popView.setVisibility(View.GONE);

            }
        });


        preChapterPop.setOnClickListener(this);
        nextChapterPop.setOnClickListener(this);

        testSizeReducePop.setOnClickListener(this);
        testSizeAddPop.setOnClickListener(this);

        bgColor0_pop.setOnClickListener(this);
        bgColor1_pop.setOnClickListener(this);
        bgColor2_pop.setOnClickListener(this);
        bgColor4_pop.setOnClickListener(this);
        bgColor5_pop.setOnClickListener(this);

        finish_pop.setOnClickListener(this);
        bookMark_reward.setOnClickListener(this);
        bookMark_commend.setOnClickListener(this);
        bookMarkPop.setOnClickListener(this);
        bookMark_share.setOnClickListener(this);
        catalog_pop.setOnClickListener(this);
        nightPop.setOnClickListener(this);
        setting_pop.setOnClickListener(this);


    }

    private boolean isNeedUpdatePageBySeekBar;

    /**
     * Sets window brightness from a percentage rounded to one decimal: e.g. 47 becomes 0.47, is
     * formatted as .5 and parsed to 0.5. US symbols keep a dot as the decimal separator, so
     * Float.valueOf can parse the text under any device locale.
     */
    public void setBrightness(int percent) {
        mLight = percent;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = Float.valueOf(new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US)).format(percent * 0.01)).floatValue();
        window.setAttributes(layoutParams);
    }
    /**
     * A new adapter is needed because pages already built keep their old colours; the current
     * position is set again afterwards, and mReadAdapter is left as it was.
     */
    private void updateAdapter() {
        mViewPager.setAdapter(new ReadAdapter());
        mViewPager.setCurrentItem(currentPagePosition);
    }

    /**
     * Hides the overlay and both lower panels at once, without animation, and restores fullscreen.
     */
    private void dismissPopSetting() {
        dismissStatusBar();
        popView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        settingContentPop.setVisibility(View.GONE);
    }

    /**
     * Single handler for every menu control registered in findViewByPop and for the book detail
     * button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Picking any swatch also leaves night mode by clearing the saved flag; the mapping is
            // bgColor0 to 2 on indexes 0 to 2, then bgColor4 to 3 and bgColor5 to 4.
            case R.id.bgColor0_pop:
                nightPop.setImageResource(R.drawable.dianjiye_icon_night);
                bgColorIndex = 0;
                mSharedPreferences.setInt(Constant.isNight, 0);
                setContentBgColor(bgColorIndex);
                updateAdapter();
                break;

            case R.id.bgColor1_pop:
                nightPop.setImageResource(R.drawable.dianjiye_icon_night);
                bgColorIndex = 1;
                mSharedPreferences.setInt(Constant.isNight, 0);
                setContentBgColor(bgColorIndex);
                updateAdapter();
                break;

            case R.id.bgColor2_pop:
                nightPop.setImageResource(R.drawable.dianjiye_icon_night);
                bgColorIndex = 2;
                mSharedPreferences.setInt(Constant.isNight, 0);
                setContentBgColor(bgColorIndex);
                updateAdapter();
                break;
            case R.id.bgColor4_pop:
                nightPop.setImageResource(R.drawable.dianjiye_icon_night);
                bgColorIndex = 3;
                mSharedPreferences.setInt(Constant.isNight, 0);
                setContentBgColor(bgColorIndex);
                updateAdapter();
                break;
            case R.id.bgColor5_pop:
                nightPop.setImageResource(R.drawable.dianjiye_icon_night);
                bgColorIndex = 4;
                mSharedPreferences.setInt(Constant.isNight, 0);
                setContentBgColor(bgColorIndex);
                updateAdapter();
                break;

            case R.id.finish_pop:
                dismissPopSetting();
                finish();
                break;

            case R.id.bookMark_reward:
                dismissPopSetting();

                // Returns when not logged in; the check itself opens the login screen.
                if (!AppUtils.isLoginWithOpenLoginActivity(ReadBmsgBookActivity.this)) {
                    return;
                }



                RewardActivity.startMe(ReadBmsgBookActivity.this, mBookId);
                break;

            case R.id.bookMark_commend:
                dismissPopSetting();
                CommentActivity.startMe(ReadBmsgBookActivity.this, mBookId + "");
                break;

            // Toggles a bookmark on the current pager position. A new one stores the chapter, the
            // pager position counted from 10, the first 10 characters of the page text (empty on
            // the blank cover slot of chapter 0), a timestamp and the book id; insert returns the
            // key later used for deletion.
            case R.id.bookMark_pop:

                if (currentPageIsHaveBookMark){
                    MyApp.getDao().getBookMarkDaoEntityDao().deleteByKey(bookMarkKey);
                    currentPageIsHaveBookMark = false;
                    bookMarkPop.setImageResource(R.drawable.dianjiye_icon_shuqian);
                    ToastUtil.showToast(ReadBmsgBookActivity.this, getString(R.string.reduceBookMarkSuccess));
                }else {
                    String bookMarkContent = "";
                    if(!TextUtils.isEmpty(oneList.get(currentPagePosition - 10))) {
                        bookMarkContent = oneList.get(currentPagePosition - 10);
                        if (bookMarkContent.length() > 10){
                            bookMarkContent = bookMarkContent.substring(0,10);
                        }
                    }
                    bookMarkKey = MyApp.getDao().insert(new BookMarkDaoEntity(null, currentChapterPosition, currentPagePosition, bookMarkContent, System.currentTimeMillis(), mBookId));
                    currentPageIsHaveBookMark = true;

                    bookMarkPop.setImageResource(R.drawable.yuedu_icon_jiashuqian_default);
                    ToastUtil.showToast(ReadBmsgBookActivity.this, getString(R.string.addBookMarkSuccess));

                }
                // Reloads the list so the next onPageSelected compares against the change.
                selectBookMark();

                break;

            case R.id.bookMark_share:
                dismissPopSetting();
                shareBook();
                break;

            case R.id.catalog_pop:
                dismissPopSetting();
                CatalogActivity.startMe(ReadBmsgBookActivity.this, mBookId, mBookName, currentChapterPosition);
                break;

            case R.id.night_pop:
                dismissPopSetting();
                // Night mode toggles on the saved flag, not on bgColorIndex.
                if (mSharedPreferences.getInt(Constant.isNight, 0) == 0) {
                    setNightMode(true);
                } else {
                    setNightMode(false);
                }
                break;

            // Swaps the bottom bar for the settings panel; the overlay stays open.
            case R.id.setting_pop:
                bottomView.setVisibility(View.GONE);
                settingContentPop.setVisibility(View.VISIBLE);
                break;
            case R.id.bookDetail:
                BookCoverActivity.startMe(ReadBmsgBookActivity.this,mBookId);
                break;
            // Grows the size by 5 px up to 90. Past the limit the value is clamped and the method
            // returns, so nothing is reloaded. Otherwise the chapter is loaded again and
            // repaginated, aiming for the same pager position; if the new page count no longer
            // reaches it, getChapterContentSuccess falls back to position 10.
            case R.id.testSizeAdd_pop:
                mTextSize += 5;
                if (mTextSize > 90) {
                    mTextSize = 90;
                    ToastUtil.showToast(ReadBmsgBookActivity.this, getResources().getString(R.string.textSizeMaxToast));
                    return;
                }
                mSharedPreferences.setInt("fontSize", mTextSize);

                mTextPaint.setTextSize(mTextSize);

                contentTextSizeText.setText(mTextSize + "");

                isNeedLocationCurrentPosition = true;
                loadChapter();

                break;
            // Mirror of the add case with a floor of 20 px; online, this too requests the chapter
            // from the presenter again before repaginating.
            case R.id.testSizeReduce_pop:

                mTextSize -= 5;
                if (mTextSize < 20) {
                    mTextSize = 20;
                    ToastUtil.showToast(ReadBmsgBookActivity.this, getResources().getString(R.string.textSizeMinToast));
                    return;
                }
                mSharedPreferences.setInt("fontSize", mTextSize);
                contentTextSizeText.setText(mTextSize + "");
                mTextPaint.setTextSize(mTextSize);

                isNeedLocationCurrentPosition = true;
                loadChapter();

                break;

            // Both menu chapter buttons open the target chapter at its first page, since
            // intoPreChapter receives false and isLoadPre stays unset.
            case R.id.preChapter_pop:
                dismissPopSetting();
                intoPreChapter(false);
                break;

            case R.id.nextChapter_pop:
                dismissPopSetting();
                intoNextChapter();
                break;


        }

    }

    /**
     * Turning night on forces index 5 and sets the saved flag; turning it off restores the saved
     * swatch index and clears the flag. Either way the pages are rebuilt with the new colours.
     */
    private void setNightMode(boolean flag) {

        if (flag) {
            nightPop.setImageResource(R.drawable.icon_sun_mode);
            bgColorIndex = 5;
            mSharedPreferences.setInt(Constant.isNight, 1);
        } else {
            nightPop.setImageResource(R.drawable.yuedu_icon_yejian);
            bgColorIndex = mSharedPreferences.getInt("contentBackgroundColor", 0);
            mSharedPreferences.setInt(Constant.isNight, 0);
        }

        updateAdapter();

    }

    /**
     * Undoes the receiver registration and the ButterKnife binding made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {

            unregisterReceiver(mReceiver);

        }

        unbinder.unbind();

    }

    /**
     * Handles a relaunch while the activity is running. The chapter index comes from JUMP_CHAPTER,
     * 0 if absent; a non-zero page position is restored after loading, otherwise the chapter opens
     * at position 10. setIntent is not called, so getIntent, and with it the shelf flag, still
     * reflects the first launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(IS_NEED_JUMP, true)){
            currentChapterPosition = intent.getIntExtra(JUMP_CHAPTER, 0);
            int position = intent.getIntExtra(Page_Pisition, 0);
            if (position != 0) {
                isNeedLocationCurrentPosition = true;
                currentPagePosition = position;
            }
            loadChapter();
        }
    }

    /**
     * Loads the catalog: online with page 1 and Integer.MAX_VALUE as the page size so one request
     * returns every chapter; offline from the object stored under the book id, or only a toast
     * when none is stored, leaving nothing to read.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        if (NetworkUtils.isNetworkConnected(ReadBmsgBookActivity.this)){

            getPresenter().getBookCatalogData(SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getString("customerIdString", ""),mBookId, 1, Integer.MAX_VALUE);
        }else {
            if (SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getObject(mBookId + "") == null){
                ToastUtil.showToast(ReadBmsgBookActivity.this,getResources().getString(R.string.getDataFailCheckNetwork));
            }else {
                getBookCatalogSuccess((CatalogContentBean) SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getObject(mBookId + ""));
            }
        }

    }

    /**
     * Index into mCatalogContentBean.articles; the step helpers change it before loading, and the
     * failure callbacks move it back.
     */
    private int currentChapterPosition;

    private CatalogContentBean mCatalogContentBean;
    /**
     * A non-zero JUMP_CHAPTER opens that chapter at its first page; otherwise the chapter and
     * pager position saved by onPageSelected are restored, with 10 as the default page position.
     */
    @Override
    public void getBookCatalogSuccess(CatalogContentBean bookCatalogResponse) {

        mCatalogContentBean = bookCatalogResponse;
        currentChapterPosition = 0;
        if (getIntent().getIntExtra(JUMP_CHAPTER, 0) != 0){
            currentChapterPosition = getIntent().getIntExtra(JUMP_CHAPTER, 0);
        }else {
            isNeedLocationCurrentPosition = true;
            currentChapterPosition = mSharedPreferences.getInt(mBookId + "bookChapterPosition", 0);
            currentPagePosition = mSharedPreferences.getInt(mBookId + "bookMarkPosition", 10);
        }
        loadChapter();
    }

    /**
     * Online, the index is clamped into the catalog and the presenter fetches that chapter; an
     * empty catalog clamps to -1, and the reader then shows a toast and finishes. Offline, the
     * chapter file written by sdCache is read and passed straight to getChapterContentSuccess.
     */
    private void loadChapter(){
        if (NetworkUtils.isNetworkConnected(ReadBmsgBookActivity.this)){

            if (currentChapterPosition < 0){
                currentChapterPosition = 0;
            }else if (currentChapterPosition >= mCatalogContentBean.articles.size()){
                currentChapterPosition = mCatalogContentBean.articles.size() -1;
            }

            if (currentChapterPosition < 0){
                ToastUtil.showToast(this,getResources().getString(R.string.newWorkErrorPleaseRetry));
                finish();
            }else {
                // The request uses the catalog's chapterId, not the index; the answer arrives in
                // getChapterContentSuccess, getDataException or getDataError.
                getPresenter().getChapterContent(SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getString("customerIdString", ""),mBookId, "" + mCatalogContentBean.articles.get(currentChapterPosition).chapterId);
            }
        } else {
            // Offline there is no clamping, so the index must already point into the catalog.
            final File file = new File(FileUtils.getBookPath(ReadBmsgBookActivity.this,mBookName,mCatalogContentBean.articles.get(currentChapterPosition).chapterId));
            if (file.exists()){

                ReadBookLoadNextChapterContentBean readBookLoadNextChapterBean = new ReadBookLoadNextChapterContentBean();
                readBookLoadNextChapterBean.chapter = new ReadBookLoadNextChapterContentBean.ChapterBean();
                readBookLoadNextChapterBean.chapter.articleContent = FileUtils.readToString(file);
                getChapterContentSuccess(readBookLoadNextChapterBean);
            }else {
                // 无网络且无缓存时，退回原页并提示
                isLoadPre = false;
                // Undoes the chapter step and returns the pager to the edge it left: after a
                // backward step, position 10 of the chapter still loaded; after a forward step,
                // its last page, 10 + oneList.size() - 1, because oneList still holds that
                // chapter.
                if (!isIntoNextChapter) {
                    currentChapterPosition++;
                    currentPagePosition = 10;
                } else {
                    currentChapterPosition--;
                    currentPagePosition = 10 + oneList.size() - 1;
                }
                mViewPager.setCurrentItem(currentPagePosition);

                ToastUtil.showToast(ReadBmsgBookActivity.this,getResources().getString(R.string.getDataFailCheckNetwork));
            }
        }
    }
    /**
     * Direction of the last chapter step; the failure handlers and subscribeSuccess use it to undo
     * or redo that step.
     */
    private boolean isIntoNextChapter = true;
    /**
     * Called after a chapter is bought. getDataException has already rolled the chapter back, so
     * this repeats the step and reloads; a backward step sets isLoadPre so the bought chapter
     * opens at its last page.
     */
    @Override
    public void subscribeSuccess() {

        if (isIntoNextChapter) {
            currentChapterPosition++;
        } else {
            isLoadPre = true;
            currentChapterPosition--;
        }
        loadChapter();
    }
    /**
     * True until any chapter content arrives; while it is true, dismissing a charge dialog
     * finishes the reader, as no chapter is loaded behind the dialog.
     */
    private boolean cancleShouFeiDialogNeedFinish = true;
    /**
     * One-shot flag: the next loaded chapter opens at its last page.
     */
    private boolean isLoadPre;

    private ReadBookLoadNextChapterContentBean mReadBookLoadNextChapterBean;

    /**
     * Caches the raw text, trims a trailing break-and-indent run, repaginates and replaces the
     * adapter, then picks the start page: the last page when isLoadPre is set, the saved position
     * when isNeedLocationCurrentPosition is set and it is still in range, otherwise position 10.
     * Each flag is cleared once used.
     */
    @Override
    public void getChapterContentSuccess(ReadBookLoadNextChapterContentBean readBookLoadNextChapterBean) {

        cancleShouFeiDialogNeedFinish = false;
        mReadBookLoadNextChapterBean = readBookLoadNextChapterBean;

        sdCache(readBookLoadNextChapterBean);
        // When the text ends with a line break followed by full-width indentation, everything from
        // the last line break on is cut. The cached file keeps the untrimmed text, since sdCache
        // ran first.
        if (!readBookLoadNextChapterBean.chapter.articleContent.endsWith("\r\n　　　")){

        }else {
            int index = readBookLoadNextChapterBean.chapter.articleContent.lastIndexOf("\r\n");
            if (index == -1){

            }else {
                readBookLoadNextChapterBean.chapter.articleContent = readBookLoadNextChapterBean.chapter.articleContent.substring(0,index);
            }
        }
        switchPage(readBookLoadNextChapterBean.chapter.articleContent);

        mReadAdapter = new ReadAdapter();
        mViewPager.setAdapter(mReadAdapter);

        if (isLoadPre) {

            isLoadPre = false;

            mViewPager.setCurrentItem(oneList.size() + 10-1);

        } else if (isNeedLocationCurrentPosition) {

            isNeedLocationCurrentPosition = false;

            // Example: a saved position 25 with only 12 pages, spanning 10 to 21, is out of range,
            // so the pager goes to 10.
            if (currentPagePosition - 10 < oneList.size() && currentPagePosition >= 0){
                mViewPager.setCurrentItem(currentPagePosition);
            }else {
                mViewPager.setCurrentItem(10);
            }

        } else {

            mViewPager.setCurrentItem(10);

        }


    }

    /**
     * Writes the chapter text to its per-book file only when no file exists yet, so a cached
     * chapter is never rewritten. A createNewFile failure is printed and the write is still
     * attempted.
     */
    private void sdCache(ReadBookLoadNextChapterContentBean readBookLoadNextChapterBean){
        // 保存此章内容
        File file = new File(FileUtils.getBookPath(ReadBmsgBookActivity.this,mBookName,mCatalogContentBean.articles.get(currentChapterPosition).chapterId));
        if (!file.exists()) {

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileUtils.addTxtToFileBuffered(file, readBookLoadNextChapterBean.chapter.articleContent);

        }
    }

    private String mBookId;
    private String mBookCoverUrl;
    private String mBookAuthor;
    private String mBookScore;
    private String mBookClass;
    private String mBookSite;
    private String mBookSite2;
    private String mBookName;

    private String mShareUrl;
    /**
     * One-shot flag: the next loaded chapter should reopen at currentPagePosition instead of its
     * first page.
     */
    private boolean isNeedLocationCurrentPosition;
    private SimpleDateFormat mSimpleDateFormat;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Posts event code 0, marks the intent as shelved so finish no longer prompts, and closes the
     * reader.
     */
    @Override
    public void addShelfSuccess(CatalogContentBean bookShelfBean) {

        EventBus.getDefault().post(new MessageEvent(0));
        getIntent().putExtra(IS_In_BookShelf,true);
        finish();

    }

    private SimpleDateFormat mSimpleDateFormat2;
    /**
     * Pager adapter over oneList whose count is Integer.MAX_VALUE, so the pager never stops at an
     * edge by itself; chapter boundaries are handled by onPageSelected.
     */
    class ReadAdapter extends PagerAdapter {

        /**
         * Touch-down point shared by every page this adapter builds; the touch-up handler compares
         * it with the up point.
         */
        private float downX, downY;
        private int position;

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Builds either the cover page or a text page. For chapter 0, position 10 is the cover
         * slot, matching the empty first entry that switchPage adds, so that chapter's text starts
         * at position 11.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            this.position = position;

            if (currentChapterPosition == 0 && position == 10){
                View view = LayoutInflater.from(ReadBmsgBookActivity.this).inflate(R.layout.fragment_book_cover_copyright, container, false);

                ImageView backImageView = view.findViewById(R.id.backImageView);
                ImageView bookCoverImageView = view.findViewById(R.id.bookCover);
                TextView bookNameTextView = view.findViewById(R.id.bookNameTextView);
                TextView authorTextView = view.findViewById(R.id.authorTextView);
                TextView scoreTextView = view.findViewById(R.id.scoreTextView);
                TextView classTextView = view.findViewById(R.id.classTextView);
                TextView siteTextView = view.findViewById(R.id.copyrightTextView);
                TextView siteTextView2 = view.findViewById(R.id.copyrightTextView2);
                // Tapping anywhere on the cover advances one page.
                view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(currentPagePosition+1);
                    }
                });
                GlideImageLoader.showGaussFuzzy(mBookCoverUrl + "",backImageView);
                ImageLoader.get().display(ReadBmsgBookActivity.this,bookCoverImageView,mBookCoverUrl + "");
                bookNameTextView.setText(mBookName + "");
                authorTextView.setText(mBookAuthor + "");
                scoreTextView.setText(mBookScore+"分");
                classTextView.setText(mBookClass + "");
                siteTextView.setText(mBookSite + "");
                siteTextView2.setText(mBookSite2 + "");

                container.addView(view);
                return view;
            }

            View view = LayoutInflater.from(ReadBmsgBookActivity.this).inflate(R.layout.item_read, container, false);
            RelativeLayout contentRl = view.findViewById(R.id.contentRl);
            // One specific model of one brand gets top padding equal to the status bar height;
            // every other device gets no padding.
            if (Build.BRAND.equals("OPPO")){
                if (Build.MODEL.equals("PACM00")){
                    contentRl.setPadding(0,ScreenUtils.getStatusBarHeight(ReadBmsgBookActivity.this),0,0);
                }else {
                    contentRl.setPadding(0,0,0,0);

                }
            }else {
                contentRl.setPadding(0,0,0,0);
            }
            LinearLayout rootView = view.findViewById(R.id.rootView);
            // Index 0 uses a drawable and the other indexes their array colour; night mode below
            // overrides this background.
            if (bgColorIndex == 0) {

                rootView.setBackground(getResources().getDrawable(R.drawable.background));

            } else {
                rootView.setBackgroundColor(Color.parseColor(bgColorArray[bgColorIndex]));
            }

            LinearLayout titleLayout = view.findViewById(R.id.titleLayout);
            // The title row is hidden only on notched screens of the brands that cleared
            // isShowSystemTitle in init.
            if (hasNotch){
                if (isShowSystemTitle){
                    titleLayout.setVisibility(View.VISIBLE);
                }else {
                    titleLayout.setVisibility(View.GONE);
                }
            }else {
                titleLayout.setVisibility(View.VISIBLE);
            }
            BatteryView batteryView = view.findViewById(R.id.batteryView);

            batteryView.setLevel(batteryLevel);

            TextView contentTextView = view.findViewById(R.id.text);
            TextView chapterName = view.findViewById(R.id.chapterName);
            TextView chapterNameContent = view.findViewById(R.id.chapterNameContent);
            TextView bookName = view.findViewById(R.id.bookName);
            TextView progressTextView = view.findViewById(R.id.progressTextView);
            TextView time = view.findViewById(R.id.time);
            time.setText(mSimpleDateFormat.format(System.currentTimeMillis()));
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            if (mSharedPreferences.getInt(Constant.isNight, 0) == 1) {
                // 夜间模式
                rootView.setBackgroundColor(Color.parseColor(bgColorArray[5]));

                contentTextView.setTextColor(Color.parseColor("#55FFFFFF"));
                chapterNameContent.setTextColor(Color.parseColor("#55FFFFFF"));
            } else {
                if (bgColorIndex == 2) {
                    contentTextView.setTextColor(Color.parseColor("#c2c2c2"));
                    chapterNameContent.setTextColor(Color.parseColor("#c2c2c2"));
                } else if (bgColorIndex == 4) {
                    contentTextView.setTextColor(Color.parseColor("#e6deaa"));
                    chapterNameContent.setTextColor(Color.parseColor("#e6deaa"));
                } else {
                    contentTextView.setTextColor(Color.parseColor("#333333"));
                    chapterNameContent.setTextColor(Color.parseColor("#333333"));
                }
            }

            // The small chapter name shows on every page; the large heading shows only on the
            // chapter's first text page, position 11 in chapter 0 and 10 otherwise.
            chapterName.setText(mCatalogContentBean.articles.get(currentChapterPosition).articleName);
            if (currentChapterPosition == 0) {
                if (position == 11) {
                    chapterNameContent.setVisibility(View.VISIBLE);
                    chapterNameContent.setText(mCatalogContentBean.articles.get(currentChapterPosition).articleName);
                } else {
                    chapterNameContent.setVisibility(View.GONE);
                }
            } else {
                if (position == 10) {
                    chapterNameContent.setVisibility(View.VISIBLE);
                    chapterNameContent.setText(mCatalogContentBean.articles.get(currentChapterPosition).articleName);
                } else {
                    chapterNameContent.setVisibility(View.GONE);
                }
            }
            // Positions outside the chapter, such as 9 and 10 + oneList.size(), are built with
            // empty text.
            contentTextView.setText(((position - 10) < oneList.size() && (position - 10) >= 0)?oneList.get(position - 10):"");
            bookName.setText("《" + mBookName + "》");




            // Progress counts text pages only. Example: chapter 0 with six entries (cover slot
            // plus 5 pages) shows 1/5 at position 11, and another chapter of 5 pages shows 1/5 at
            // position 10.
            if (currentChapterPosition == 0) {
                progressTextView.setText((position - 10) + "/" + (oneList.size() - 1));
            } else {
                progressTextView.setText((position - 10 + 1) + "/" + oneList.size());
            }

            container.addView(view);

            // Tap zones in quarters of the screen. When both down and up fall in the central half
            // on each axis, the menu opens. Otherwise the down point decides: the left half of the
            // top or bottom quarter, or the left quarter of the middle band, turns back, and the
            // mirrored right regions turn forward. Example at 1080x1920: a down at (200, 1000)
            // lies in the middle band left of 270, so it goes back a page.
            contentTextView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        downX = event.getRawX();
                        downY = event.getRawY();

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        if ((upX > mScreenWidth / 4 && upX < mScreenWidth * 3 / 4) && (upY > mScreenHeight / 4 && upY < mScreenHeight * 3 / 4) && (downX > mScreenWidth / 4 && downX < mScreenWidth * 3 / 4) && (downY > mScreenHeight / 4 && downY < mScreenHeight * 3 / 4)) {
                            if (popView.getVisibility() == View.GONE) {

                                popView.setVisibility(View.VISIBLE);
                                bottomView.setVisibility(View.VISIBLE);
                                // Page progress as a percentage, e.g. position 15 in a 20-page
                                // chapter gives 25. The flag is cleared first so the seek bar
                                // callback this triggers does not turn the page.
                                float progress = (float) (currentPagePosition - 10) / (float) oneList.size() * 100;
                                isNeedUpdatePageBySeekBar = false;
                                pageProgressPop.setProgress((int) (progress));
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                AnimationUtils.startReadBookPopAnimation(topView, bottomView);

                            }
                        } else if ((downY < mScreenHeight / 4 && downX < mScreenWidth / 2)
                                || (downY > mScreenHeight / 4 && downY < mScreenHeight * 3 / 4 && downX < mScreenWidth / 4)
                                || (downY > mScreenHeight * 3 / 4 && downX < mScreenWidth / 2)) {

                            mViewPager.setCurrentItem(currentPagePosition - 1);

                        } else if ((downY < mScreenHeight / 4 && downX > mScreenWidth / 2)
                                || (downY > mScreenHeight / 4 && downY < mScreenHeight * 3 / 4 && downX > mScreenWidth * 3 / 4)
                                || (downY > mScreenHeight * 3 / 4 && downX > mScreenWidth / 2)) {

                            mViewPager.setCurrentItem(currentPagePosition + 1);

                        }
                    }


                    // Consumes every event so this listener always receives the full down and up
                    // sequence.
                    return true;
                }
            });

            return view;

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void switchPage(String content) {
        int startIndex = 0;
        oneList.clear();
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            if (i == 0) {
                StaticLayout staticLayout = new StaticLayout(content, mTextPaint, mDrawWidth, Layout.Alignment.ALIGN_NORMAL, 1.8f, 0, false);
                int lineEnd = staticLayout.getLineEnd(staticLayout.getLineForVertical(mDrawHeight - staticLayout.getHeight() / staticLayout.getLineCount()));
                startIndex = lineEnd;
                oneList.add(content.substring(0, lineEnd));
            } else {
                StaticLayout staticLayout = new StaticLayout(content.substring(startIndex, content.length()), mTextPaint, mDrawWidth, Layout.Alignment.ALIGN_NORMAL, 1.8f, 0, false);
                int lineEnd = staticLayout.getLineEnd(staticLayout.getLineForVertical(mDrawHeight - staticLayout.getHeight() / staticLayout.getLineCount()));
                startIndex += lineEnd;
                oneList.add(content.substring(startIndex - lineEnd, startIndex));
            }
            if (startIndex >= content.length()) {
                break;
            }
        }

        // Chapter 0 gets an empty first entry so its text pages start one position after the cover
        // at 10.
        if (currentChapterPosition == 0) {
            oneList.add(0, "");
        }
    }

    /**
     * Pages of the loaded chapter only; entry i is shown at pager position 10 + i.
     */
    private List<String> oneList = new ArrayList<>();
    /**
     * Shows the loading overlay when a request starts; getDataComplete hides it again.
     */
    @Override
    public void getDataPre(Disposable d) {
        loadingViewRoot.setVisibility(View.VISIBLE);
    }

    private NewChargeFragment mSpecialChapterFragment;
    private NewChargeFragment mNormalChargeFragment;
    /**
     * Runs when a request is refused. The chapter and page position first move one step back
     * against isIntoNextChapter: e.g. moving forward from position 21 selected 22, which becomes
     * 21 again. vipChapterPosition keeps the refused chapter so a purchase targets it, after which
     * subscribeSuccess redoes the step. Any open charge dialog is dismissed before a new one is
     * shown.
     */
    @Override
    public void getDataException(final BaseModel baseModel) {

        final int vipChapterPosition = currentChapterPosition;
        if (isIntoNextChapter) {
            currentChapterPosition--;
            currentPagePosition--;
        } else {
            currentChapterPosition++;
            currentPagePosition++;
        }

        // The rolled-back chapter is saved, so the position restored on the next launch is that
        // chapter rather than the refused one.
        mSharedPreferences.setInt(mBookId + "bookChapterPosition", currentChapterPosition);

        if (mSpecialChapterFragment != null) {
            mSpecialChapterFragment.dismiss();
        }
        if (mNormalChargeFragment != null) {
            mNormalChargeFragment.dismiss();
        }
        // Code 3018 opens the special-price dialog; its no-argument payChapter subscribes the
        // refused chapter with the fixed arguments 0 and 1.
        if (baseModel.getCode() == 3018) {
            mViewPager.setCurrentItem(currentPagePosition);
            final ReadBookLoadNextChapterContentBean data = (ReadBookLoadNextChapterContentBean) baseModel.getData();

            mSpecialChapterFragment = NewChargeFragment.getInstanceForSpecial(data.rechargeAmount + "", data.specialPrice + "");
            // show can throw IllegalStateException once the activity state is saved; the error is
            // printed and the listeners below are still set.
            try {
                mSpecialChapterFragment.show(getFragmentManager(), "NewChargeFragment");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mSpecialChapterFragment.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter(boolean useBook, boolean useRate) {}

                @Override
                public void payChapter() {
                    getPresenter().confirmSubscribeBook(SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getString("customerIdString", ""),mBookId, "" + mCatalogContentBean.articles.get(vipChapterPosition).chapterId,0,1);
                }
            });

            mSpecialChapterFragment.setOnDismissListener(new NewChargeFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the dialog finishes the reader only while no chapter has loaded yet.
                    if (cancleShouFeiDialogNeedFinish) {
                        finish();
                    }
                }
            });
        } else if (baseModel.getCode() == 3019 || baseModel.getCode() == 3020) {
            // Codes 3019 and 3020 open the normal dialog with the chapter and total prices;
            // payChapter(useBook, useRate) sends useRate as 1 or 0 and useBook as 2 or 1.
            mViewPager.setCurrentItem(currentPagePosition);
            final ReadBookLoadNextChapterContentBean data = (ReadBookLoadNextChapterContentBean) baseModel.getData();

            mNormalChargeFragment = NewChargeFragment.getInstanceNormal(mCatalogContentBean.articles.get(vipChapterPosition).articleName, data.chapterPrice + "", data.totalPrice + "", data.rechargeAmount + "");

            try {
                mNormalChargeFragment.show(getFragmentManager(), "NewChargeFragment");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mNormalChargeFragment.setOnClickListener(new NewChargeFragment.OnClickListener() {
                @Override
                public void payChapter(boolean useBook, boolean useRate) {
                    getPresenter().confirmSubscribeBook(SharedPreferencesUtils.getSharedPreferences(ReadBmsgBookActivity.this).getString("customerIdString", ""),mBookId, ""+mCatalogContentBean.articles.get(vipChapterPosition).chapterId, useRate ? 1 : 0, useBook ? 2 : 1);
                }

                @Override
                public void payChapter() {

                }
            });

            mNormalChargeFragment.setOnDismissListener(new NewChargeFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (cancleShouFeiDialogNeedFinish) {
                        finish();
                    }
                }
            });
        } else if (baseModel.getCode() == 3015) {
            // Code 3015 returns the pager to the rolled-back page and opens the login screen; any
            // other code leaves only the rollback.
            mViewPager.setCurrentItem(currentPagePosition);
            LoginActivity.startMe(this);
        }

    }

    /**
     * Plain failures roll back only the chapter, not the page position, and show the error text as
     * a toast.
     */
    @Override
    public void getDataError(String errorCode) {
        if (isIntoNextChapter) {
            currentChapterPosition--;
        } else {
            currentChapterPosition++;
        }
        ToastUtil.showToast(ReadBmsgBookActivity.this,errorCode);
    }

    @Override
    public void getDataComplete() {
        loadingViewRoot.setVisibility(View.GONE);
    }

    /**
     * 分享
     */
    public void shareBook(){
        // Sharing uses the last loaded chapter's data for the link, title and cover; until a
        // chapter has loaded, picking a target does nothing. Each pair of share types goes through
        // one helper, with the chosen type passed along.
        new ShareDialog(this).setClickShareListener(new ShareDialog.ClickShareListener() {
            @Override
            public void onClickShare(int shareType) {

                if (mReadBookLoadNextChapterBean == null || mReadBookLoadNextChapterBean.chapter == null){

                    return;
                }

                switch (shareType)
                {
                    case ShareDialog.SHARE_FRIEND_CIRCLE:
                        case ShareDialog.WECHAT_FRIEND:
                            ShareUtils.weChatShare(ReadBmsgBookActivity.this, mReadBookLoadNextChapterBean.chapter.shareUrl+"", mReadBookLoadNextChapterBean.chapter.biaoTi+"", mReadBookLoadNextChapterBean.chapter.shareTitle+"", mReadBookLoadNextChapterBean.chapter.shareCover+"", new ShareGetBitmapListener(), shareType, mReadBookLoadNextChapterBean.chapter.friendInfo+"");
                        break;
                    case ShareDialog.QQ_ZONE:
                        case ShareDialog.QQ_FRIEND:
                            ShareUtils.qqShare(ReadBmsgBookActivity.this, mReadBookLoadNextChapterBean.chapter.shareUrl+"", mReadBookLoadNextChapterBean.chapter.biaoTi+"", mReadBookLoadNextChapterBean.chapter.shareTitle+"", mReadBookLoadNextChapterBean.chapter.shareCover+"", shareType, new QQShareResultCallBack() {
                                @Override
                                public void onComplete(Object response) {
                                    ToastUtil.showToast(ReadBmsgBookActivity.this,getString(R.string.shareSuccess));
                                }

                                @Override
                                public void onError(UiError e) {
                                    ToastUtil.showToast(ReadBmsgBookActivity.this,getString(R.string.shareFailure));
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil.showToast(ReadBmsgBookActivity.this,getString(R.string.cancelShare));
                                }
                            });
                        break;
                    case ShareDialog.WEI_BO:
                        ShareUtils.weiBoShare(ReadBmsgBookActivity.this, mReadBookLoadNextChapterBean.chapter.shareUrl+"", mReadBookLoadNextChapterBean.chapter.biaoTi+"", mReadBookLoadNextChapterBean.chapter.shareTitle+"", mReadBookLoadNextChapterBean.chapter.shareCover+"", new ShareGetBitmapListener());

                        break;

                    default:break;
                }
            }
        }).show();

    }
    /**
     * Shows the loading overlay while a share helper fetches the cover image, and hides it when
     * the bitmap arrives.
     */
    class ShareGetBitmapListener implements GetBitmapListener {
        @Override
        public void onPre() {
            loadingViewRoot.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete(Bitmap bmp) {
            loadingViewRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

}
