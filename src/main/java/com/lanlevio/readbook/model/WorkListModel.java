/*
 * Serves four independent requests: the customer's work list, welfare application info for a book,
 * submitting that application, and downloading a contract. Each builds a string body with
 * ParamUtils.Builder and calls an HttpAPI method with the signatureJson and CHECK_CODE inherited
 * from BaseModel. Each delivers its result only through the MVPCallBack wrapped in a
 * SimpleBaseObserver. No state is kept between calls, so they may run in any order.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.lanlevio.readbook.contract.WorkListContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

/**
 * 功能描述:作品列表Model
 */
public class WorkListModel extends BaseModel implements WorkListContract.Model {
    @Override
    public void getWorkList(String customId, MVPCallBack<List<WorkListBean>> mvpCallBack) {
        // Only the customer is sent; the whole list for that customerId comes back in one
        // response, with no paging parameters.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1091")
                .put("controller", "BookListsHandler")
                .put("customerId", customId)
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestWorkListData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<WorkListBean>>(mvpCallBack) {
        });
    }

    @Override
    public void getApplyWelfareInfo(String customId, String bookId, MVPCallBack<ApplyWelfareBean> mvpCallBack) {
        // Reads the application info for one customer and book. The result type is the same
        // ApplyWelfareBean as in getApplyWelfareCommit, so both can feed the same callback
        // handling.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1102")
                .put("controller", "ApplyWelfareHandler")
                .put("customerId", customId)
                .put("bookId", bookId)
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestApplyWelfareInfoData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<ApplyWelfareBean>(mvpCallBack) {
        });
    }

    @Override
    public void getApplyWelfareCommit(String customId, String bookId, int type, MVPCallBack<ApplyWelfareBean> mvpCallBack) {
        // type is sent as its decimal string, so 1 becomes "1". numOutParams, controller and this
        // extra type key are what set this body apart from getApplyWelfareInfo.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1103")
                .put("controller", "ApplyWelfareAddHandler")
                .put("customerId", customId)
                .put("bookId", bookId)
                .put("type", type + "")
                .create();
        // Calls requestApplyWelfareInfoData, the same HttpAPI method as getApplyWelfareInfo, so
        // the submission is told apart from the query only by the body built above.
        ServiceGenerator.getService(HttpAPI.class).requestApplyWelfareInfoData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<ApplyWelfareBean>(mvpCallBack) {
        });
    }

    @Override
    public void downloadContract(String customId, String bookId, MVPCallBack<String> mvpCallBack) {
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1128")
                .put("controller", "DownloadContractHandler")
                .put("customerId", customId)
                .put("bookId", bookId)
                .create();
        // The response is typed as a plain String and passed on to mvpCallBack through
        // SimpleBaseObserver, with no handling in this class.
        ServiceGenerator.getService(HttpAPI.class).requestDownloadContractData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<String>(mvpCallBack) {
        });
    }
}
