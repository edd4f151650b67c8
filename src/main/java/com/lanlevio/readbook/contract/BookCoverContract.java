/*
 * Declares the book cover screen's MVP pieces: cover data, voting, clickNiu on a comment, adding
 * to the shelf, scoring, subscribing, sharing and a catalog page. Most model calls answer through
 * an MVPCallBack of VoteBean, and their matching view hooks take no data. Cover data and shelf
 * adds carry their own bean types to the view.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface BookCoverContract {

    interface View extends IViewWithRequest {

        void getBookCoverSuccess(BookCoverBean data);

        void voteSuccess(VoteBean data);

        void clickNiuSuccess();

        void addShelfSuccess(CatalogContentBean data);

        void publishScoreSuccess();

        void confirmSubscribeBookSuccess();

        void getCatalogSuccess(CatalogContentBean contentBean);

    }

    interface Model {
        void getBookCoverData(String customerId, String bookId, MVPCallBack<BookCoverBean> callBack);

        /**
         * Takes bookId before sts, while the presenter's vote takes sts before bookId, so match
         * the arguments by name when wiring one to the other.
         */
        void vote(String customerId, String bookId, String sts, String starCustomerId, MVPCallBack<VoteBean> callBack);

        void clickNiu(String customerId, String commentId, int type, MVPCallBack<VoteBean> callBack);

        void addToBookShelf(String customerId, String bookId, MVPCallBack<CatalogContentBean> callBack);

        void publishScore(String customerId, int starNum, String bookId, MVPCallBack<VoteBean> callBack);

        void confirmSubscribeBook(String bookId, String customerId, String key, int type, int count, MVPCallBack<VoteBean> callBack);

        /**
         * View declares no success hook for sharing.
         */
        void shareInterface(String customerId, MVPCallBack<VoteBean> callBack);

    }

    interface Presenter<V> extends IPresenter<V> {
        /**
         * Declared only on the presenter; a loaded page reaches the view as a CatalogContentBean
         * through getCatalogSuccess.
         */
        void getCatalog(String customerId, String bookId, int page, int num);


        void getBookCoverData(String customerId,String bookId);

        void vote(String customerId, String sts, String bookId, String starCustomerId);

        void clickNiu(String customerId, String commentId, int type);

        void addToBookShelf(String customerId, String bookId);

        void publishScore(String customerId, int starNum, String bookId);

        void confirmSubscribeBook(String bookId, String customerId, String key, int type, int count);

        void shareInterface(String customerId);
    }
}
