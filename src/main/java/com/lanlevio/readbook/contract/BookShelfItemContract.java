/*
 * Declares the shelf-list MVP pieces: paged shelf loading by type and customer, deleting a set of
 * shelf entries, and loading a page of a book's catalog. Each presenter method has a model twin
 * with the same parameters plus an MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.Set;

public interface BookShelfItemContract {

    interface View extends IViewWithRequest{
        void getBookShelfSuccess(BookShelfBean data);
        /**
         * The only hook without an argument besides deleteBookSuccess; it carries no detail about
         * the failure.
         */
        void getBookShelfFailure();
        void deleteBookSuccess();
        void getBookCatalogSuccess(CatalogContentBean data);
    }

    interface Model{
        void getBookShelfData(int type, String customerId, int page, int num , MVPCallBack<BookShelfBean> callBack);
        /**
         * Because books is a Set, each entry appears at most once, as judged by the bean's equals
         * and hashCode. The callback is typed CatalogContentBean, while deleteBookSuccess takes no
         * data.
         */
        void requestDeleteBook(int type,String customerId, Set<BookShelfBean.BookShelfInfoBean> books , MVPCallBack<CatalogContentBean> callBack);
        void getBookCatalogData(String customerId, String bookId, int page, int num, MVPCallBack<CatalogContentBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getBookShelfData(int type, String customerId, int page, int num);
        void requestDeleteBook(int type, String customerId, Set<BookShelfBean.BookShelfInfoBean> books);
        void getBookCatalogData(String customerId, String bookId, int page, int num);

    }
}
