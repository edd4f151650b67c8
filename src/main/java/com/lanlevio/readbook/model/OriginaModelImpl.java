/*
 * Loads content parsed into OriginaBean and banners parsed into BannerBean for bannerType 9 via
 * HttpEngine. Each request's lifecycle is forwarded to the callback given to the constructor.
 * Content and banner results go to separate callback methods (getContent… and getBanner…). Both
 * parse with mGson from BaseModel and keep no other state.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.OriginaBean;
import com.lanlevio.readbook.contract.OriginaContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;

import java.util.HashMap;
import java.util.Map;

public class OriginaModelImpl extends BaseModel implements OriginaContract.Model {

    /**
     * This field is package-private rather than private, so classes in this package can read or
     * replace it. All handlers call it directly, so it must be non-null whenever the engine fires
     * an event.
     */
    OriginaContract.CallBack mCallBack;

    public OriginaModelImpl(OriginaContract.CallBack CallBack) {
        mCallBack = CallBack;
    }

    @Override
    public void getOriginaData() {
        Map<String, String> params = new HashMap<>();
        // bannerType 9 is also sent by getBannerData, so the two requests stay matched only if
        // both values are edited together.
        params.put("bannerType", "9");
        HttpEngine.request("1014",
                "OriginalHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallBack.getContentPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        // Gson throws on malformed JSON instead of returning null, so only an
                        // empty reply or a reply without data reaches the failure branch.
                        OriginaBean bean = mGson.fromJson(json, OriginaBean.class);
                        // No code check applies to content. For example, a reply with data and
                        // code 500 is still reported as success.
                        if (bean != null && bean.data != null) {
                            mCallBack.getContentSuccess(bean);
                        } else {
                            mCallBack.getContentFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        // The error string is the throwable's toString, its class name plus any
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
        params.put("bannerType", "9");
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
                        // Unlike content, banners fail unless code equals 200, and such failures
                        // carry an empty message, so callers cannot tell them from a missing body.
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
