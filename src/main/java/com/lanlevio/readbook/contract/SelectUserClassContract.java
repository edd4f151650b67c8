/*
 * Declares a View and Presenter for loading selectable classes as strings and for committing the
 * chosen ids as one string; the Model declares no methods.
 */
package com.lanlevio.readbook.contract;

import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;

import java.util.List;

public interface SelectUserClassContract {

	interface Model {
	}

	interface View extends IViewWithRequest {
		void getClassSelectSuccess(List<String> lists);

		void commitSelectClassSuccess();
	}

	interface Presenter<V> extends IPresenter<V> {
		void getClassSelectData();

		void commitSelectClass(String ids);
	}

}
