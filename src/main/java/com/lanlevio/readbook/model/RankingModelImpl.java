/*
 * Fetches one page of a ranking list by sending rankType, page and limit through
 * requestRankingData with signatureJson and CHECK_CODE, and hands the RankingResponseBean reply to
 * the caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.lanlevio.readbook.contract.RankingContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class RankingModelImpl extends BaseModel implements RankingContract.Model {

    @Override
    public void getRankingData(String rankType, int page, int limit, MVPCallBack<RankingResponseBean> callback) {
        // limit is sent under the key "num", not "limit", so page 1 with limit 10 goes out as page
        // "1" and num "10".
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1006")
                .put("controller", "JxRankingsHandler")
                .put("rankType", rankType)
                .put("page", page + "")
                .put("num", limit + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestRankingData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<RankingResponseBean>compose())
                .subscribe(new SimpleBaseObserver<RankingResponseBean>(callback) {
                });
    }
}
