/*
 * Fetches a banner list and the page content for a given banner type, each through its own HttpAPI
 * call. Both methods follow one path: they build a parameter string, send it with the inherited
 * signatureJson and CHECK_CODE, apply RxSchedulers.compose(), and subscribe a SimpleBaseObserver
 * that wraps the caller's callback. That callback is the only way a result leaves either method,
 * since both return void.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.lanlevio.readbook.contract.ModernContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class ModernModelImpl extends BaseModel implements ModernContract.Model {

    @Override
    public void getModernBanner(String bannerType, final MVPCallBack<List<BannerContentBean>> back) {
        // Only the banner request adds appFormType, and it is always the fixed text "2".
        // bannerType itself is passed through unchanged.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1001")
                .put("controller", "KindBannerHandler")
                .put("bannerType", bannerType)
                .put("appFormType", "2")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBannerData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<List<BannerContentBean>>compose())
                .subscribe(new SimpleBaseObserver<List<BannerContentBean>>(back) {
                });
    }

    @Override
    public void getModernData(String bannerType, final MVPCallBack<ModernResponseBean> back) {
        // Takes the same bannerType input as the banner call, but sends a different numOutParams
        // and controller pair, uses requestModernData and returns a ModernResponseBean.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1015")
                .put("controller", "ModernHandler")
                .put("bannerType", bannerType)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestModernData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<ModernResponseBean>compose())
                .subscribe(new SimpleBaseObserver<ModernResponseBean>(back) {
                });
    }
}
