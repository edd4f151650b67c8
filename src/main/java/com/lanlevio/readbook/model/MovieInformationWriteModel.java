/*
 * Submits a customer's contact and company details and returns the outcome as a VoteBean through
 * the caller's callback. The request goes through HttpAPI's requesVote with the inherited
 * signatureJson and CHECK_CODE, then through RxSchedulers.compose() and a SimpleBaseObserver
 * around back.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieInformationWriteContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MovieInformationWriteModel extends BaseModel implements MovieInformationWriteContract.Model {
    @Override
    public void submitInformation(String customerId, String realName, String mobile, String companyName, String email, String card, final MVPCallBack<VoteBean> back) {
        // All six text arguments, customerId included, are appended to "", so any null one is sent
        // as the four letters "null" instead of being empty or omitted.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1163")
                .put("controller", "MoviesCompanyAddHandler")
                .put("customerId", customerId + "")
                .put("realName", realName + "")
                .put("mobile", mobile + "")
                .put("companyName", companyName + "")
                .put("email", email + "")
                .put("card", card + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<VoteBean>compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }
}
