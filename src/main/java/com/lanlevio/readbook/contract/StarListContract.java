/*
 * Sets up MVP roles for a paged star list: page and pageSize go to the Model, which returns a
 * List<StarListBean> through MVPCallBack for the View's getStartListSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.StarListBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface StarListContract {
	interface Model {
		void getStarListData(int page, int pageSize, MVPCallBack<List<StarListBean>> callBack);
	}

	interface View extends IViewWithRequest {
		void getStartListSuccess(List<StarListBean> starListBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getStarListData(int page, int pageSize);
	}

}
