/*
 * Makes two requests, each a model call with an MVPCallBack that relays its stages to
 * MostExpectRoleWorkContract.View. getMostExpectWorkData pages through results for starCustomerId
 * using the shared model field, and vote goes through a BookCoverModel built on each call. Both
 * requests use getDataPre, getDataException, getDataError and getDataComplete, so the view gets
 * the same loading and failure signals for either one. Only the success methods differ,
 * getMostExpectWorkBean for the list and voteSuccess for a vote.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.MostExpectRoleWorkBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MostExpectRoleWorkContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.MostExpectRoleWorkModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the most expected role works for a star and submits votes, routing each result to the
 * matching view method.
 */
public class MostExpectRoleWorkPresenter extends BasePresenter<MostExpectRoleWorkContract.View> implements MostExpectRoleWorkContract.Presenter<MostExpectRoleWorkContract.View> {
    /**
     * Used only by getMostExpectWorkData; vote does not touch this field.
     */
    private final MostExpectRoleWorkModel model = new MostExpectRoleWorkModel();

    @Override
    public void getMostExpectWorkData(String starCustomerId, int page, int num) {
        // page and num are passed to the model as given, so any paging limits are left to the
        // model and the server.
        model.getMostExpectWorkData(starCustomerId, page, num, new MVPCallBack<MostExpectRoleWorkBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(MostExpectRoleWorkBean data) {
                if (getView() != null) {
                    getView().getMostExpectWorkBean(data);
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

    @Override
    public void vote(String customerId, String bookId, String starCustomerId) {
        // A new BookCoverModel is made for every vote rather than kept as a field, so no model
        // object is shared between two votes from this presenter.
        BookCoverModel voteModel = new BookCoverModel();
        // The vote type is fixed to "2" for every vote sent from this screen; starCustomerId picks
        // the target.
        voteModel.vote(customerId, bookId, "2", starCustomerId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(VoteBean data) {
                if (getView() != null) {
                    getView().voteSuccess(data);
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
                // The view receives e.toString(), the class name and message, not the Throwable
                // itself.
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
