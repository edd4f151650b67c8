/*
 * Fetches one page of recently updated audio as a list of VoiceRecentUpdateBean. It builds a body
 * with ParamUtils.Builder and calls HttpAPI with the signatureJson and CHECK_CODE inherited from
 * BaseModel. The list reaches the caller only through mvpCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceRecentUpdateBean;
import com.lanlevio.readbook.contract.VoiceRecentUpdateContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

/**
 * 功能描述:音频最近更新Model
 */
public class VoiceRecentUpdateModel extends BaseModel implements VoiceRecentUpdateContract.Model {
    @Override
    public void getRecentUpdateData(int page,int num,MVPCallBack<List<VoiceRecentUpdateBean>> mvpCallBack) {
        // page and num are sent as strings made by concatenation, so page 2 with num 20 becomes
        // "2" and "20". No range check is made here, so zero or negative values are passed on as
        // they are.
        String newBody = new ParamUtils.Builder()
                .put("numOutParams", "1095")
                .put("controller", "AudioLaterUpdateMoreHandler")
                .put("page",page+"")
                .put("num",num+"")
                .create();

        ServiceGenerator.getService(HttpAPI.class).requestVoiceRecentUpdateData(signatureJson, newBody, CHECK_CODE).compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<VoiceRecentUpdateBean>>(mvpCallBack) {
        });
    }
}
