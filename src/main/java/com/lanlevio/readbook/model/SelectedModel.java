/*
 * Fetches banner entries and a SelectedContentBean through two independent requests. Each method
 * builds a query string with ParamUtils.Builder and calls an HttpAPI service obtained from
 * ServiceGenerator, passing the signatureJson and CHECK_CODE values inherited from BaseModel. It
 * then subscribes an observer built around the caller's callback. The two calls share no state and
 * may be made in either order.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.SelectedContentBean;
import com.lanlevio.readbook.contract.SelectedContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class SelectedModel extends BaseModel implements SelectedContract.Model {
    @Override
    public void getBanner(String bannerType, MVPCallBack<List<BannerContentBean>> callBack) {
        // Both queries send appFormType "2" and the caller's bannerType as given; only
        // numOutParams, controller and the HttpAPI method differ between them.
        String query = new ParamUtils.Builder().put("numOutParams", "1001")
                .put("controller", "KindBannerHandler")
                .put("appFormType", "2")
                .put("bannerType", bannerType).create();

        ServiceGenerator.getService(HttpAPI.class).requestBannerData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<BannerContentBean>>(callBack) {});
    }

    @Override
    public void getContentData(String bannerType, MVPCallBack<SelectedContentBean> callBack) {
        String query = new ParamUtils.Builder().put("numOutParams", "1002")
                .put("controller", "JingXuanHandler")
                .put("appFormType", "2")
                .put("bannerType", bannerType).create();
        ServiceGenerator.getService(HttpAPI.class).requestSelectContentData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<SelectedContentBean>(callBack) {});
    }
}
