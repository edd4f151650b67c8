/*
 * Loads audio home data for a given bannerType. It builds a request body with ParamUtils.Builder
 * and sends it through HttpAPI.requestVoiceData with the signatureJson and CHECK_CODE inherited
 * from BaseModel. The VoiceBean result reaches the caller only via mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceBean;
import com.lanlevio.readbook.contract.VoiceContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:音频Model
 */
public class VoiceModel extends BaseModel implements VoiceContract.Model {
    @Override
    public void getVoiceData(String bannerType, MVPCallBack<VoiceBean> mvpCallBack) {
        // appFormType is a fixed "4" for every call; only bannerType varies between requests.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1150")
                .put("controller", "AudioHomeChangeHandler")
                .put("appFormType", "4")
                .put("bannerType", bannerType)
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestVoiceData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoiceBean>(mvpCallBack) {
        });
    }
}
