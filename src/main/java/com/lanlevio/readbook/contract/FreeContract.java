/*
 * Declares the roles for loading free content for one book. The View extends IView rather than
 * IViewWithRequest and declares the request lifecycle itself: a pre hook receiving the RxJava
 * Disposable, completion, an error message, an exception carrying a BaseModel, and the
 * FreeResponseBean result.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.FreeResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public interface FreeContract {
    interface Model {
        void getFreeData(String booKId, MVPCallBack<FreeResponseBean> databack);
    }
    interface View extends IView {
        void getFreeDataPre(Disposable disposable);
        void getFreeComplete();
        void getFreeError(String msg);
        void getFreeException(BaseModel bb);
        void callBackFreeData(FreeResponseBean bean);
    }
    interface Presenter<V> extends IPresenter<V> {
        void getFreeData(String booKId);
    }
}
