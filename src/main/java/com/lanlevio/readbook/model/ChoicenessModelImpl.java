/*
 * Runs two server requests through HttpEngine, one for content parsed into SelectedBean and one
 * for banners parsed into BannerBean. Each reply is turned into a call on the callback passed to
 * the constructor. Both requests parse JSON with mGson inherited from BaseModel. Each maps the
 * engine's pre, success, error and complete events onto its own content or banner methods of that
 * callback. Nothing is cached or returned, so callers learn results only through the callback.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.SelectedBean;
import com.lanlevio.readbook.contract.ChoicenessContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;

import java.util.HashMap;
import java.util.Map;

public class ChoicenessModelImpl extends BaseModel implements ChoicenessContract.Model {

    /**
     * Every event from both requests goes here, and each handler calls it directly, so it must not
     * be null.
     */
    private ChoicenessContract.CallBack mCallback;

    public ChoicenessModelImpl(ChoicenessContract.CallBack callBack) {
        mCallback = callBack;
    }

    @Override
    public void getChoicenessData() {
        Map<String, String> params = new HashMap<>();
        // Only bannerType is sent here. The banner request below sends the same bannerType plus
        // appFormType.
        params.put("bannerType", "1");
        HttpEngine.request("1002",
                "JingXuanHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallback.getContentPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        // Malformed JSON makes fromJson throw here instead of reaching the else
                        // branch. An empty body gives a null bean, which fails the check below.
                        SelectedBean bean = mGson.fromJson(json, SelectedBean.class);
                        // Content success needs only non-null data. The code field is not checked
                        // here, unlike the banner reply.
                        if (bean != null && bean.data != null) {
                            mCallback.getContentSuccess(bean);
                        } else {
                            mCallback.getContentFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        // Transport errors pass the throwable's toString, which is the class name
                        // followed by its message if there is one.
                        mCallback.getContentFail(e.toString());
                    }

                    @Override
                    public void requestComplete() {
                        mCallback.getContentComplete();
                    }
                });
    }

    @Override
    public void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("appFormType", "2");
        params.put("bannerType", "1");
        HttpEngine.request("1001",
                "KindBannerHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallback.getBannerPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        BannerBean bean = mGson.fromJson(json, BannerBean.class);
                        // Banners also need code == 200. For example, a reply with data but code
                        // 500 is routed to getBannerFail with an empty message.
                        if (bean != null && bean.data != null && bean.code == 200) {
                            mCallback.getBannerSuccess(bean);
                        } else {
                            mCallback.getBannerFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        mCallback.getBannerFail(e.toString());
                    }

                    @Override
                    public void requestComplete() {
                        mCallback.getBannerComplete();
                    }
                });
    }
}
