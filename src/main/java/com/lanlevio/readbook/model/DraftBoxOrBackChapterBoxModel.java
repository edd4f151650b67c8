/*
 * Lists a customer's chapters by type with paging, and deletes one draft chapter. Each method
 * builds a JSON string with ParamUtils.Builder and sends it through HttpAPI, with signatureJson
 * and CHECK_CODE from BaseModel. The list arrives as a List of DraftBoxOrBackChapterBoxBean and
 * the deletion result as a VoteBean. Both are delivered only through the MVPCallBack wrapped by a
 * SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.DraftBoxOrBackChapterBoxBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.DraftBoxOrBackChapterBoxContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class DraftBoxOrBackChapterBoxModel extends BaseModel implements DraftBoxOrBackChapterBoxContract.Model {
    @Override
    public void getDraftOrBackChapterData(String customerId, int type, int page, int num, MVPCallBack<List<DraftBoxOrBackChapterBoxBean>> back) {
        // The int type, page and num are sent as strings. DraftPublishBackChapterModel sends the
        // same ChapterListHandler controller, so the two requests differ in their numOutParams
        // value and in that one's extra bookId.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1108")
                .put("controller", "ChapterListHandler")
                .put("customerId", customerId)
                .put("type", type + "")
                .put("page", page + "")
                .put("num", num + "")
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requestDraftBoxOrBackChapterBoxData(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<DraftBoxOrBackChapterBoxBean>>(back) {
                });
    }

    @Override
    public void deleteDraft(String customerId, String bookId, String chapterId, MVPCallBack<VoteBean> back) {
        // Deletion sends bookId and chapterId together. It reuses requesVote, so its reply is a
        // VoteBean rather than a chapter bean.
        String json = new ParamUtils.Builder()
                .put("numOutParams", "1170")
                .put("controller", "DeleteDraftHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("chapterId", chapterId)
                .create();

        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, json, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }

}
