/*
 * Declares the catalog screen's MVP pieces: paged chapter lists, book subscription and read info
 * for a book. The catalog model does not take an MVPCallBack. Instead there is the separate
 * Callback interface, whose five methods share names and parameters with View hooks. Read info
 * uses an MVPCallBack typed to the view's ReadBookLoadNextChapterBean.DataBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.CatalogBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface CatalogContract {

    interface Presenter<T> extends IPresenter<T> {

        void getCatalog(String customerId,String bookId, int page, int num);

        void confirmSubscribeBook(String bookId,String customerId,String key,int type,int count);

        void getReadInfoData(String bookId, String customerId, String key);
    }

    interface View extends IView {

        void setTotalChapter(int total);

        void setData(List<CatalogBean.DataBean.ArticlesBean> articles);

        void getCatalogStart();

        void getCatalogComplete();

        void getCatalogFaiulre(Throwable t);

        /**
         * setData receives articles as CatalogBean entries, whereas this hook receives a
         * CatalogContentBean.
         */
        void getCatalogSuccess(CatalogContentBean path);

        void confirmSubscribeBookSuccess();

        void getCatalogException(BaseModel model);

        void getReadInfoDataSuccess(ReadBookLoadNextChapterBean.DataBean data);

    }

    interface Model {
        /**
         * Takes no customerId and no callback argument, unlike the presenter's getCatalog.
         */
        void getCatalog(String bookId,int pageIndex,int pageSize);

        void getReadInfoData(String bookId, String customerId, String key, MVPCallBack<ReadBookLoadNextChapterBean.DataBean> callBack);
    }

    interface Callback {
        void getCatalogStart();

        void getCatalogComplete();

        void setTotalChapter(int total);

        void setData(List<CatalogBean.DataBean.ArticlesBean> articles);

        void getCatalogFaiulre(Throwable t);
    }
}
