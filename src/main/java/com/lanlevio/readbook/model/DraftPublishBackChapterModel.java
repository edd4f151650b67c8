/*
 * Requests one page of a book's chapters of a given type for a customer, building the parameters
 * with ParamUtils.Builder. It sends them through HttpAPI.requestDraftPublishBackChapterData, with
 * signatureJson and CHECK_CODE from BaseModel. The DraftPublishBackChapterBean result reaches the
 * caller only through the MVPCallBack given to a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.DraftPublishBackChapterBean;
import com.lanlevio.readbook.contract.DraftPublishBackChapterContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class DraftPublishBackChapterModel extends BaseModel implements DraftPublishBackChapterContract.Model {
    @Override
    public void getDraftPublishBackChapterBean(String customerId, int type, String bookId, int page, int num, MVPCallBack<DraftPublishBackChapterBean> back) {
        // Unlike the chapter-box list, this request is scoped to one bookId and expects a single
        // bean rather than a list.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1099")
                .put("controller", "ChapterListHandler")
                .put("customerId", customerId)
                .put("type", type + "")
                .put("bookId", bookId + "")
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestDraftPublishBackChapterData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<DraftPublishBackChapterBean>(back) {
                });
    }
}
