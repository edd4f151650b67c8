/*
 * Fetches PublishBean data from PublicModel for a bannerType and relays the result to
 * PublicContract.View. Each relay is skipped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.contract.PublicContract;
import com.lanlevio.readbook.model.PublicModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the public data of one bannerType.
 */
public class PublicPresenter extends BasePresenter<PublicContract.View> implements PublicContract.Presenter<PublicContract.View> {

    /**
     * Held for the presenter's lifetime and used by every getPublicData call.
     */
    private final PublicModel model = new PublicModel();

    @Override
    public void getPublicData(int bannerType) {
        model.getPublicData(bannerType, new MVPCallBack<PublishBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PublishBean publishBean) {
                if(getView() != null) getView().getPublicDataSuccess(publishBean);
            }

            @Override
            public void onException(BaseModel exception) {
                // A BaseModel exception is flattened to its getMsg() text and sent to
                // getDataError. The view therefore handles it through the same method as a
                // Throwable from onError.
                if(getView() != null) getView().getDataError(exception.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Thrown errors are reduced to toString() text before they reach the view.
                if(getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();
            }
        });
    }

}
