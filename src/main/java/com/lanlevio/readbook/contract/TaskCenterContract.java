package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface TaskCenterContract {

	interface Model {
		void getTaskCenterData(String userId, MVPCallBack<TaskCenterBean> callBack);

		void getTaskTicket(String user_id, String id, String sessionId, MVPCallBack<VoteBean> callBack);
	}

	interface View extends IViewWithRequest {
		void getTaskCenterDataSuccess(TaskCenterBean taskCenterBean);

		void getTaskTicketSuccess(VoteBean voteBean);
	}

	interface Presenter<View> extends IPresenter<View> {
		void getTaskCenterData(String user_id);

		void getTaskTicket(String user_id, String id, String sessionId);
	}

}
