/*
 * Requests one page of audio-book data of a given type and passes the VoiceBookBean outcome to the
 * caller's callback.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoiceBookBean;
import com.lanlevio.readbook.contract.VoiceBookContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class VoiceBookModel extends BaseModel implements VoiceBookContract.Model {
    @Override
    public void getVoiceBookData(int type, int page, int num, MVPCallBack<VoiceBookBean> callBack) {
        // All three int arguments are sent as decimal strings, e.g. type 1, page 1 and num 20
        // become "1", "1" and "20"; no bounds are checked here.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1086")
                .put("controller", "AudioKingHandler")
                .put("type", type + "")
                .put("page", page + "")
                .put("num", num + "").create();
        // Subscribing starts the request; the result reaches the caller only through callBack.
        ServiceGenerator.getService(HttpAPI.class)
                .requestVoiceBookData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoiceBookBean>(callBack) {

                });
    }
}
