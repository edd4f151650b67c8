/*
 * Requests the "all books" selection for a banner type with code 1176 and
 * AllBookAndJingXuanChangeHandler. The result is parsed into a ChoiceAllBean and delivered through
 * the MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ChoiceAllBean;
import com.lanlevio.readbook.contract.ChoiceAllContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ChoiceAllModel extends BaseModel implements ChoiceAllContract.Model {
    @Override
    public void getChoiceFreeData(String tag,MVPCallBack<ChoiceAllBean> callBack) {
        // tag + "" leaves a String tag unchanged, but a null tag is sent as the text "null".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1176")
                .put("controller", "AllBookAndJingXuanChangeHandler")
                .put("bannerType", tag+"")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChoiceAllData(signatureJson, params,CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ChoiceAllBean>(callBack) {
                });
    }
}
