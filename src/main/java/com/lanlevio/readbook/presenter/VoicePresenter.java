/*
 * Loads the audio home page data and passes the request on to the view. The VoiceBean goes to
 * getVoiceDataSuccess and the other stages to the shared getData* hooks, each guarded by a null
 * check on getView(). One VoiceModel is created with the presenter and reused.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoiceBean;
import com.lanlevio.readbook.contract.VoiceContract;
import com.lanlevio.readbook.model.VoiceModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述:音频Presenter, the audio home page data for one bannerType.
 */
public class VoicePresenter extends BasePresenter<VoiceContract.View> implements VoiceContract.Presenter<VoiceContract.View> {

    private final VoiceModel model = new VoiceModel();

    @Override
    public void getVoiceData(String bannerType) {
        // bannerType is forwarded without any check for null or empty.
        model.getVoiceData(bannerType, new MVPCallBack<VoiceBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceBean bean) {
                if (getView() != null) getView().getVoiceDataSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Only the text of the error crosses to the view, not the Throwable itself.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
