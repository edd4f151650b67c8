/*
 * Loads data for a personal page: user data through a MineModel created once, and a movie-book
 * list through a MovieBookListModel. Both pass MVPCallBack stages on to the view through the
 * shared getDataPre, getDataException, getDataError and getDataComplete hooks, and skip any stage
 * while getView() is null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.contract.MineContract;
import com.lanlevio.readbook.model.MineModel;
import com.lanlevio.readbook.model.MovieBookListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter<MineContract.View> {

    /**
     * Built in the constructor and reused by every getUserData call.
     */
    private MineModel mMineModel;

    public MinePresenter() {
        mMineModel = new MineModel();
    }

    @Override
    public void getUserData(String customerId) {
        // customerId passes through unchecked; a null or empty id is left to the model.
        mMineModel.getUserData(customerId, new MVPCallBack<UserBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(UserBean bean) {
                if (null != getView()) {
                    // The UserBean goes to the view as received.
                    getView().getUserDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (null != getView()) {
                    getView().getDataComplete();
                }
            }
        });

    }

    @Override
    public void getMovieBookListData(String customerId, int page, int num) {
        // A new MovieBookListModel is created on each call instead of being kept in a field, so no
        // model instance carries over between list requests. customerId, page and num are
        // forwarded without range checks.
        new MovieBookListModel().getMovieBookListData(customerId, page, num, new MVPCallBack<MovieBookListBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(MovieBookListBean bean) {
                if (null != getView()) {
                    // The view's success hook takes no argument, so the MovieBookListBean is not
                    // handed on.
                    getView().getMovieBookListDataSuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) {
                    // Because both requests share these hooks, a failure or completion here looks
                    // the same to the view as one from getUserData.
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (null != getView()) {
                    getView().getDataComplete();
                }
            }
        });
    }

}
