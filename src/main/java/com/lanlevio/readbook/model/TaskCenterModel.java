/*
 * Loads a customer's task-center data and claims a task reward. The two requests are independent,
 * and each passes its outcome to its own callback. The claim reuses requesVote, so its result is
 * read as a VoteBean.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.TaskCenterContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class TaskCenterModel extends BaseModel implements TaskCenterContract.Model {

    @Override
    public void getTaskCenterData(String customerId, MVPCallBack<TaskCenterBean> callBack) {
        String query = new ParamUtils.Builder().put("numOutParams", "1121")
                .put("controller", "TaskHandler")
                .put("customerId", customerId).create();
        ServiceGenerator.getService(HttpAPI.class).requestTaskCenterData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<TaskCenterBean>(callBack) {
        });
    }

    @Override
    public void getTaskTicket(String customerId, String ids, String type, MVPCallBack<VoteBean> callBack) {
        // ids and type are forwarded as given; this method does no splitting or checking of ids,
        // so their format is whatever the caller built.
        String query = new ParamUtils.Builder().put("numOutParams", "1122")
                .put("controller", "TaskTakeHandler")
                .put("customerId", customerId)
                .put("ids", ids)
                .put("type", type).create();
        // Claiming shares the requesVote call with SplashModel.commitSelectClass and differs only
        // in the query it sends.
        ServiceGenerator.getService(HttpAPI.class).requesVote(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
        });
    }
}
