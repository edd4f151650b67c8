/*
 * Declares empty model, view and presenter roles, with IViewWithRequest and IPresenter supplying
 * all members.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

public interface MyBookCommentContract {
    interface Model {

    }

    interface View extends IViewWithRequest {

    }

    interface Presenter<V> extends IPresenter<V> {

    }
}
