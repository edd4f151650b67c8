/*
 * Declares empty Model, View and Presenter interfaces, adding nothing to IView and IPresenter.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IView;

public interface RewardContract {

    interface Model {

    }

    interface View extends IView {

    }

    interface Presenter<View> extends IPresenter<View> {

    }
}
