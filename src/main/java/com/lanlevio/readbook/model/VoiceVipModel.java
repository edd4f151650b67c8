/*
 * Requests audio VIP data for one customer. customId is put under the key customerId in a
 * ParamUtils body, which goes to HttpAPI.requestVoiceVipData with the signatureJson and CHECK_CODE
 * inherited from BaseModel. The VoiceVipBean result is delivered only through mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceVipBean;
import com.lanlevio.readbook.contract.VoiceVipContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:音频VIP Model
 */
public class VoiceVipModel extends BaseModel implements VoiceVipContract.Model {
    @Override
    public void getVoiceVipData(String customId, MVPCallBack<VoiceVipBean> mvpCallBack) {
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1172")
                .put("controller", "AudioVipHandler")
                .put("customerId", customId)
                .create();
        // The empty braces subclass SimpleBaseObserver without overriding anything, so success and
        // error handling are entirely its own.
        ServiceGenerator.getService(HttpAPI.class).requestVoiceVipData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoiceVipBean>(mvpCallBack) {
        });
    }
}
