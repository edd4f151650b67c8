/*
 * Defines MVP roles for the task center: loading a TaskCenterBean for a customer, and
 * getTaskTicket, which takes ids and type as strings. Each Model call has a matching Presenter
 * call without the callback and a View success method that takes the same bean type.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface TaskCenterContract {

	interface Model {
		void getTaskCenterData(String customerId, MVPCallBack<TaskCenterBean> callBack);

		void getTaskTicket(String customerId, String ids, String type, MVPCallBack<VoteBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getTaskCenterDataSuccess(TaskCenterBean taskCenterBean);

		void getTaskTicketSuccess(VoteBean voteBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getTaskCenterData(String customerId);

		void getTaskTicket(String customerId, String ids, String type);
	}

}
