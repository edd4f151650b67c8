package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.BookStackContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

/**
 * Book stack page requests.
 */
public class BookStackModel extends BaseModel implements BookStackContract.Model {
    /**
     * Takes no arguments beyond the callback. The reply is a list of BannerContentBean.
     */
    @Override
    public void getHuoDongInfo(MVPCallBack<List<BannerContentBean>> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1129")
                .put("controller", "ActivityHandler")
                .put("appFormType", "4")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBannerData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<BannerContentBean>>(callBack) {
                });

    }
}
