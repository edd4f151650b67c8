/*
 * Fetches the page data for one star account, identified by starCustomerId, and hands the
 * StarPageBean outcome to the caller through an MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.StarPageBean;
import com.lanlevio.readbook.contract.StarPageContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class StarPageModel extends BaseModel implements StarPageContract.Model {
    @Override
    public void getStarPageData(String starCustomerId, MVPCallBack<StarPageBean> callBack) {
        // Unlike StarModel, no customerId is sent; the query holds only numOutParams, controller
        // and starCustomerId.
        String query = new ParamUtils.Builder().put("numOutParams", "1057")
                .put("controller", "StarIndexHandler")
                .put("starCustomerId", starCustomerId).create();
        // The request begins when the observer subscribes; nothing is returned directly.
        ServiceGenerator.getService(HttpAPI.class)
                .requestStarPageData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<StarPageBean>(callBack) {});
    }
}
