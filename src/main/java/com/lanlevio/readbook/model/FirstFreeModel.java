/*
 * Feeds two independent requests: banner content, and the all-station free list. Each is built
 * with ParamUtils.Builder and sent through HttpAPI with signatureJson and CHECK_CODE from
 * BaseModel. The two calls share no state and may be made in any order. Each result goes only to
 * its own MVPCallBack through a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.FirstFreeBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.FirstFreeContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class FirstFreeModel extends BaseModel implements FirstFreeContract.Model {
    @Override
    public void getBannerData(MVPCallBack<List<BannerContentBean>> back) {
        // appFormType and bannerType are fixed at 4 and 5, so this banner request takes no
        // arguments. FreeModelImpl, by contrast, lets the caller choose bannerType.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1001")
                .put("controller", "KindBannerHandler")
                .put("appFormType", "4")
                .put("bannerType", "5")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestBannerData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<BannerContentBean>>(back) {
                });
    }

    @Override
    public void getFirstFreeData(MVPCallBack<FirstFreeBean> back) {
        /**
         * 1072为所有站免费书籍接口
         */
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1072")
                .put("controller", "AllStationFreeHandler")
                .put("bannerType", "5")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestFirstFreeData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<FirstFreeBean>(back) {
                });
    }
}
