/*
 * Reports a reading time record for a book and article. pushTimerRecordHandler packs type,
 * customerId, bookId, articleId, startTime and endTime into a ParamUtils string and sends it
 * through requesVote with signatureJson and CHECK_CODE. The VoteBean reply goes to the caller's
 * MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.ReadBmsgBookContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ReadBmsgBookModel extends BaseModel implements ReadBmsgBookContract.Model {
    @Override
    public void pushTimerRecordHandler(int type, String customerId, String bookId, String articleId, String startTime, String endTime, MVPCallBack<VoteBean> mvpCallBack) {
        // startTime and endTime are strings passed as given, so their format is set entirely by
        // the caller; only type is converted, to decimal text such as "1".
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1137")
                .put("controller", "TimerRecordHandler")
                .put("type",type+"")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("articleId", articleId)
                .put("startTime", startTime)
                .put("endTime", endTime)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<VoteBean>compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(mvpCallBack) {
                });

    }
}
