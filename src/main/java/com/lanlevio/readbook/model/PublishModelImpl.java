/*
 * Requests content parsed into PublishBean and banners parsed into BannerBean for bannerType 2
 * through HttpEngine. Each request relays its pre, success, error and complete events to the
 * callback given at construction. Content and banner requests run independently and report through
 * separate getContent… and getBanner… methods. JSON is parsed with mGson inherited from BaseModel.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.contract.PublishContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;

import java.util.HashMap;
import java.util.Map;

public class PublishModelImpl extends BaseModel implements PublishContract.Model {

    /**
     * This is the only receiver of results, and it is used without a null check by every handler,
     * so a non-null callback is required.
     */
    private PublishContract.CallBack mCallBack;

    public PublishModelImpl(PublishContract.CallBack CallBack) {
        mCallBack = CallBack;
    }

    @Override
    public void getPublishData() {
        Map<String, String> params = new HashMap<>();
        // This request sends only bannerType 2. The banner request adds appFormType but keeps the
        // same bannerType.
        params.put("bannerType", "2");
        HttpEngine.request("1003",
                "PublishHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallBack.getContentPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        // Malformed JSON makes fromJson throw here, while an empty body yields
                        // null and falls to getContentFail("").
                        PublishBean bean = mGson.fromJson(json, PublishBean.class);
                        // Success depends on data alone. The code field is ignored for content
                        // replies.
                        if (bean != null && bean.data != null) {
                            mCallBack.getContentSuccess(bean);
                        } else {
                            mCallBack.getContentFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        // The failure message is the throwable's toString, e.g. its class name and
                        // message.
                        mCallBack.getContentFail(e.toString());
                    }

                    @Override
                    public void requestComplete() {
                        mCallBack.getContentComplete();
                    }
                });
    }

    @Override
    public void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("appFormType", "2");
        params.put("bannerType", "2");
        HttpEngine.request("1001",
                "KindBannerHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallBack.getBannerPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        BannerBean bean = mGson.fromJson(json, BannerBean.class);
                        // A banner reply needs non-null data and code 200. For example, code 401
                        // with data still ends in getBannerFail with an empty message.
                        if (bean != null && bean.data != null && bean.code == 200) {
                            mCallBack.getBannerSuccess(bean);
                        } else {
                            mCallBack.getBannerFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        mCallBack.getBannerFail(e.toString());
                    }

                    @Override
                    public void requestComplete() {
                        mCallBack.getBannerComplete();
                    }
                });
    }
}
