/*
 * Declares the roles for a list of works and the actions on one of them. The work list is fetched
 * by customerId. The welfare lookup, welfare submission and contract download each take customerId
 * and bookId, and the submission adds an int type. Each presenter request has a model method with
 * the same parameters plus an MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface WorkListContract {

    interface Presenter<V> extends IPresenter<V> {
        void getWorkList(String customerId);
        void getApplyWelfare(String customerId,String bookId);
        /**
         * The model reports an ApplyWelfareBean here, but getApplyWelfareCommitSuccess takes no
         * argument.
         */
        void getApplyWelfareCommit(String customerId,String bookId,int type);
        void downloadContract(String customerId,String bookId);
    }

    interface View extends IViewWithRequest {
        void getWorkListSuccess(List<WorkListBean> list);
        void getApplyWelfareInfoSuccess(ApplyWelfareBean bean);
        void getApplyWelfareCommitSuccess();
        /**
         * Receives the String that the model's downloadContract callback delivers.
         */
        void downloadContractSuccess(String bean);
    }

    interface Model {

        void getWorkList(String customerId, MVPCallBack<List<WorkListBean>> mvpCallBack);

        void getApplyWelfareInfo(String customerId,String bookId, MVPCallBack<ApplyWelfareBean> mvpCallBack);

        void getApplyWelfareCommit(String customerId, String bookId, int type, MVPCallBack<ApplyWelfareBean> mvpCallBack);

        void downloadContract(String customerId, String bookId, MVPCallBack<String> mvpCallBack);
    }
}
