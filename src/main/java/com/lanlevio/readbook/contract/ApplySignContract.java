package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ApplySignBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Both the commit and the data query reply with ApplySignBean.
 */
public interface ApplySignContract {

    interface View extends IViewWithRequest{
        void getApplySignCommitSuccess();
        void getApplySignDataSuccess(ApplySignBean data);

    }

    interface Presenter<V> extends IPresenter<V>{
        /**
         * Sends the signing form fields; on success the view gets getApplySignCommitSuccess with
         * no data.
         */
        void getApplySignCommit(String customerId, String name, String phone, String address, String idCard, String type);
        void getApplySignData(String customerId, String key);
    }

    interface Model {
        /**
         * The reply is parsed, but the view gets no result data.
         */
        void getApplySignCommit(String customerId, String name, String phone, String address, String idCard, String type, MVPCallBack<ApplySignBean> callBack);
        void getApplySignData(String customerId, String key, MVPCallBack<ApplySignBean> callBack);
    }
}
