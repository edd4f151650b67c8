/*
 * Declares the roles for a paged list of works tied to a star customer id, delivered as a
 * MostExpectRoleWorkBean, and for voting for one book on behalf of a customer and a star. Only the
 * fetch has a Model method; the vote result reaches the View as a VoteBean.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.MostExpectRoleWorkBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface MostExpectRoleWorkContract {
    interface Model {
        void getMostExpectWorkData(String starCustomerId, int page, int num, MVPCallBack<MostExpectRoleWorkBean> callBack);
    }

    interface View extends IViewWithRequest {
        void getMostExpectWorkBean(MostExpectRoleWorkBean bean);

        void voteSuccess(VoteBean bean);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getMostExpectWorkData(String starCustomerId, int page, int num);

        void vote(String customerId, String bookId, String starCustomerId);
    }
}
