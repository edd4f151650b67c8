/*
 * Issues four independent requests: an app update check, a list of selectable categories,
 * submitting a chosen category, and fetching ad entries. Each method builds its own query and
 * calls a distinct HttpAPI method with the inherited signatureJson and CHECK_CODE. It then
 * subscribes a SimpleBaseObserver around its callback. No state is kept between calls, so they can
 * be issued in any order.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.AdBean;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.SplashContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class SplashModel extends BaseModel implements SplashContract.Model {
    @Override
    public void getAppUpdateInfo(MVPCallBack<SplashBean> MVPCallBack) {
        // appFormType is fixed at "4" here, while getAdInfo takes it from the caller.
        String query = new ParamUtils.Builder().put("numOutParams", "1113")
                .put("controller", "VersionUpdateHandler")
                .put("appFormType", "4").create();
        ServiceGenerator.getService(HttpAPI.class).requestAppUpateInfoData(signatureJson, query,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<SplashBean>(MVPCallBack) {});
    }

    @Override
    public void getClassSelectData(MVPCallBack<List<String>> callBack) {
        // Only numOutParams and controller are sent; the response is decoded as a plain list of
        // strings.
        String query = new ParamUtils.Builder().put("numOutParams", "1116")
                .put("controller", "StarKindHandler").create();
        ServiceGenerator.getService(HttpAPI.class).requestClassSelectData(signatureJson,query,CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<String>>(callBack) {});
    }

    @Override
    public void commitSelectClass(String bookType, MVPCallBack<VoteBean> callBack) {
        // bookType is passed through as the caller built it, and the outcome is read as a VoteBean
        // through requesVote.
        String query = new ParamUtils.Builder().put("numOutParams", "1117")
                .put("controller", "StarKindAddHandler")
                .put("bookType", bookType).create();
        ServiceGenerator.getService(HttpAPI.class).requesVote(signatureJson,query,CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoteBean>(callBack) {});
    }

    @Override
    public void getAdInfo(int appFormType, MVPCallBack<List<AdBean>> callBack) {
        // The int appFormType becomes its decimal string, e.g. 4 turns into "4", which matches the
        // literal used in getAppUpdateInfo.
        String query = new ParamUtils.Builder().put("numOutParams", "1123")
                .put("controller", "StarPageHandler")
                .put("appFormType", appFormType+"").create();
        ServiceGenerator.getService(HttpAPI.class).requestAdInfoData(signatureJson,query,CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<AdBean>>(callBack) {});
    }
}
