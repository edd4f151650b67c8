/*
 * MVP contract for the author profile. The View gets one success callback per request, the
 * Presenter takes each request's values, and the Model runs the same request with an MVPCallBack
 * for its result. Each Model method takes the Presenter method's parameters in the same order,
 * with the callback added last.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.bean.AuthorBaseInfoBean;
import com.lanlevio.readbook.bean.BankNameBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

/**
 * 作者基本信息: the author's profile (read and add/update) and the bank list.
 */
public interface AuthorBaseInfoContract {

    /**
     * Takes no argument although the Model's update result is typed AuthorAreaBean, so that result
     * does not reach the View through this contract.
     */
    interface View extends IViewWithRequest {
        void updateAuthorBaseInfoSuccess();

        void getAuthorBaseInfoSuccess(AuthorBaseInfoBean bean);

        void getBankListSuccess(List<BankNameBean> list);
    }

    interface Presenter<V> extends IPresenter<V> {
        /**
         * type chooses add or update; the other values are sent in this order.
         */
        void updateAuthorBaseInfoData(int type, String customerId, String authorName, String realName,
                                      String idCardNo, int sex, String authorQq, String weixinNum,
                                      String mobile, String zipCode, String email, String authorAddress,
                                      String authorIntroduce, String bankName, String bankBranchName,
                                      String bankCardNo, String securityNumber, String accountName);

        void getAuthroBaseInfoData(String customerId);

        void getBankListData();
    }

    interface Model {
        /**
         * Of the seventeen values after type only sex is an int, so two swapped Strings still
         * compile and land in each other's place; callers must keep this order.
         */
        void updateAuthorBaseInfoData(int type, String customerId, String authorName, String realName,
                                      String idCardNo, int sex, String authorQq, String weixinNum,
                                      String mobile, String zipCode, String email, String authorAddress,
                                      String authorIntroduce, String bankName, String bankBranchName,
                                      String bankCardNo, String securityNumber, String accountName,
                                      MVPCallBack<AuthorAreaBean> callBack);

        void getAuthroBaseInfoData(String customerId, MVPCallBack<AuthorBaseInfoBean> callBack);

        void getBankListData(MVPCallBack<List<BankNameBean>> callBack);
    }
}
