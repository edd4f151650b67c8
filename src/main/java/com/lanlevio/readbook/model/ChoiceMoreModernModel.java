/*
 * Requests the "more" selection list with code 1133 and JingXuanNowOlderHandler. The parsed
 * ChoiceMoreBean is returned through the MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.lanlevio.readbook.contract.ChoiceMoreModernContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ChoiceMoreModernModel extends BaseModel implements ChoiceMoreModernContract.Model {
    @Override
    public void getData(int tag, MVPCallBack<ChoiceMoreBean> callBack) {
        // The int tag is sent as text under the key "type", so 0 becomes "0".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1133")
                .put("controller", "JingXuanNowOlderHandler")
                .put("type", tag + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChoiceMoreData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<ChoiceMoreBean>(callBack) {
                });
    }
}
