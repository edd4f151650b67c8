package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * One view serves several actions; most callbacks carry no data, and the view must tell them
 * apart.
 */
public interface BookCoverContract {

    interface View extends IViewWithRequest {

        void getBookCoverSuccess(BookCoverBean data);

        void voteSuccess(VoteBean data);

        void clickNiuSuccess();

        /**
         * The add-to-shelf reply is parsed as a CatalogContentBean and passed to the view.
         */
        void addShelfSuccess(CatalogContentBean data);

        void publishScoreSuccess();

        void confirmSubscribeBookSuccess();

        /**
         * Catalog loading shares this view, but the Model declares no catalog method.
         */
        void getCatalogSuccess(CatalogContentBean contentBean);

    }

    interface Model {
        void getBookCoverData(String bookId, String customerId, MVPCallBack<BookCoverBean> callBack);

        /**
         * count is passed as a String, not an int.
         */
        void vote(String customerId, String key, String bookId, String count, MVPCallBack<VoteBean> callBack);

        /**
         * Parsed as VoteBean, but the view gets only clickNiuSuccess with no data.
         */
        void clickNiu(String customerId, String key, int type, MVPCallBack<VoteBean> callBack);

        void addToBookShelf(String customerId, String key, MVPCallBack<CatalogContentBean> callBack);

        void publishScore(String customerId, int level, String key, MVPCallBack<VoteBean> callBack);

        /**
         * type and count set what is bought; on success the view gets no data back.
         */
        void confirmSubscribeBook(String bookId, String customerId, String key, int type, int count, MVPCallBack<VoteBean> callBack);

        /**
         * The presenter's shareInterface has no matching success callback in the View.
         */
        void shareInterface(String key, MVPCallBack<VoteBean> callBack);

    }

    interface Presenter<V> extends IPresenter<V> {
        /**
         * Declared only on the presenter; its result reaches the view as getCatalogSuccess.
         */
        void getCatalog(String bookId, String customerId, int pageIndex, int pageSize);


        void getBookCoverData(String bookId,String customerId);

        void vote(String customerId, String key, String bookId, String count);

        void clickNiu(String customerId, String key, int type);

        void addToBookShelf(String customerId, String key);

        void publishScore(String customerId, int level, String key);

        void confirmSubscribeBook(String bookId, String customerId, String key, int type, int count);

        void shareInterface(String key);
    }
}
