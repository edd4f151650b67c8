/*
 * Loads one page of voice-book data of a given type through a VoiceBookModel created with the
 * presenter, and relays each network event to the view. Every callback re-reads getView() and
 * skips the call when it is null, so a response arriving after the view detaches goes nowhere.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoiceBookBean;
import com.lanlevio.readbook.contract.VoiceBookContract;
import com.lanlevio.readbook.model.VoiceBookModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class VoiceBookPresenter extends BasePresenter<VoiceBookContract.View> implements VoiceBookContract.Presenter<VoiceBookContract.View> {

    private final VoiceBookModel model;

    public VoiceBookPresenter() {
        this.model = new VoiceBookModel();
    }

    @Override
    public void getVoiceBookData(int type, int page, int num) {
        // type, page and num are passed to the model unchanged; their ranges are not checked in
        // this class.
        model.getVoiceBookData(type, page, num, new MVPCallBack<VoiceBookBean>() {

            @Override
            public void onPre(Disposable disposable) {
                // Passing the Disposable to the view lets it cancel the page load.
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(VoiceBookBean bean) {
                if (getView() != null) {
                    getView().getVoiceBookDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view receives e.toString(), the exception class name plus any message.
                if (getView() != null) {
                    getView().getDataError(e.toString());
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
