package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BookReviewBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface BookReviewContract {

    interface View extends IViewWithRequest {
        void getBookReviewDataSuccess(BookReviewBean data);
        /**
         * The Model has no like call; the presenter must get it from elsewhere.
         */
        void clickNiuSuccess();
    }

    interface Model {
        void getBookReviewData(String bookId, int pageIndex, int pageCount, MVPCallBack<BookReviewBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V> {
        /**
         * The pageSize given here reaches the model as pageCount.
         */
        void getBookReviewData(String bookId, int pageIndex, int pageSize);
        void clickNiu(String customerId, String key, int type);
    }
}
