/*
 * Loads one chapter's content. getChapterContent packs customerId, bookId, chapterId and a fixed
 * appFormType of "4" into a ParamUtils string, sends it through requestChapterContentData with
 * signatureJson and CHECK_CODE, and passes the ReadBookLoadNextChapterContentBean reply to the
 * caller's MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.lanlevio.readbook.contract.ReadBookContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class ReadBookModel extends BaseModel implements ReadBookContract.Model {
    @Override
    public void getChapterContent(String customerId,String bookId,String chapterId, MVPCallBack<ReadBookLoadNextChapterContentBean> mvpCallBack) {

        // The chapter requested is the one whose chapterId is passed; the method does not work out
        // a following chapter itself.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1026")
                .put("controller", "ReadHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("chapterId", chapterId)
                .put("appFormType", "4")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChapterContentData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<ReadBookLoadNextChapterContentBean>compose())
                .subscribe(new SimpleBaseObserver<ReadBookLoadNextChapterContentBean>(mvpCallBack) {
                });



    }
}
