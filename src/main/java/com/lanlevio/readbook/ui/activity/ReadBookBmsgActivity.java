/*
 * Implements ReadBookBmsgContract.View and declares string keys as public static fields, which,
 * unlike ReadBookActivity's constants, are not final.
 */
package com.lanlevio.readbook.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.ReadBookBmsgContract;
import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

public class ReadBookBmsgActivity extends MVPBaseActivity<ReadBookBmsgContract.Presenter, ReadBookBmsgContract.View>
        implements ReadBookBmsgContract.View {

    /**
     * BOOK_AUTHOR, BOOK_Site and BOOK_Site2 equal ReadBookActivity's bookAuthorFlag, bookSiteFlag
     * and bookSite2Flag. BOOK_NAME, BOOK_ID and BOOK_COVER_URL differ from bookNameFlag,
     * bookIdFlag and bookCoverFlag, so the two sets of keys cannot be swapped for one another.
     */
    public static String IS_BOOK_MARK = "isBookMark";
    public static String BOOK_Mark_Content = "bookMarkContent";
    public static String BOOK_NAME = "bookName";
    public static String BOOK_AUTHOR = "bookAuthor";
    public static String BOOK_ID = "bookId";
    public static String Page_Pisition = "pagePosition";
    public static String BOOK_COVER_URL = "bookCoverUrl";

    /**
     * These three hold the same strings as ReadBookActivity's bookScoreFlag, bookClassFlag and
     * shareUrlFlag.
     */
    public static String BOOK_Score = "bookScore";
    public static String BOOK_Class = "bookClass";
    public static String SHARE_URL = "shareUrl";

    public static String BOOK_Site = "bookSite";
    public static String BOOK_Site2 = "bookSite2";
    public static String JUMP_CHAPTER = "jumpChapter";


    @Override
    protected ReadBookBmsgContract.Presenter createPresenter() {
        return null;
    }


    @Override
    protected int layoutContentId() {
        return 0;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void subscribeSuccess() {

    }

    /**
     * 获取图书目录成功
     *
     * @param bean
     */
    @Override
    public void getBookCatalogSuccess(CatalogContentBean bean) {

    }

    @Override
    public void getDataPre(Disposable d) {

    }

    @Override
    public void getDataException(BaseModel result) {

    }

    @Override
    public void getDataError(String msg) {

    }

    @Override
    public void getDataComplete() {

    }

}
