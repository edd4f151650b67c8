/*
 * Loads a star's profile page and casts a vote for that star, forwarding each stage of both
 * requests to the view. Page data comes from a StarPageModel created once in the constructor,
 * while each vote uses a new BookCoverModel. Both requests share the view's generic pre,
 * exception, error and complete methods, so only getStarPageBean and voteSuccess tell the two
 * apart.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.StarPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.StarPageContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.StarPageModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class StarPagePresenter extends BasePresenter<StarPageContract.View> implements StarPageContract.Presenter<StarPageContract.View> {

    private final StarPageModel model;

    public StarPagePresenter() {
        model = new StarPageModel();
    }

    @Override
    public void getStarPageData(String starCustomerId) {
        // A null or empty starCustomerId is not checked here and reaches the model as it is.
        model.getStarPageData(starCustomerId, new MVPCallBack<StarPageBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // The view receives the Disposable and holds the only handle that can cancel this
                // request; the presenter keeps no copy.
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(StarPageBean starPageBean) {
                // The StarPageBean is handed to the view as received, with no null check on the
                // bean itself.
                if (getView() != null) getView().getStarPageBean(starPageBean);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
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

    @Override
    public void vote(String customerId, String bookId, String starCustomerId) {
        // Voting goes through a new BookCoverModel with the fixed third argument "2"; customerId,
        // bookId and starCustomerId are passed through unchecked.
        new BookCoverModel().vote(customerId, bookId, "2", starCustomerId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                // The VoteBean result is passed on to the view, which can read the server's vote
                // response from it.
                if (getView() != null) getView().voteSuccess(voteBean);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                // Each hook checks getView() at the moment it runs, so a view that is gone by then
                // gets no call.
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
