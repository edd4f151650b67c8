/*
 * Fetches audio-category data for one codeValue. It builds a request body with ParamUtils.Builder,
 * sends it through HttpAPI.requestAudioTypeData with the signatureJson and CHECK_CODE fields
 * inherited from BaseModel, and hands the VoiceClassBean result to mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceClassBean;
import com.lanlevio.readbook.contract.VoiceClassContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:音频分类Model
 */
public class VoiceClassModel extends BaseModel implements VoiceClassContract.Model {
    @Override
    public void getVoiceClassData(String codeValue, MVPCallBack<VoiceClassBean> mvpCallBack) {
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1153")
                .put("controller", "AudioTypeHandler")
                .put("codeValue", codeValue)
                .create();
        // The method returns void, so the caller gets the result only through mvpCallBack. The
        // empty braces make an anonymous subclass that overrides nothing.
        ServiceGenerator.getService(HttpAPI.class).requestAudioTypeData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoiceClassBean>(mvpCallBack) {
        });
    }
}
