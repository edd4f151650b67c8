package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.PersonInfoBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Loads and saves profile information. The commit sends every field together, including classify.
 */
public interface PersonInfoEditContract {
    interface Model {
        void getPersonInfoData(String token, MVPCallBack<PersonInfoBean> callBack);

        /**
         * The commit result reuses PersonInfoBean, but the view's commitPersonInfoSuccess takes no
         * argument.
         */
        void commitPersonInfoData(String token, String headUrl, int classify, String userName, String address, String sign, MVPCallBack<PersonInfoBean> callBack);

    }

    interface View extends IViewWithRequest {
        void getPersonInfoDataSuccess(PersonInfoBean upBean);

        void commitPersonInfoSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getPersonInfoData(String token);

        void commitPersonInfoData(String token, String headUrl, int classify, String userName, String address, String sign);
    }
}
