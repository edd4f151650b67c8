/*
 * Loads a book's chapter catalog and the read info for one chapter. getCatalog goes through
 * HttpEngine with a plain map and reports start, data, total, failure and completion to the
 * CatalogContract.Callback given at construction. getReadInfoData uses the ServiceGenerator path
 * instead, with the inherited signatureJson and CHECK_CODE, and delivers its result to a per-call
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.CatalogBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.lanlevio.readbook.contract.CatalogContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.http.engine.HttpCallBack;
import com.lanlevio.readbook.http.engine.HttpEngine;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.HashMap;

public class CatalogModel extends BaseModel implements CatalogContract.Model {

    /**
     * Must be non-null: every HttpCallBack method in getCatalog calls it without a check.
     */
    private CatalogContract.Callback mCallback;

    public CatalogModel(CatalogContract.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void getCatalog(String bookId, int page, int num) {
        HashMap<String, String> map = new HashMap<>();
        // Concatenation turns a null bookId into the text "null".
        map.put("bookId", bookId + "");
        map.put("appFormType", "4");
        map.put("page", page + "");
        map.put("num", num + "");

        HttpEngine.request("1022", "CatalogHandler"
                , map, new HttpCallBack() {
                    @Override
                    public void requestPre() {
                        mCallback.getCatalogStart();
                    }

                    @Override
                    public void requestSuccess(String data) {
                        // Parsed with BaseModel's shared Gson instance.
                        CatalogBean catalogBean = mGson.fromJson(data, CatalogBean.class);
                        // Only a reply with code 200 and non-null data reaches the callback; any
                        // other success body is dropped silently, with no error reported.
                        if (catalogBean != null && catalogBean.code == 200 && catalogBean.data != null) {
                            if (catalogBean.data.articles != null) {
                                // Articles are set only when present, but the total below is still
                                // reported, so a page without articles can update the chapter
                                // count alone.
                                mCallback.setData(catalogBean.data.articles);
                            }
                            mCallback.setTotalChapter(catalogBean.data.total);
                        }
                    }

                    @Override
                    public void requestError(Throwable t) {
                        mCallback.getCatalogFaiulre(t);
                    }

                    @Override
                    public void requestComplete() {
                        mCallback.getCatalogComplete();
                    }
                });
    }

    @Override
    public void getReadInfoData(String customerId,String bookId, String chapterId, MVPCallBack<ReadBookLoadNextChapterBean.DataBean> callBack) {
        // Code and controller come from Constant rather than literals, unlike the other requests
        // here.
        String params = new ParamUtils.Builder()
                .put("numOutParams", Constant.readBookInfoNum)
                .put("controller", Constant.readBookInfoController)
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("chapterId", chapterId)
                .put("appFormType", "4")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestReadInfoData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ReadBookLoadNextChapterBean.DataBean>(callBack) {
                });
    }
}
