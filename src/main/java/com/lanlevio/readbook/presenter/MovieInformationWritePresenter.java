package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieInformationWriteContract;
import com.lanlevio.readbook.model.MovieInformationWriteModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Sends the information form for a book's role to the model and reports the result to the view.
 */
public class MovieInformationWritePresenter extends BasePresenter<MovieInformationWriteContract.View> implements MovieInformationWriteContract.Presenter<MovieInformationWriteContract.View> {
    private final MovieInformationWriteModel model = new MovieInformationWriteModel();

    @Override
    public void submitInformation(String userId,String bookId,String role,String phone,String wx,String review) {
        // userId, bookId, role, phone, wx and review are passed through unchecked, so empty or
        // null fields reach the model as given.
        model.submitInformation(userId, bookId, role, phone, wx, review, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    // The VoteBean reply is passed on whole for the view to read.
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
                    // Only the throwable's toString() text reaches the view.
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
