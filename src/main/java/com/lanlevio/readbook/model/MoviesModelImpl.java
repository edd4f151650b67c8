/*
 * Fetches content parsed into MoviesBean and banners parsed into BannerBean, both for bannerType
 * 4, through HttpEngine. Each request's pre, success, failure and completion events are reported
 * to the callback supplied at construction. The two calls share only that callback and mGson from
 * BaseModel, so neither depends on the other having run first.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.MoviesContract;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;

import java.util.HashMap;
import java.util.Map;

public class MoviesModelImpl extends BaseModel implements MoviesContract.Model {

    /**
     * Every handler calls this without a null check, so the constructor must receive a non-null
     * callback.
     */
    private MoviesContract.CallBack mCallBack;

    public MoviesModelImpl(MoviesContract.CallBack CallBack) {
        mCallBack = CallBack;
    }

    @Override
    public void getMoviesData() {
        Map<String, String> params = new HashMap<>();
        // Both requests send bannerType 4, so change them together if the type changes.
        params.put("bannerType", "4");
        HttpEngine.request("1004",
                "MoviesHandler",
                params,
                new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallBack.getContentPre();
                    }

                    @Override
                    public void requestSuccess(String json) {
                        // If the JSON is malformed, fromJson throws here rather than falling
                        // through to getContentFail.
                        MoviesBean bean = mGson.fromJson(json, MoviesBean.class);
                        // Any code value passes as long as data is present. A null bean from an
                        // empty reply, or missing data, becomes getContentFail with an empty
                        // string.
                        if (bean != null && bean.data != null) {
                            mCallBack.getContentSuccess(bean);
                        } else {
                            mCallBack.getContentFail("");
                        }
                    }

                    @Override
                    public void requestError(Throwable e) {
                        // The failure text is the throwable's toString, meaning its class name
                        // followed by the message if one exists.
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
        params.put("bannerType", "4");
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
                        // Banner replies must also report code 200. For example, code 404 with
                        // data still goes to getBannerFail("").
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
