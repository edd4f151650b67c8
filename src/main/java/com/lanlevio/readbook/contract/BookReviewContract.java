/*
 * Declares the MVP pieces for a customer's paged book reviews. The presenter and the model take
 * customerId, page and pageSize, and the model answers with BookReviewBean through an MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BookReviewBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface BookReviewContract {

    interface View extends IViewWithRequest {
        void getBookReviewDataSuccess(BookReviewBean data);
        void clickNiuSuccess();
    }

    interface Model {
        void getBookReviewData(String customerId, int page, int pageSize, MVPCallBack<BookReviewBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getBookReviewData(String customerId, int page, int pageSize);
        /**
         * Has no model twin here; the view is told through clickNiuSuccess, which takes no data.
         */
        void clickNiu(String customerId, String commentId, int type);
    }
}
