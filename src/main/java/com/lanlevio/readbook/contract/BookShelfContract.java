package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.core.base.IPresenter;
import com.core.base.IView;

/**
 * Bookshelf screen: the shelf request and its result.
 */
public interface BookShelfContract {

    interface View extends IView {
        void getBookShelfSuccess(BookShelfBean data);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getBookShelfData(int type, String customerId, int pageIndex, int pageCount);
    }

    interface Model {
    }
}
