/*
 * Declares the all-book list screen's MVP pieces. The presenter and the model both take a type
 * string, and the model answers through an MVPCallBack of AllBookResponseBean. The view has one
 * hook for each stage of the request: start with a Disposable, data, exception, error and
 * completion.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public interface AllBookContract {

    interface View extends IView{
        void getAllBookPre(Disposable d);

        void callBackAllBookData(AllBookResponseBean response);

        /**
         * Takes the whole BaseModel, whereas getAllBookError below gets only a message string.
         */
        void getAllBookException(BaseModel baseModel);

        void getAllBookError(String error);

        void getAllBookComplete();

        void getAllBookData(String type);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getAllBookData(String type);
    }

    interface Model {
        void getAllBookData(String type, MVPCallBack<AllBookResponseBean> callBack);
    }
}
