/*
 * Sends two audio requests: one for cover data and one for subscribing to a chapter. Each builds a
 * key-value body with ParamUtils.Builder and calls its own HttpAPI method with the signatureJson
 * and CHECK_CODE inherited from BaseModel. Both deliver a VoiceCoverBean to the caller only
 * through the MVPCallBack wrapped in a SimpleBaseObserver. The methods share no state and can be
 * called in any order.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.contract.VoiceCoverContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

/**
 * 功能描述:音频封面Model
 */
public class VoiceCoverModel extends BaseModel implements VoiceCoverContract.Model {
    @Override
    public void getVoiceCoverData(String audioId, int type, String customId, MVPCallBack<VoiceCoverBean> mvpCallBack) {
        // The int type is turned into text by concatenation, so type 3 is sent as "3". The
        // customId parameter goes under the key customerId, which is the name the body uses.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1078")
                .put("controller", "AudioHandler")
                .put("audioId", audioId)
                .put("type", type + "")
                .put("customerId", customId)
                .create();

        ServiceGenerator.getService(HttpAPI.class).requestVoiceCoverData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoiceCoverBean>(mvpCallBack) {
        });
    }

    @Override
    public void getVoiceSubscribeData(String customId, String chapterId, int firstBtn, MVPCallBack<VoiceCoverBean> mvpCallBack) {
        // appFormType is fixed at "4" here rather than taken from the caller. firstBtn is sent as
        // its decimal string, so 0 becomes "0".
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1080")
                .put("controller", "AudioTakeHandler")
                .put("customerId", customId)
                .put("chapterId", chapterId)
                .put("appFormType", "4")
                .put("firstBtn", firstBtn + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class).requestVoiceSubscribeData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<VoiceCoverBean>(mvpCallBack) {
        });
    }


}
