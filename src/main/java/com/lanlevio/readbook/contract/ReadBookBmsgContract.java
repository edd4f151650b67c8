/*
 * Holds the catalog and subscription part of the reading contract. The Model is empty, so these
 * Presenter calls have no Model method declared here; results reach the View through
 * getBookCatalogSuccess and subscribeSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

public interface ReadBookBmsgContract {

    interface Model {
    }

    interface View extends IViewWithRequest {
        void getBookCatalogSuccess(CatalogContentBean catalogContentBean);

        void subscribeSuccess();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getBookCatalogData(String customerId, String bookId, int page, int num);

        void confirmSubscribeBook(String bookid, String bookname, String chapterId, int subscribePaymentMode, int subscribeQuotes);
    }

}
