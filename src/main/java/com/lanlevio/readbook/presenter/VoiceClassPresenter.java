/*
 * Presenter that loads one voice-class record by id through a VoiceClassModel and passes the
 * callback events to the attached view. onSuccess goes to getVoiceClassSuccess and the other
 * events go to the shared getData handlers. Each callback does nothing when getView() returns
 * null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoiceClassBean;
import com.lanlevio.readbook.contract.VoiceClassContract;
import com.lanlevio.readbook.model.VoiceClassModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class VoiceClassPresenter extends BasePresenter<VoiceClassContract.View>
        implements VoiceClassContract.Presenter<VoiceClassContract.View> {

    /**
     * Created once with the presenter and reused for every getVoiceClassData call.
     */
    private final VoiceClassModel model = new VoiceClassModel();

    /**
     * The id is passed unchanged, and the VoiceClassBean result is handed over whole.
     */
    @Override
    public void getVoiceClassData(String id) {
        model.getVoiceClassData(id, new MVPCallBack<VoiceClassBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceClassBean data) {
                if (getView() != null) {
                    getView().getVoiceClassSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

}
