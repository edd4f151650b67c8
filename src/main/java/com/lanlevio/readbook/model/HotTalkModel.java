/*
 * Requests one page of HotTalkBean data, building page and num into JSON with ParamUtils.Builder.
 * It sends that through HttpAPI.requestHotTalkData, with signatureJson and CHECK_CODE from
 * BaseModel. The result goes only to the MVPCallBack wrapped by a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.HotTalkBean;
import com.lanlevio.readbook.contract.HotTalkContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class HotTalkModel extends BaseModel implements HotTalkContract.Model {
    @Override
    public void getHotTalkData(int page, int num, MVPCallBack<HotTalkBean> back) {
        // No customer or book id is sent, so the request varies only with page and num, both
        // converted to strings.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1061")
                .put("controller", "StarOldTopicHandler")
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestHotTalkData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<HotTalkBean>(back) {
                });
    }
}
