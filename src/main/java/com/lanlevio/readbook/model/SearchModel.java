/*
 * Runs two lookups: the hot search list, which sends nothing beyond a fixed numOutParams code and
 * controller, and a search by a free-text parameter. Each sends its ParamUtils string with
 * signatureJson and CHECK_CODE through its own HttpAPI method. Each delivers a List of beans,
 * typed HotSearchBean or SearchBean, to the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.HotSearchBean;
import com.lanlevio.readbook.bean.SearchBean;
import com.lanlevio.readbook.contract.SearchContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class SearchModel extends BaseModel implements SearchContract.Model {
    @Override
    public void getHotSearchData(MVPCallBack<List<HotSearchBean>> mvpCallback) {
        // Only the code and controller are sent; there are no customer or paging fields.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1025")
                .put("controller", "BookToSearchHandler")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestHotSearchData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<List<HotSearchBean>>compose())
                .subscribe(new SimpleBaseObserver<List<HotSearchBean>>(mvpCallback) {
                });

    }

    @Override
    public void getSearchData(String searchParam, MVPCallBack<List<SearchBean>> mvpCallback) {
        // searchParam is put as given, with no trimming or empty check here.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1017")
                .put("controller", "BookSearchHandler")
                .put("searchParam", searchParam)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestSearchData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<List<SearchBean>>compose())
                .subscribe(new SimpleBaseObserver<List<SearchBean>>(mvpCallback) {
                });

    }
}
