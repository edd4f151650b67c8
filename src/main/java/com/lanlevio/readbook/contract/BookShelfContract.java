/*
 * Declares no methods: View only extends IView, Presenter only extends IPresenter, and Model is
 * empty.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IView;

public interface BookShelfContract {

    interface View extends IView {
    }

    interface Presenter<V> extends IPresenter<V> {

    }

    interface Model {
    }
}
