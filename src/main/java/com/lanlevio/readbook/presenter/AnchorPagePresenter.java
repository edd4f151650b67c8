/*
 * Backs the anchor page with two requests on one shared AnchorPageModel: loading the page for an
 * authorId, and sending love to that anchor with a count given as a string. Both requests route
 * onPre, onException, onError and onComplete into the same getData* hooks, so those hooks cannot
 * show the view which request they belong to. Only the two success hooks differ. Every hook is
 * skipped when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AnchorPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.AnchorPageContract;
import com.lanlevio.readbook.model.AnchorPageModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for an anchor's page and the gifts sent to the anchor.
 */
public class AnchorPagePresenter extends BasePresenter<AnchorPageContract.View> implements AnchorPageContract.Presenter<AnchorPageContract.View> {

    private final AnchorPageModel model = new AnchorPageModel();

    @Override
    public void getAnchorPageData(String authorId) {
        model.getAnchorPageData(authorId, new MVPCallBack<AnchorPageBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(AnchorPageBean data) {
                // The page bean goes to the view unchanged.
                if (getView() != null) getView().getAnchorPageSuccess(data);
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

    /**
     * The values go to the model in the order received: AnchorPageActivity passes
     * (customerId, num, authorId), the order AnchorPageModel reads them in.
     */
    @Override
    public void pushAnchorLove(String customerId, String num, String authorId) {
        // num stays a string all the way to the model; nothing here parses it or checks its range.
        model.pushAnchorLove(customerId, num, authorId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                // The VoteBean returned on success is not passed on, so the view learns only that
                // the push succeeded, not any data the response carries.
                if (getView() != null) getView().pushAnchorLoveSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                // Shared with the failure path of getAnchorPageData, so the view's
                // getDataException handles failures of both requests alike.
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
