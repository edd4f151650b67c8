/*
 * Wraps three audio-related server calls: loading a chapter's play data, posting a comment on
 * audio, and confirming payment for it. Each method builds its parameters with ParamUtils.Builder,
 * sends them through requestPlayData with signatureJson and CHECK_CODE, and hands the PlayBean
 * reply to the caller's MVPCallBack through SimpleBaseObserver. All three therefore share one
 * HttpAPI call and response type and differ only in numOutParams, controller and fields.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.contract.PlayContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class PlayModel extends BaseModel implements PlayContract.Model {
    /**
     * Sends appFormType fixed at "4" along with chapterId and customerId.
     */
    @Override
    public void getPlayData(String chapterId, String customerId, MVPCallBack<PlayBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1079")
                .put("controller", "PlayHandler")
                .put("appFormType", "4")
                .put("chapterId", chapterId)
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPlayData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PlayBean>compose())
                .subscribe(new SimpleBaseObserver<PlayBean>(mvpCallBack) {
                });


    }

    /**
     * type is converted to decimal text, e.g. 3 becomes "3"; commentContent is passed as given,
     * and the reply is parsed as PlayBean like the play data.
     */
    @Override
    public void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent, MVPCallBack<PlayBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1082")
                .put("controller", "AudioCommentAddHandler")
                .put("audioId", audioId)
                .put("audioName", audioName)
                .put("type", type + "")
                .put("chapterId", chapterId)
                .put("customerId", customerId)
                .put("commentContent", commentContent)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestPlayData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PlayBean>compose())
                .subscribe(new SimpleBaseObserver<PlayBean>(mvpCallBack) {
                });

    }

    /**
     * firstBtn travels as decimal text, e.g. 0 becomes "0"; appFormType is again fixed at "4".
     */
    @Override
    public void confirmPay(String customerId, String audioId, String chapterId, int firstBtn, MVPCallBack<PlayBean> mvpCallBack) {
        String paramsJson = new ParamUtils.Builder().put("numOutParams", "1080")
                .put("controller", "AudioTakeHandler")
                .put("audioId", audioId)
                .put("chapterId", chapterId)
                .put("appFormType", "4")
                .put("customerId", customerId)
                .put("firstBtn", firstBtn + "")
                .create();
        // Since the method returns nothing, a caller learns the outcome of the payment only from
        // what reaches mvpCallBack.
        ServiceGenerator.getService(HttpAPI.class)
                .requestPlayData(signatureJson, paramsJson, CHECK_CODE)
                .compose(RxSchedulers.<PlayBean>compose())
                .subscribe(new SimpleBaseObserver<PlayBean>(mvpCallBack) {
                });




    }
}
