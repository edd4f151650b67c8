/*
 * Fetches publish data for one banner type. getPublicData turns bannerType into decimal text and
 * packs it with a fixed numOutParams code and controller. It sends these through requestPublicData
 * with signatureJson and CHECK_CODE and passes the PublishBean reply to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.contract.PublicContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PublicModel extends BaseModel implements PublicContract.Model {
    @Override
    public void getPublicData(int bannerType, MVPCallBack<PublishBean> mvpCallBack) {
        // bannerType 2, for example, is sent as "2".
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1138")
                .put("controller", "PublishChangeHandler")
                .put("bannerType", bannerType + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPublicData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PublishBean>compose())
                .subscribe(new SimpleBaseObserver<PublishBean>(mvpCallBack) {
                });

    }
}
