/*
 * Requests one page of a sub-category book listing, filtered by category, completion, free and
 * sort values, and passes the SmallKindResponseBean outcome to the caller's callback.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.lanlevio.readbook.contract.SmallKindContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class SmallKindModelImpl extends BaseModel implements SmallKindContract.Model {
    @Override
    public void getSmallKindData(String bannerType, String codeName, String isFinish, String freeName,
                                 String sortName, String page, String num, MVPCallBack<SmallKindResponseBean> callBack) {
        // Every filter and paging argument is already a String and is put as given, so the caller
        // must format page and num itself, e.g. page "2" with num "20".
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1012")
                .put("controller", "SamllKindHandler")
                .put("bannerType", bannerType)
                .put("codeName", codeName)
                .put("isFinish", isFinish)
                .put("freeName", freeName)
                .put("sortName", sortName)
                .put("page", page)
                .put("num", num).create();

        // The service is fetched from ServiceGenerator on each call; signatureJson and CHECK_CODE
        // are the inherited BaseModel values that every request in these models sends.
        ServiceGenerator.getService(HttpAPI.class)
                .requestSmallCatalogData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<SmallKindResponseBean>(callBack) {});
    }
}
