/*
 * Declares the roles for the user's own page: loading a UserBean for a customer, which the View
 * receives. The Presenter also declares a paged movie book list request, and the View's matching
 * success hook takes no argument.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.UserBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface MineContract {
    interface Model {
        void getUserData(String customerId,MVPCallBack<UserBean> callBack);
    }
    interface View  extends IViewWithRequest{
        void getUserDataSuccess(UserBean userBean);
        void getMovieBookListDataSuccess();
    }
    interface Presenter<T> extends IPresenter<T>{
        void getUserData(String customerId);
        void getMovieBookListData(String customerId, int page, int num);

    }
}
