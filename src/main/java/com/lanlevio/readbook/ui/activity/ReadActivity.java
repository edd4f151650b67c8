/*
 * Shows one chapter of a book at a time from a per-chapter text file, turning pages with a page
 * widget and offering a settings popup. init reads the book name and id from the intent and
 * restores brightness, background, font size, chapter id and offset from shared preferences.
 * openBook then builds the bitmaps, PageWidget and BookPageFactory and opens the chapter file at
 * that offset. Taps on the left or right of the page turn pages; passing the first or last page
 * changes chapterId and calls loadNextChapter, which opens the cached file or downloads the
 * chapter, appends it to a new file and reopens. The static bookPath and begin are shared by
 * nearly every method, and begin is saved under chapterId + "begin" as the reader moves. openBook
 * must run before any popup or factory method, since it creates both.
 */
package com.lanlevio.readbook.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.lanlevio.readbook.contract.ReadContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;
import com.lanlevio.readbook.presenter.ReadPresenter;
import com.lanlevio.readbook.utils.FileUtils;
import com.lanlevio.readbook.utils.LogUtils;
import com.lanlevio.readbook.utils.ScreenUtils;
import com.lanlevio.readbook.utils.SharedPreferencesUtils;
import com.lanlevio.readbook.utils.ToastUtil;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.widgets.BookPageFactory;
import com.lanlevio.readbook.widgets.PageWidget;
import com.core.base.MVPBaseActivity;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 阅读
 */
public class ReadActivity extends MVPBaseActivity<ReadContract.Presenter, ReadContract.View> implements ReadContract.View, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Container for the page widget; openBook removes the old widget from it and adds a new one
     * each time.
     */
    @BindView(R.id.readlayout)
    RelativeLayout rlLayout;
    //阅读背景色
    private int[] bgColorArray = {R.color.white, R.color.c_d4c5a3, R.color.c_cdefce, R.color.c_cfe9f1, R.color.c_faecc9, R.color.c_333333};
    /**
     * mCurrentBitmap holds the page on screen and mNextBitmap the page being turned to; both are
     * screen-sized RGB_565 bitmaps recreated in openBook.
     */
    private Bitmap mCurrentBitmap, mNextBitmap;
    /**
     * Canvases over the two bitmaps; the factory's onDraw paints a page into whichever canvas it
     * is given.
     */
    private Canvas mCurrentCanvas, mNextCanvas;
    /**
     * Null only before the first openBook, which is why openBook checks it before removing the old
     * view.
     */
    private PageWidget mPageWidget;
    /**
     * Screen size in pixels, read once in init and used for the bitmaps, the text height and the
     * tap zones.
     */
    private int mScreenWidth, mScreenHeight;
    /**
     * Recreated for each openBook; its buffer length and page start and end offsets are what begin
     * mirrors.
     */
    private BookPageFactory mPageFactory;
    /**
     * Index into bgColorArray, persisted under contentBackgroundColor; the popup swatches set 0,
     * 1, 2, 4 or 5.
     */
    private int readBackgroundColor = 1;//默认背景色

    /**
     * The starting value is replaced by getSaveValue, whose default is 60; each size button tap
     * moves it by one and stores it under fontSize.
     */
    private int fontSize = 30;

    /**
     * Chapter progress bar in the popup, in percent of the buffer length; its change listener is
     * attached in setReadContentProgress.
     */
    private SeekBar mSeekBarView;
    /**
     * Shared popup label that shows either reading progress or brightness, whichever control last
     * wrote to it.
     */
    private TextView mProgressTextView;
    /**
     * Brightness seek bar; its progress is the same integer stored in light.
     */
    private SeekBar mBrightnessSeekBar;
    /**
     * Panel with the font size and background controls, shown by showSettingContent(true).
     */
    private LinearLayout mSettingContentView;
    /**
     * Background swatches; each swatch click resets the other swatches' drawables and leaves the
     * clicked one as it is.
     */
    private CircleImageView mBgColor0;
    private CircleImageView mBgColor1;
    private CircleImageView mBgColor2;
    private CircleImageView mBgColor4;
    private CircleImageView mBgColor5;
    /**
     * Row of bottom controls that is hidden while the brightness or settings panel is in use.
     */
    private LinearLayout mBottomSettingView;

    /**
     * Selects the night branch in openBook: a decoded drawable background with grey text instead
     * of a solid colour.
     */
    private boolean isNight = false;//是否夜间模式
    /**
     * Brightness level kept under lightBookFlag, default 3; the window brightness is this value
     * divided by 10.
     */
    private int light;
    /**
     * ButterKnife binding made in init and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Preference store for settings, the current chapter id and per-chapter offsets.
     */
    private SharedPreferencesUtils sp;
    /**
     * Path of the chapter file openBook reads; configBookPath, init, loadNextChapter and the
     * previous-page branch rewrite it as bookPathPre + chapterId + ".txt" before it is opened.
     */
    public static String bookPath = "/storage/emulated/0/Android/aaa.txt";
    public static String words;
    /**
     * Intent extra that onNewIntent reads as the chapter id to open, with 0 when absent.
     */
    public static final String chapterFlag = "beginLocation";
    /**
     * Intent extra that onNewIntent reads into mTotalChapterCount.
     */
    public static final String totalChapterFlag = "totalChapter";
    /**
     * Preference key for the chapter being read; loadNextChapter writes it and getSaveValue reads
     * it with default 1000000.
     */
    public static final String currentReadChapterFlag = "currentReadChapterFlag";
    /**
     * Intent extra carrying the article id, read in configBookPath.
     */
    public static final String articleIdFlag = "articleId";

    /**
     * Created by the first openBook and reused afterwards.
     */
    private PopupWindow mPopupWindow;
    /**
     * Window attributes captured in getSaveValue; the brightness bar edits screenBrightness on
     * this same object and applies it again.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Chapter id used in the file name. The popup's next button and a turn past the last page add
     * one, a turn back from the first page subtracts one, and onNewIntent sets it from the intent.
     */
    private int chapterId = 1000000;
    /**
     * Chapter id that openBook last opened; requestError restores chapterId from it when a
     * download fails.
     */
    private int mOpenedChapterId;

    private String mBookName;
    private String mBookId;
    /**
     * Assigned only in onNewIntent.
     */
    private int mTotalChapterCount;

    private File mBookFile;
    /**
     * Directory path plus book name; a chapter's file is this prefix, then the chapter id, then
     * ".txt", so chapter 1000000 is prefix + "1000000.txt".
     */
    private String bookPathPre;
    private String mArticleId;

    //记录当前阅读位置
    public static int begin;

    /**
     * First two lines of the current page, refreshed from the factory after each open, page turn
     * and redraw.
     */
    private String word;

    /**
     * Hides the status and navigation bars on every resume; sticky immersive mode lets a swipe
     * show them briefly and then hides them again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Order matters: configBookPath sets bookPathPre from the intent before getSaveValue restores
     * chapterId and begin, and both must finish before openBook reads bookPath, begin, fontSize
     * and readBackgroundColor.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        bind = ButterKnife.bind(ReadActivity.this);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sp = SharedPreferencesUtils.getSharedPreferences(this);

        mScreenWidth = ScreenUtils.getScreenWidth(this);
        mScreenHeight = ScreenUtils.getScreenHeight(this);

        configBookPath();
        getSaveValue();

        // The path is rebuilt for the stored chapter id that getSaveValue read.
        bookPath = bookPathPre + chapterId + ".txt";

        openBook();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int beginLocation = intent.getIntExtra(chapterFlag, 0);
        mTotalChapterCount = intent.getIntExtra(totalChapterFlag, 0);

        // With no extra the chapter id becomes 0, so the file opened ends in "0.txt".
        this.chapterId = beginLocation;

        // false opens the chapter at offset 0 rather than on its last page.
        loadNextChapter(false);
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_read;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    /**
     * Adds two newlines so the title is followed by a blank line; "Chapter 1" becomes "Chapter
     * 1\n\n".
     */
    private String dealChapterLine(String chapterName) {
        chapterName += "\n\n";
        return chapterName;
    }


    /**
     * Reads the book name, id and article id from the launch intent; a missing name turns into the
     * text "null" in the prefix through string concatenation.
     */
    private void configBookPath() {
        mBookName = getIntent().getStringExtra("bookNameFlag");
        mBookId = getIntent().getStringExtra("bookIdFlag");
        mArticleId = getIntent().getStringExtra(articleIdFlag);

        bookPathPre = FileUtils.getBookFileDirPath(this) + mBookName;

        // Temporary value; init replaces it with the per-chapter path right after getSaveValue.
        bookPath = FileUtils.getBookFileDirPath(this) + mBookName;

    }

    /**
     * 获取保存的数据
     */
    private void getSaveValue() {
        // The default level 3 gives 3 / 10f = 0.3 window brightness; level 0 gives 0.0, which is
        // raised to the floor of 0.01.
        light = sp.getInt("lightBookFlag", 3);
        mLayoutParams = getWindow().getAttributes();
        float tempLight = light / 10f;
        mLayoutParams.screenBrightness = tempLight < 0.01f ? 0.01f : tempLight;
        getWindow().setAttributes(mLayoutParams);

        // Default 1 selects bgColorArray[1].
        readBackgroundColor = sp.getInt("contentBackgroundColor", 1);
        // Default 60 applies until a size has been saved.
        fontSize = sp.getInt("fontSize", 60);

        chapterId = sp.getInt(currentReadChapterFlag, 1000000);

        // The offset is read under the stored chapter id, the chapter that opens. The key has the
        // form id + "begin", the same key saveBegin writes.
        begin = sp.getInt(chapterId + "begin", 0);

    }

    /**
     * With chapterId 1000003 the key is "1000003begin"; it stores whatever begin holds at call
     * time, so callers must update begin first.
     */
    private void saveBegin() {
        sp.setInt(chapterId + "begin", begin);
    }

    /**
     * Inflates the popup and wires its buttons to onClick and the brightness bar to
     * onProgressChanged. The label, panels and swatches it stores are used by dismissPopWindow,
     * onClick and onProgressChanged.
     */
    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.popwindown_layout_readactivity, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.showReadPopWindow);

        View finishBut = view.findViewById(R.id.finish_pop);
        mProgressTextView = (TextView) view.findViewById(R.id.progressTextView_pop);
        View bookmarkLayout = view.findViewById(R.id.bookMark_pop);
        View dismissView = view.findViewById(R.id.dismissView_pop);

        mBottomSettingView = (LinearLayout) view.findViewById(R.id.bottom_setting_pop);
        mSettingContentView = (LinearLayout) view.findViewById(R.id.setting_content_pop);

        View preChapterView = view.findViewById(R.id.preChapter_pop);
        mSeekBarView = (SeekBar) view.findViewById(R.id.seekBar_pop);
        View nextChapterView = view.findViewById(R.id.nextChapter_pop);
        View catalogView = view.findViewById(R.id.catalog_pop);
        View brightnessView = view.findViewById(R.id.brightness_pop);
        View setView = view.findViewById(R.id.setting_pop);
        mBrightnessSeekBar = (SeekBar) view.findViewById(R.id.brightness_seekBar_pop);
        mBrightnessSeekBar.setOnSeekBarChangeListener(this);

        //字体大小加
        TextView testSizeAddTextView = (TextView) view.findViewById(R.id.testSizeAdd_pop);
        //字体大小减
        TextView testSizeReduceTextView = (TextView) view.findViewById(R.id.testSizeReduce_pop);
        testSizeAddTextView.setOnClickListener(this);
        testSizeReduceTextView.setOnClickListener(this);

        mBgColor0 = (CircleImageView) view.findViewById(R.id.bgColor0_pop);
        mBgColor0.setOnClickListener(this);
        mBgColor1 = (CircleImageView) view.findViewById(R.id.bgColor1_pop);
        mBgColor1.setOnClickListener(this);
        mBgColor2 = (CircleImageView) view.findViewById(R.id.bgColor2_pop);
        mBgColor2.setOnClickListener(this);
        mBgColor4 = (CircleImageView) view.findViewById(R.id.bgColor4_pop);
        mBgColor4.setOnClickListener(this);
        mBgColor5 = (CircleImageView) view.findViewById(R.id.bgColor5_pop);
        mBgColor5.setOnClickListener(this);

        finishBut.setOnClickListener(this);
        bookmarkLayout.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        preChapterView.setOnClickListener(this);
        mSeekBarView.setOnClickListener(this);
        nextChapterView.setOnClickListener(this);
        catalogView.setOnClickListener(this);
        brightnessView.setOnClickListener(this);
        setView.setOnClickListener(this);
    }

    /**
     * Shows the label and turns begin into a percent of the buffer length: begin 2500 of 10000
     * gives 25.0, shown as "25%" and set as the bar's progress.
     */
    private void setReadContentProgress() {
        mProgressTextView.setVisibility(View.VISIBLE);
        // With an empty buffer there is no percentage, so the label stays visible with its earlier
        // text.
        if (mPageFactory.getM_mbBufLen() == 0) {
            return;
        }

        double currentBegin = (float) (begin * 1.0 / mPageFactory.getM_mbBufLen()) * 100.0F;
        // "#0" formats to a whole number of at least one digit, so 24.6 becomes "25".
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        String currentBeginString = decimalFormat.format(currentBegin) + "%";
        mProgressTextView.setText(getString(R.string.progress) + ": " + currentBeginString);
        // From the second show on, the listener is already attached, so a changed value here calls
        // onProgressChanged, which sets begin again from the rounded percent.
        mSeekBarView.setProgress(Integer.parseInt(decimalFormat.format(currentBegin)));
        // On the first show the listener is attached after setProgress, so that first update does
        // not move the page.
        mSeekBarView.setOnSeekBarChangeListener(this);
    }

    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        bind.unbind();
    }


    /**
     * Handles every popup control by view id; controls without a branch do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish_pop) {
            //退出阅读页
            finish();

        } else if (id == R.id.dismissView_pop) {
            dismissPopWindow();
        } else if (id == R.id.nextChapter_pop) {
            //下一章
            chapterId++;
            // loadNextChapter opens the cached file or downloads it, starting at offset 0; the
            // popup stays open.
            loadNextChapter(false);
        } else if (id == R.id.catalog_pop) {
            //进入目录
            Intent intent = new Intent(ReadActivity.this, CatalogActivity.class);
            // Prefixing "" turns a null id into the text "null".
            intent.putExtra("bookIdFlag", "" + mBookId);
            startActivity(intent);
            dismissPopWindow();

        } else if (id == R.id.bgColor0_pop) {
            //阅读背景
            sp.setInt("contentBackgroundColor", 0);
            // Set before openBook, which paints the new bgColorArray entry as the page background.
            readBackgroundColor = 0;
            mBgColor1.setBackgroundResource(R.drawable.circle_background_efdae9);
            mBgColor2.setBackgroundResource(R.drawable.circle_background_6b7e82);
            mBgColor4.setBackgroundResource(R.drawable.circle_background_ddf0d2);
            mBgColor5.setBackgroundResource(R.drawable.circle_background_897a67);
            mPopupWindow.update();
            // openBook rebuilds the bitmaps, widget and factory and reopens bookPath at begin, so
            // the same place is shown on the new colour.
            openBook();

        } else if (id == R.id.bgColor1_pop) {
            sp.setInt("contentBackgroundColor", 1);
            readBackgroundColor = 1;
            mBgColor0.setBackgroundResource(R.drawable.circle_background_fcfaed);
            mBgColor2.setBackgroundResource(R.drawable.circle_background_6b7e82);
            mBgColor4.setBackgroundResource(R.drawable.circle_background_ddf0d2);
            mBgColor5.setBackgroundResource(R.drawable.circle_background_897a67);
            mPopupWindow.update();
            openBook();

        } else if (id == R.id.bgColor2_pop) {
            // Restores the swatch of the colour chosen before; moving from 4 to 2 resets mBgColor4
            // first.
            cancelSelectBgColor();
            sp.setInt("contentBackgroundColor", 2);
            readBackgroundColor = 2;
            mBgColor0.setBackgroundResource(R.drawable.circle_background_fcfaed);
            mBgColor1.setBackgroundResource(R.drawable.circle_background_efdae9);
            mBgColor4.setBackgroundResource(R.drawable.circle_background_ddf0d2);
            mBgColor5.setBackgroundResource(R.drawable.circle_background_897a67);
            mPopupWindow.update();
            openBook();

        } else if (id == R.id.bgColor4_pop) {
            cancelSelectBgColor();
            sp.setInt("contentBackgroundColor", 4);
            readBackgroundColor = 4;
            mBgColor0.setBackgroundResource(R.drawable.circle_background_fcfaed);
            mBgColor1.setBackgroundResource(R.drawable.circle_background_efdae9);
            mBgColor2.setBackgroundResource(R.drawable.circle_background_6b7e82);
            mBgColor5.setBackgroundResource(R.drawable.circle_background_897a67);
            mPopupWindow.update();
            openBook();

        } else if (id == R.id.bgColor5_pop) {
            cancelSelectBgColor();
            sp.setInt("contentBackgroundColor", 5);
            readBackgroundColor = 5;
            mBgColor0.setBackgroundResource(R.drawable.circle_background_fcfaed);
            mBgColor1.setBackgroundResource(R.drawable.circle_background_efdae9);
            mBgColor2.setBackgroundResource(R.drawable.circle_background_6b7e82);
            mBgColor4.setBackgroundResource(R.drawable.circle_background_ddf0d2);
            mPopupWindow.update();
            openBook();

        } else if (id == R.id.brightness_pop) {
            //亮度
            mBrightnessSeekBar.setProgress(light);
            mProgressTextView.setText(getString(R.string.light) + ": " + light + "%");
            // Only hides the bottom row; the brightness bar's own visibility comes from the
            // layout.
            showBrightnessSeekbar(true);

        } else if (id == R.id.setting_pop) {
            //阅读设置
            showSettingContent(true);

        } else if (id == R.id.testSizeAdd_pop) {
            // Setting both buffer offsets to begin makes postInvalidateUI lay out the page again
            // from the same start at the new size.
            fontSize++;
            sp.setInt("fontSize", fontSize);
            mPageFactory.setM_fontSize(fontSize);
            mPageFactory.setM_mbBufBegin(begin);
            mPageFactory.setM_mbBufEnd(begin);
            postInvalidateUI();

        } else if (id == R.id.testSizeReduce_pop) {
            // Subtracts one per tap; no lower limit is checked here.
            fontSize--;
            sp.setInt("fontSize", fontSize);
            mPageFactory.setM_fontSize(fontSize);
            mPageFactory.setM_mbBufBegin(begin);
            mPageFactory.setM_mbBufEnd(begin);
            postInvalidateUI();

        }
    }

    /**
     * Hides the label, closes the popup and restores the bottom row with the settings panel
     * hidden, so the next show starts on the main controls.
     */
    private void dismissPopWindow() {
        mProgressTextView.setVisibility(View.GONE);
        mPopupWindow.dismiss();
        showBrightnessSeekbar(false);
        showSettingContent(false);
    }

    /**
     * 对阅读背景颜色进行恢复
     */
    private void cancelSelectBgColor() {
        // Resets the drawable of the swatch for the current colour; a value with no case, such as
        // 3, changes nothing.
        switch (readBackgroundColor) {
            case 0:
                mBgColor0.setBackgroundResource(R.drawable.circle_background_fcfaed);
                break;
            case 1:
                mBgColor1.setBackgroundResource(R.drawable.circle_background_efdae9);
                break;
            case 2:
                mBgColor2.setBackgroundResource(R.drawable.circle_background_6b7e82);
                break;
            case 4:
                mBgColor4.setBackgroundResource(R.drawable.circle_background_ddf0d2);
                break;
            case 5:
                mBgColor5.setBackgroundResource(R.drawable.circle_background_897a67);
                break;
        }
    }

    /**
     * true hides the bottom row, false shows it again.
     */
    private void showBrightnessSeekbar(boolean isShow) {
        if (isShow) {
            mBottomSettingView.setVisibility(View.GONE);
        } else {
            mBottomSettingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the bottom row and the settings panel so exactly one of them is visible.
     */
    private void showSettingContent(boolean isShow) {
        if (isShow) {
            mBottomSettingView.setVisibility(View.GONE);
            mSettingContentView.setVisibility(View.VISIBLE);
        } else {
            mBottomSettingView.setVisibility(View.VISIBLE);
            mSettingContentView.setVisibility(View.GONE);
        }
    }


    /**
     * Makes chapterId the current chapter. An existing file is opened at once; otherwise the
     * chapter is requested and opened in the success callback. isNeedLocationFooter true then
     * jumps to the last page, as the previous-page branch needs.
     */
    private void loadNextChapter(final boolean isNeedLocationFooter) {
        // Stored first, so the next init reopens this chapter.
        sp.setInt(currentReadChapterFlag, chapterId);

        final int tempChapterId = chapterId;
        bookPath = bookPathPre + chapterId + ".txt";
        // A chapter opened here always starts at offset 0; the offset saved for it is not read.
        begin = 0;

        final File file = new File(bookPath);
        // Any existing file counts as cached, whatever its contents, and nothing is fetched.
        if (file.exists()) {
            openBook();
            if (isNeedLocationFooter) {
                locationLastPage();
            }
            return;
        }

        // Request parameters as strings; customerId and appFormType are fixed, bookId and
        // chapterId vary.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("customerId", "183");
        mMap.put("bookId", mBookId);
        mMap.put("chapterId", "" + tempChapterId);
        mMap.put("appFormType", "3");
        HttpEngine.request("1026", "ReadHandler", mMap, new HttpCallBack() {
            @Override
            public void requestPre() {

            }

            // On failure chapterId and bookPath go back to the chapter openBook last opened;
            // openBook is not called, so the page on screen is unchanged.
            @Override
            public void requestError(Throwable error) {
                //出错时复位
                chapterId = mOpenedChapterId;
                bookPath = bookPathPre + chapterId + ".txt";
                LogUtils.e(error.toString());
                ToastUtil.showToast(ReadActivity.this, error.toString());
            }

            @Override
            public void requestSuccess(String result) {
                ReadBookLoadNextChapterBean readBookLoadNextChapterBean = new Gson().fromJson(result, ReadBookLoadNextChapterBean.class);
                // A null bean or a missing data or chapter returns without writing a file or
                // redrawing, so the old page stays shown while chapterId keeps the new id.
                if (readBookLoadNextChapterBean == null) {
                    return;
                }
                if (readBookLoadNextChapterBean.data == null || readBookLoadNextChapterBean.data.chapter == null) {
                    return;
                }

                //处理数据,文件拼接
                String chapterName = dealChapterLine("" + readBookLoadNextChapterBean.data.chapter.articleName);
                String chapterContent = readBookLoadNextChapterBean.data.chapter.articleContent;
                // Title, blank line, then body; a null title becomes "null" through the "" prefix.
                String result_final = chapterName + chapterContent;
                try {
                    // The result is ignored; the append below opens the file in append mode in any
                    // case.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //文件追加
                addTxtToFileBuffered(file, result_final);

                // Reads the newly written file at begin 0; locationLastPage then moves to the
                // final page when asked.
                openBook();
                if (isNeedLocationFooter) {
                    locationLastPage();
                }
            }


            @Override
            public void requestComplete() {

            }
        });
    }


    /**
     * Skips forward over chapter numbers whose stored start is 0, then inserts the content one
     * byte before the first stored start. With 0 stored for chapter 3 and 500 for chapter 4,
     * location 3 inserts at byte 499.
     */
    private void insertTxtToFile(int location, String content) {
        // 跳过没有保存起始位置的章节
        while (getBegin(location) == 0) {
            location++;
        }
        // This local shadows the static begin, so the reading position is untouched.
        int begin = getBegin(location) - 1;
        try {
            insert(bookPath, begin, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定的位置插入字符串
     *
     * @param fileName fileName
     * @param pos      pos
     * @param insertContent insertContent
     */
    public static void insert(String fileName, long pos, String insertContent) throws IOException {
        // Copies everything from pos to the end into a temp file, writes the new bytes at pos,
        // then writes the copied tail after them. "abcdef" with pos 2 and "XY" becomes "abXYcdef".
        // pos is a byte offset and the text is encoded with the platform charset.
        File tmp = File.createTempFile("tmp", null);
        // The temp file is deleted when the JVM exits.
        tmp.deleteOnExit();
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(fileName, "rw");
            FileOutputStream tmpOut = new FileOutputStream(tmp);
            // Reads the same temp file that tmpOut writes; FileOutputStream writes straight to the
            // file, so the tail is readable once the copy loop ends.
            FileInputStream tmpIn = new FileInputStream(tmp);
            raf.seek(pos);

            // Both copies move in 64-byte chunks until read returns -1.
            byte[] buf = new byte[64];
            int hasRead;
            while ((hasRead = raf.read(buf)) > 0) {
                tmpOut.write(buf, 0, hasRead);
            }
            // 指针回到插入处,并且写入需要插入的内容
            raf.seek(pos);
            // 把插入的内容写入原始文本中
            raf.write(insertContent.getBytes());

            // 将临时文件中的内容重新写回原始文件
            while ((hasRead = tmpIn.read(buf)) > 0) {
                raf.write(buf, 0, hasRead);
            }
        } finally {
            raf.close();
        }
    }


    // 在本机执行该例子
    public static void main(String[] args) throws IOException {
        // Runs insert on InsertContent.java in the working directory at byte 45 with a
        // CRLF-terminated line.
        insert("InsertContent.java", 45L, "插入的内容\r\n");
    }


    /**
     * Opens the file in append mode, writes a line separator and then the content, and closes in
     * finally, which flushes the buffer. Errors are printed and swallowed, so the caller goes on
     * to openBook anyway.
     */
    private void addTxtToFileBuffered(File file, String content) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            out.newLine();
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开当前章节并绘制页面
     */
    private void openBook() {
        // Rebuilds the whole page stack each call: new bitmaps, a new PageWidget that replaces the
        // earlier one in rlLayout, a new BookPageFactory and a new touch listener; the popup is
        // created on the first call only. Background and
        // font changes rely on this, and every field set here replaces the earlier one. The text
        // height is trimmed by a width-based margin; a 1080 px wide screen loses 1080 / 300 = 3
        // px.
        int h = mScreenHeight - mScreenWidth / 300;
        // Recorded so a failed download can return chapterId to this chapter.
        mOpenedChapterId = chapterId;

        mCurrentBitmap = Bitmap.createBitmap(this.mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(this.mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        mCurrentCanvas = new Canvas(mCurrentBitmap);
        mNextCanvas = new Canvas(mNextBitmap);

        if (mPageWidget != null) {
            rlLayout.removeView(mPageWidget);
        }
        mPageWidget = new PageWidget(this, mScreenWidth, mScreenHeight);
        rlLayout.addView(mPageWidget);

        mPageFactory = new BookPageFactory(mScreenWidth, h, this);
        if (isNight) {
            mPageFactory.setBgBitmap(BookPageFactory.decodeSampledBitmapFromResource(this.getResources(), R.drawable.main_bg, mScreenWidth, h));
            mPageFactory.setM_textColor(Color.rgb(128, 128, 128));
        } else {
            // Solid background: a screen-sized bitmap filled with
            // bgColorArray[readBackgroundColor], so the index must be between 0 and 5.
            Bitmap bitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            canvas.drawColor(getResources().getColor(bgColorArray[readBackgroundColor]));

            mPageFactory.setBgBitmap(bitmap);
            mPageFactory.setM_textColor(getResources().getColor(R.color.c_3b3a38));

        }

        try {
            // The font size is set after opening at begin. An IOException is only printed, and the
            // widget still gets its bitmaps.
            mPageFactory.openbook(bookPath, begin);
            mPageFactory.setM_fontSize(fontSize);
            mPageFactory.onDraw(mCurrentCanvas);
            word = mPageFactory.getFirstTwoLineText();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The same bitmap on both sides until the first page turn draws a next page.
        mPageWidget.setBitmaps(mCurrentBitmap, mCurrentBitmap);
        mPageWidget.setOnTouchListener(new View.OnTouchListener() {

            // Only ACTION_DOWN chooses an action; after it, every event of the gesture saves begin
            // and goes to doTouchEvent. The middle third both ways opens the popup, the left half
            // goes back and the right half goes forward. On a 1080×1920 screen the middle box is x
            // 361 to 719 and y 641 to 1279, so a tap at x 200 goes back and one at x 900 goes
            // forward.
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                boolean ret = false;
                if (v == mPageWidget) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        mPageWidget.calcCornerXY(e.getX(), e.getY());
                        // Repaints the current page so the turn starts from what is on screen.
                        mPageFactory.onDraw(mCurrentCanvas);
                        int x = (int) e.getX();
                        int y = (int) e.getY();
                        //判断点击区域，如果点击区域为中间区域，则弹出popupwindow
                        if (x > mScreenWidth / 3 && x < mScreenWidth * 2 / 3 && y > mScreenHeight / 3 && y < mScreenHeight * 2 / 3) {
                            setReadContentProgress();

                            mPopupWindow.showAsDropDown(mPageWidget, 0, 0, Gravity.NO_GRAVITY);

                            // Returning false skips saveBegin and doTouchEvent for a popup tap.
                            return false;
                        } else {
                            mPageWidget.abortAnimation();
                            //点击左半区 上一页并且定位
                            if (x < mScreenWidth / 2) {
                                try {
                                    mPageFactory.prePage();
                                    // begin follows the factory's new page start, so saveBegin and
                                    // the progress bar use it.
                                    begin = mPageFactory.getM_mbBufBegin();
                                    word = mPageFactory.getFirstTwoLineText();
                                } catch (IOException e1) {
                                    LogUtils.e("onTouch->prePage error", e1);
                                }
                                // At the chapter's first page, steps back one chapter and opens it
                                // on its last page; loadNextChapter sets bookPath again from
                                // chapterId.
                                if (mPageFactory.isfirstPage()) {
                                    ToastUtil.showToast(ReadActivity.this, "当前是第一页");

                                    chapterId--;

                                    bookPath = bookPathPre + chapterId + ".txt";
                                    loadNextChapter(true);
                                    return false;
                                }
                                // Paints the new page into mNextCanvas for the widget to turn to.
                                mPageFactory.onDraw(mNextCanvas);
                                //点击右半区  下一页并且定位
                            } else if (x >= mScreenWidth / 2) {
                                try {
                                    mPageFactory.nextPage();
                                    begin = mPageFactory.getM_mbBufBegin();
                                    LogUtils.e("rightBegin:" + begin);

                                    word = mPageFactory.getFirstTwoLineText();
                                } catch (IOException e1) {
                                    LogUtils.e("onTouch->nextPage error", e1);
                                }
                                // Past the last page, moves to the next chapter at its start;
                                // returning early skips the turn animation.
                                if (mPageFactory.islastPage()) {
                                    chapterId++;
                                    loadNextChapter(false);
                                    return false;
                                }
                                mPageFactory.onDraw(mNextCanvas);
                                // Current page behind, newly painted next page as the turn target.
                                mPageWidget.setBitmaps(mCurrentBitmap, mNextBitmap);
                            }
                        }
                    }
                    //每次触摸页面，就进行begin保存
                    saveBegin();
                    // The widget's result decides whether the rest of the gesture is delivered; a
                    // false return on ACTION_DOWN stops later events from reaching this listener.
                    ret = mPageWidget.doTouchEvent(e);
                    return ret;
                }
                return false;
            }
        });

        // Created only when no popup exists yet, so later openBook calls keep the popup and the
        // views it holds.
        if (mPopupWindow == null) {
            initPopWindow();
        }

    }


    /**
     * Reads a start offset keyed by bookPath + "begin" + chapter number, a different key from
     * saveBegin's; this class only reads these keys.
     */
    private int getBegin(int chapter_Number) {
        return sp.getInt(bookPath + "begin" + chapter_Number, 0);
    }

    /**
     * Same lookup for the "end" key, with default 0.
     */
    private int getEnd(int chapter_Number) {
        return sp.getInt(bookPath + "end" + chapter_Number, 0);
    }

    /**
     * Moves to the final page: both offsets are set to the buffer length and the factory steps one
     * page back. begin then takes that page's end offset, and postInvalidateUI sets it again from
     * currentPage. The saveBegin here stores the buffer length before the step back.
     */
    private void locationLastPage() {
        begin = mPageFactory.getM_mbBufLen();
        saveBegin();
        mPageFactory.setM_mbBufBegin(begin);
        mPageFactory.setM_mbBufEnd(begin);
        try {
            mPageFactory.prePage();
            begin = mPageFactory.getM_mbBufBegin();
            begin = mPageFactory.getM_mbBufEnd();
            mPageFactory.setM_mbBufBegin(begin);
            mPageFactory.setM_mbBufBegin(begin);
        } catch (IOException e) {
            LogUtils.e("onProgressChanged seekBar4-> IOException error");
        }
        postInvalidateUI();
    }

    /**
     * Chapter bar: turns the percent into an offset with integer math, so length 10000 at 37%
     * gives 10000 * 37 / 100 = 3700. Both offsets are set so the redraw lays out the page from
     * there. The product is an int, so it stays exact only while length × 100 fits, about 21
     * million bytes.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekBar_pop) {
            int currentProgress = mSeekBarView.getProgress();
            mProgressTextView.setText(currentProgress + "%");

            begin = mPageFactory.getM_mbBufLen() * currentProgress / 100;
            saveBegin();
            mPageFactory.setM_mbBufBegin(begin);
            mPageFactory.setM_mbBufEnd(begin);
            // At 100 the offset equals the buffer length, so it steps one page back in the same
            // way as locationLastPage.
            if (currentProgress == 100) {
                try {
                    mPageFactory.prePage();
                    begin = mPageFactory.getM_mbBufBegin();
                    begin = mPageFactory.getM_mbBufEnd();
                    mPageFactory.setM_mbBufBegin(begin);
                    mPageFactory.setM_mbBufBegin(begin);
                } catch (IOException e) {
                    LogUtils.e("onProgressChanged seekBar4-> IOException error");
                }
            }
            postInvalidateUI();

        } else if (id == R.id.brightness_seekBar_pop) {
            // Brightness bar: progress becomes light and is stored; the window gets progress / 10,
            // so 5 gives 0.5 and 0 gives the floor of 0.01.
            int currentProgress = mBrightnessSeekBar.getProgress();
            light = currentProgress;
            mProgressTextView.setText(getString(R.string.light) + ": " + currentProgress + "%");
            sp.setInt("lightBookFlag", light);
            float tempLight = light / 10f;
            mLayoutParams.screenBrightness = tempLight < 0.01f ? 0.01f : tempLight;
            getWindow().setAttributes(mLayoutParams);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Repaints the current page, asks the factory for its current page, updates begin and word
     * from it, then paints into mNextCanvas. Both bitmaps go to the widget, and postInvalidate
     * schedules the redraw. Callers set the buffer offsets first; this is where begin takes the
     * factory's page start.
     */
    public void postInvalidateUI() {
        // Stops any running turn before the bitmaps are replaced.
        mPageWidget.abortAnimation();
        mPageFactory.onDraw(mCurrentCanvas);
        try {
            mPageFactory.currentPage();
            begin = mPageFactory.getM_mbBufBegin();
            word = mPageFactory.getFirstTwoLineText();
        } catch (IOException e1) {
            LogUtils.e("postInvalidateUI->IOException error");
        }
        mPageFactory.onDraw(mNextCanvas);
        mPageWidget.setBitmaps(mCurrentBitmap, mNextBitmap);
        mPageWidget.postInvalidate();
    }

}
