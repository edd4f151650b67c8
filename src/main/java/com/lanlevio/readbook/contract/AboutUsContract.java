/*
 * Pairs a view that receives app update info as a SplashBean with a presenter whose
 * getAppUpdateInfo takes no arguments. Model declares no methods.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.SplashBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

public interface AboutUsContract {

    interface View extends IViewWithRequest{
        void getAppUpdateInfoSuccess(SplashBean data);

    }

    interface Presenter<V> extends IPresenter<V>{
        void getAppUpdateInfo();
    }

    interface Model {

    }
}
