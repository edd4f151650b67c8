/*
 * Declares empty presenter, view and model roles; the view extends IView rather than
 * IViewWithRequest.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IView;

public interface WebViewContract {

    interface Presenter<V> extends IPresenter<V> {

    }

    interface View extends IView {

    }

    interface Model {

    }

}
