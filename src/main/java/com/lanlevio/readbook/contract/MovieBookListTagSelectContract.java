/*
 * Declares empty model, view and presenter roles; the View extends plain IView, so only inherited
 * members apply.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IView;

public interface MovieBookListTagSelectContract {
    interface Model{

    }
    interface View extends IView{

    }
    interface Presenter<V> extends IPresenter<V>{

    }
}
