/*
 * Fetches one page of the selection list for an int banner type with code 1132 and
 * JingXuanChangeHandler. The parsed ChoiceBean comes back through the MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.contract.ChoiceContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ChoiceModel extends BaseModel implements ChoiceContract.Model {
    @Override
    public void getChoiceData(int tag, int page, int pageSize, MVPCallBack<ChoiceBean> callBack) {
        // All three ints are stringified; pageSize travels as "num", so tag 2, page 1, pageSize 10
        // go out as bannerType "2", page "1", num "10".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1132")
                .put("controller", "JingXuanChangeHandler")
                .put("bannerType", tag+"")
                .put("page", page+"")
                .put("num", pageSize+"")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChoiceData(signatureJson, params,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ChoiceBean>(callBack) {
                });
    }
}
