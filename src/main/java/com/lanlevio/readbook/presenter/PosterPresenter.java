/*
 * Requests poster data from PosterModel and relays each MVPCallBack hook to PosterContract.View,
 * with the PosterBean delivered to getPosterDataSuccess. Every relay is skipped when getView()
 * returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.PosterBean;
import com.lanlevio.readbook.contract.PosterContract;
import com.lanlevio.readbook.model.PosterModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class PosterPresenter extends BasePresenter<PosterContract.View> implements PosterContract.Presenter<PosterContract.View> {

    /**
     * Created once with the presenter. Inside onException the parameter also named model hides
     * this field.
     */
    private final PosterModel model = new PosterModel();

    @Override
    public void getPosterData(String customerId, String bookAudioType, String bookId, String chapterId) {
        // chapterId goes to the model untouched, and no parsing or validation happens in this
        // presenter.
        model.getPosterData(customerId, bookAudioType, bookId, chapterId, new MVPCallBack<PosterBean>() {
            @Override
            public void onPre(Disposable d) {
                // The request's Disposable goes to the view, and the presenter keeps no reference
                // to it.
                if(getView() != null) getView().getDataPre(d);
            }

            @Override
            public void onSuccess(PosterBean posterBean) {
                if(getView() != null) getView().getPosterDataSuccess(posterBean);
            }

            @Override
            public void onException(BaseModel model) {
                // This model is the BaseModel parameter, passed to the view untouched.
                if(getView() != null) getView().getDataException(model);

            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view as the Throwable's toString() text, so the view cannot
                // inspect the exception type.
                if(getView() != null) getView().getDataError(e.toString());

            }

            @Override
            public void onComplete() {
                if(getView() != null) getView().getDataComplete();

            }
        });
    }
}
