/*
 * Requests the free selection for a banner type with code 1177 and FreeJingXuanChangeHandler. The
 * result is parsed into a ChoiceFreeBean and delivered through the MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ChoiceFreeBean;
import com.lanlevio.readbook.contract.ChoiceFreeContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ChoiceFreeModel extends BaseModel implements ChoiceFreeContract.Model {
    @Override
    public void getChoiceFreeData(String tag,MVPCallBack<ChoiceFreeBean> callBack) {
        // tag + "" leaves a String tag unchanged, but a null tag is sent as the text "null".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1177")
                .put("controller", "FreeJingXuanChangeHandler")
                .put("bannerType", tag+"")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChoiceFreeData(signatureJson, params,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ChoiceFreeBean>(callBack) {
                });
    }
}
