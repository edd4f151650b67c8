/*
 * Fetches the data for a share poster of a book or chapter. getPosterData packs customerId,
 * bookAudioType, bookId and chapterId into a ParamUtils string with a fixed numOutParams code and
 * controller, then sends it through requestPosterData with signatureJson and CHECK_CODE. The
 * PosterBean reply goes to the given MVPCallBack.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.PosterBean;
import com.lanlevio.readbook.contract.PosterContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PosterModel extends BaseModel implements PosterContract.Model {
    @Override
    public void getPosterData(String customerId, String bookAudioType, String bookId, String chapterId, MVPCallBack<PosterBean> mvpCallBack) {
        // All four identifiers are strings and are put unchanged; bookAudioType is neither
        // converted nor checked here.
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1131")
                .put("controller", "ShareImageHandler")
                .put("customerId", customerId)
                .put("bookAudioType", bookAudioType)
                .put("bookId", bookId)
                .put("chapterId", chapterId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPosterData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PosterBean>compose())
                .subscribe(new SimpleBaseObserver<PosterBean>(mvpCallBack) {
                });
    }
}
