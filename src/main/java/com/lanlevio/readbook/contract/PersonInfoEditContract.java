/*
 * Load and commit both report a PersonInfoBean through their MVPCallBack, but only the loaded bean
 * reaches the View, since commitPersonInfoSuccess takes no argument. sex is the only int among the
 * commit fields, and imgAddr is sent as a string.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.PersonInfoBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Loads and saves profile information. The commit sends every field together, including sex.
 */
public interface PersonInfoEditContract {
    interface Model {
        void getPersonInfoData(String customerId, MVPCallBack<PersonInfoBean> callBack);

        void commitPersonInfoData(String customerId, String commendEducation, int sex, String commendBirthday, String imgAddr, String commendAutograph, MVPCallBack<PersonInfoBean> callBack);

    }

    interface View extends IViewWithRequest {
        void getPersonInfoDataSuccess(PersonInfoBean upBean);

        void commitPersonInfoSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getPersonInfoData(String customerId);

        void commitPersonInfoData(String customerId, String commendEducation, int sex, String commendBirthday, String imgAddr, String commendAutograph);
    }
}
