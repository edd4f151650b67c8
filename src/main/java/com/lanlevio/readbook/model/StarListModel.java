/*
 * Requests one page of star-list entries and passes the resulting list to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.StarListBean;
import com.lanlevio.readbook.contract.StarListContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class StarListModel extends BaseModel implements StarListContract.Model {
    @Override
    public void getStarListData(int page, int num, MVPCallBack<List<StarListBean>> callBack) {
        // page and num are ints turned into decimal strings before sending, e.g. page 1 and num 10
        // become "1" and "10". No range check is made, so zero or negative values go out as they
        // are.
        String query = new ParamUtils.Builder().put("numOutParams", "1055")
                .put("controller", "StarListHandler")
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class).requestStarListData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<StarListBean>>(callBack) {
                });
    }
}
