/*
 * Provides empty Model, View, Presenter and CallBack interfaces, so implementing them adds nothing
 * beyond IView and IPresenter.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IView;

public interface ReadContract {

    interface Model {

    }

    interface View extends IView {

    }

    interface Presenter<datatype> extends IPresenter<datatype> {

    }

    interface CallBack {

    }
}
