/*
 * Declares the MVP pieces for loading and committing a sign application for one customer and book.
 * Each presenter method has a model twin with the same parameters in the same order, plus an
 * MVPCallBack of ApplySignBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ApplySignBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ApplySignContract {

    interface View extends IViewWithRequest{
        /**
         * The commit callback in the model is typed ApplySignBean, but this success hook takes no
         * data.
         */
        void getApplySignCommitSuccess();
        void getApplySignDataSuccess(ApplySignBean data);

    }

    interface Presenter<V> extends IPresenter<V>{
        void getApplySignCommit(String customerId, String bookId, String bankName, String bankNameBranches, String bankNo, String shebao);
        void getApplySignData(String customerId, String bookId);
    }

    interface Model {
        void getApplySignCommit(String customerId, String bookId, String bankName, String bankNameBranches, String bankNo, String shebao, MVPCallBack<ApplySignBean> callBack);
        void getApplySignData(String customerId, String bookId, MVPCallBack<ApplySignBean> callBack);
    }
}
