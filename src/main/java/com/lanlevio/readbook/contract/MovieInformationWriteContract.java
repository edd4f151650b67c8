/*
 * The Model sends the six strings in one call, customer id first, and reports a VoteBean through
 * its MVPCallBack. The Presenter takes the same values without the callback, and submitSuccess
 * receives that VoteBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Submits a film company's details: real name, mobile, company name, email and card.
 */
public interface MovieInformationWriteContract {
    interface Model {
        void submitInformation(String customerId, String realName, String mobile, String companyName, String email, String card, MVPCallBack<VoteBean> callback);
    }

    interface View extends IViewWithRequest {
        void submitSuccess(VoteBean bean);
    }

    interface Presenter<V> extends IPresenter<V> {
        void submitInformation(String customerId, String realName, String mobile, String companyName, String email, String card);
    }
}
