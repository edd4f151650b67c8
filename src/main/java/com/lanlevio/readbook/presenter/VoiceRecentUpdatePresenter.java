/*
 * Requests one page of recently updated audio by page and num and hands the resulting list to the
 * view. The model's callback is typed on List<VoiceRecentUpdateBean>, so success delivers the list
 * itself rather than a wrapper bean. Every other stage goes to the shared getData* hooks, and each
 * hook does nothing when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoiceRecentUpdateBean;
import com.lanlevio.readbook.contract.VoiceRecentUpdateContract;
import com.lanlevio.readbook.model.VoiceRecentUpdateModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能描述:音频最近更新Presenter, one page of recently updated audio.
 */
public class VoiceRecentUpdatePresenter extends BasePresenter<VoiceRecentUpdateContract.View> implements VoiceRecentUpdateContract.Presenter<VoiceRecentUpdateContract.View> {

    private final VoiceRecentUpdateModel model = new VoiceRecentUpdateModel();

    /**
     * VoiceRecentUpdateActivity passes (page, num), the order VoiceRecentUpdateModel reads them in.
     */
    @Override
    public void getRecentUpdateData(int page, int num) {
        // Neither page nor num is validated here, so out-of-range values reach the model
        // unchanged.
        model.getRecentUpdateData(page, num, new MVPCallBack<List<VoiceRecentUpdateBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<VoiceRecentUpdateBean> list) {
                // The list is forwarded as received, with no check for empty or null, and is not
                // combined with earlier pages here.
                if (getView() != null) getView().getRecentUpdateSuccess(list);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
