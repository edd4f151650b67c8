package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

/**
 * One inner bookshelf tab: the shelf request of one type and its result.
 */
public interface InnerBookShelfContract {

    interface View extends IViewWithRequest {
        void getBookShelfSuccess(BookShelfBean data);
    }

    interface Presenter<V> extends IPresenter<V> {
        /**
         * type picks the shelf this tab asks for; pageIndex and pageCount page through it.
         */
        void getBookShelfData(int type, String customerId, int pageIndex, int pageCount);
    }

    /**
     * Model declares no methods; the request is declared on Presenter alone.
     */
    interface Model {
    }
}
