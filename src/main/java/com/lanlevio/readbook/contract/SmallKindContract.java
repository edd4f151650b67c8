/*
 * Declares MVP roles for a filtered, paged category listing in which every filter, including page
 * and num, is passed as a String. The View extends IView and declares its own hooks, from a pre
 * step through error, exception and complete to data delivery.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public interface SmallKindContract {
    interface Model {
        void getSmallKindData(String bannerType, String codeName, String isFinish, String freeName, String sortName, String page, String num, MVPCallBack<SmallKindResponseBean> callBack);
    }

    interface View extends IView {

        /**
         * Receives the request's RxJava Disposable, which the View can dispose to cancel the call.
         */
        void getSmallCatalogPre(Disposable disposable);

        void getSmallCatalogError(String eType);

        void getSmallCatalogException(BaseModel e);

        void getSmallCatalogComplete();

        void callSmallKindData(SmallKindResponseBean smallKindResponseBean);

        void cancleRefresh();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getSmallKindData(
                String bannerType, String codeName, String isFinish, String freeName,
                String sortName, String page, String num
        );


    }
}
