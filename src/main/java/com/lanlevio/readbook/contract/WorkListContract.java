package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

/**
 * Contract for the author's work list, welfare applications and contract download.
 */
public interface WorkListContract {

    interface Presenter<V> extends IPresenter<V> {
        void getWorkList(String token);
        void getApplyWelfare(String userID,String workID);
        /**
         * The last int is named pad here but type in the Model; it is passed straight through in
         * that position.
         */
        void getApplyWelfareCommit(String token,String logID,int pad);
        void downloadContract(String token,String workId);
    }

    interface View extends IViewWithRequest {
        void getWorkListSuccess(List<WorkListBean> list);
        void getApplyWelfareInfoSuccess(ApplyWelfareBean bean);
        void getApplyWelfareCommitSuccess();
        void downloadContractSuccess(String bean);
    }

    interface Model {

        void getWorkList(String token, MVPCallBack<List<WorkListBean>> mvpCallBack);

        void getApplyWelfareInfo(String userID,String workID, MVPCallBack<ApplyWelfareBean> mvpCallBack);

        /**
         * Returns an ApplyWelfareBean, but the View's commit success takes no payload.
         */
        void getApplyWelfareCommit(String token, String logID, int type, MVPCallBack<ApplyWelfareBean> mvpCallBack);

        /**
         * The callback carries the result as a plain String, which is handed to
         * downloadContractSuccess.
         */
        void downloadContract(String token, String workId, MVPCallBack<String> mvpCallBack);
    }
}
