/*
 * Fetches one page of reward records for a book and hands the RewardBean to the view through
 * getRewardSuccess, with the other four callbacks going to the shared view methods. Every callback
 * returns without effect once getView() is null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.FansFragmentContract;
import com.lanlevio.readbook.model.PropFragmentModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能：fans
 */
public class FansFragmentPresenter extends BasePresenter<FansFragmentContract.View> implements FansFragmentContract.Presenter<FansFragmentContract.View> {
    /**
     * Reward records come from PropFragmentModel, a fresh instance on every request, because this
     * presenter has no model field.
     */
    @Override
    public void getRewardData(String customerId, String bookId, int page, int num, int type) {
        // Arguments are forwarded in the order they arrive, with type last after page and num.
        new PropFragmentModel().getRewardData(customerId, bookId, page, num, type, new MVPCallBack<RewardBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            // The whole RewardBean is handed over unchanged; the presenter keeps no copy of it.
            @Override
            public void onSuccess(RewardBean bean) {
                if (getView() != null) {
                    getView().getRewardSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel bean) {
                if (getView() != null) {
                    getView().getDataException(bean);
                }
            }

            // Only the error's toString() text, its class name and message, reaches getDataError.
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
}
