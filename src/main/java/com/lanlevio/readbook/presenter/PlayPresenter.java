/*
 * Routes three PlayModel calls back to PlayContract.View: loading play data, posting a voice
 * comment and confirming a payment. Each method builds its own anonymous MVPCallBack. The pre,
 * exception, error and complete hooks go to the shared getData* view methods, while each success
 * hook has a view method of its own. A null check on getView() precedes every relay, so callbacks
 * that arrive after the view detaches do nothing.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.contract.PlayContract;
import com.lanlevio.readbook.model.PlayModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class PlayPresenter extends BasePresenter<PlayContract.View> implements PlayContract.Presenter<PlayContract.View>{


    /**
     * Shared by all three requests. Inside each onException, the parameter named model hides this
     * field.
     */
    private  final PlayModel model = new PlayModel();
    @Override
    public void getPlayData(String chapterId,String customerId) {
        // This is the only request that passes its PlayBean to the view; the other two methods
        // discard theirs.
        model.getPlayData(chapterId,customerId, new MVPCallBack<PlayBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PlayBean playBean) {
                if(getView() != null) getView().getPlayDataSuccess(playBean);
            }

            @Override
            public void onException(BaseModel model) {
                // Here model is the BaseModel parameter, not the PlayModel field, and it reaches
                // the view unchanged.
                if(getView() != null) getView().getDataException(model);

            }

            @Override
            public void onError(Throwable e) {
                // The view gets only the Throwable's toString() text, so it cannot inspect the
                // exception type.
                if(getView() != null) getView().getDataError(e.toString());

            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();

            }
        });
    }

    @Override
    public void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent) {
        // Forwards all six comment arguments unchanged. Success is signalled with no payload
        // through getPublishVoiceCommentSuccess.
        model.getPublishVoiceComment( audioId, audioName,  type,  chapterId,  customerId,  commentContent, new MVPCallBack<PlayBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PlayBean playBean) {
                if(getView() != null) getView().getPublishVoiceCommentSuccess();
            }

            @Override
            public void onException(BaseModel model) {
                if(getView() != null) getView().getDataException(model);

            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null) getView().getDataError(e.toString());

            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();

            }
        });
    }

    @Override
    public void confirmPay(String userId, String type, String paymentType, int amount) {
        // amount is an int passed through as is; the presenter neither converts nor checks it.
        // Success reports only confirmPaySuccess, and the returned PlayBean is dropped.
        model.confirmPay( userId,  type,  paymentType,  amount, new MVPCallBack<PlayBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PlayBean playBean) {
                if(getView() != null) getView().confirmPaySuccess();
            }

            @Override
            public void onException(BaseModel model) {
                if(getView() != null) getView().getDataException(model);

            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null) getView().getDataError(e.toString());

            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();

            }
        });
    }
}
