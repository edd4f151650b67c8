/*
 * Covers reading a book: catalog paging, subscribing, chapter content, adding to the shelf and
 * pushing a timer record. Only pushTimerRecordHandler appears on the Model; the other Presenter
 * calls have no Model counterpart here. Their results come back through the View's success
 * methods.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ReadBmsgBookContract {

    interface Model {
        /**
         * startTime and endTime are plain strings, so their format is fixed by whoever calls this
         * and not by the contract.
         */
        void pushTimerRecordHandler(int type, String customerId, String bookId, String articleId, String startTime, String endTime, MVPCallBack<VoteBean> callBack);
    }

    interface View extends IViewWithRequest {
        void addShelfSuccess(CatalogContentBean catalogContentBeantest);

        void getBookCatalogSuccess(CatalogContentBean catalogContentBean);

        void getChapterContentSuccess(ReadBookLoadNextChapterContentBean chapterContentBean);

        /**
         * Takes no argument, so a successful subscription tells the View only that it happened.
         */
        void subscribeSuccess();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getBookCatalogData(String customerId, String bookId, int page, int num);

        void confirmSubscribeBook(String bookid, String bookname, String chapterId, int subscribePaymentMode, int subscribeQuotes);

        void pushTimerRecordHandler(int type, String customerId, String bookId, String articleId, String startTime, String endTime);

        void getChapterContent(String id, String userId, String chapterId);

        void addToBookShelf(String customerId, String bookId);
    }

}
