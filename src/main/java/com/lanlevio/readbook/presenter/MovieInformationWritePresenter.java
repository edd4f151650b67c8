/*
 * Makes one request: submitInformation passes the six form values to MovieInformationWriteModel
 * with an MVPCallBack. The callback relays each stage to MovieInformationWriteContract.View. The
 * success handler hands the returned VoteBean to submitSuccess, while the failure and completion
 * handlers use the shared getData methods. Each handler checks getView() for null before calling
 * it.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieInformationWriteContract;
import com.lanlevio.readbook.model.MovieInformationWriteModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Sends the film company details form to the model and reports the result to the view.
 */
public class MovieInformationWritePresenter extends BasePresenter<MovieInformationWriteContract.View> implements MovieInformationWriteContract.Presenter<MovieInformationWriteContract.View> {
    /**
     * Created once with the presenter, so repeated submissions reuse the same model object.
     */
    private final MovieInformationWriteModel model = new MovieInformationWriteModel();

    @Override
    public void submitInformation(String customerId,String realName,String mobile,String companyName,String email,String card) {
        // customerId, realName, mobile, companyName, email and card are passed through unchecked,
        // so empty or null fields reach the model as given.
        model.submitInformation(customerId, realName, mobile, companyName, email, card, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    // The whole VoteBean reply is passed on, leaving it to the view to decide what
                    // a successful submission shows.
                    getView().submitSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // e.toString() gives the view the exception's class name and message only.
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
