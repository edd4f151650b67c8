/*
 * Defines MVP roles for the paged recent-reading list and for deleting one entry from it.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.RecentReadBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface RecentReadContract {

	interface Model {
		void getRecentReadData(String customerId, int page, int pageSize, MVPCallBack<RecentReadBean> callBack);

		void deleteRecentReadItem(String customerId, int type, String bookId, MVPCallBack<RecentReadBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getRecentReadDataSuccess(RecentReadBean data);

		void deleteRecentReadItemSuccess(int position);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getRecentReadData(String customerId, int page, int pageSize);

		/**
		 * position is not part of the Model call; it comes back only in
		 * deleteRecentReadItemSuccess, which takes it as its sole argument.
		 */
		void deleteRecentReadItem(String customerId, int type, String bookId, int position);
	}

}
