/*
 * Fetches a customer's reward or consumption records through MoneyGetModel and relays the
 * request's stages to MoneyConsumeContract.View. getRewardOrConsumRecord passes its five arguments
 * to the model unchanged, together with an MVPCallBack whose handlers each map onto one view
 * method. onPre hands over the request's Disposable, onSuccess delivers the RewardConsumBean, and
 * onException and onError report failures. onComplete signals the end of the request. Every
 * handler first checks getView() and does nothing when it returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.MoneyConsumeContract;
import com.lanlevio.readbook.model.MoneyGetModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class MoneyConsumePresenter extends BasePresenter<MoneyConsumeContract.View> implements MoneyConsumeContract.Presenter<MoneyConsumeContract.View> {
    /**
     * One model instance, created with the presenter and never replaced, serves every call to
     * getRewardOrConsumRecord.
     */
    private final MoneyGetModel model = new MoneyGetModel();

    @Override
    public void getRewardOrConsumRecord(String customerId, String time, int type, int page, int num) {
        model.getRewardOrConsumRecord(customerId, time, type, page, num, new MVPCallBack<RewardConsumBean>() {
            @Override
            public void onPre(Disposable mDisposable) {
                if (getView() != null) {
                    getView().getDataPre(mDisposable);
                }
            }

            @Override
            public void onSuccess(RewardConsumBean data) {
                if (getView() != null) {
                    getView().getRewardConsumSuccess(data);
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
                // Only e.toString() reaches the view, which is the exception's class name plus its
                // message, without the stack trace.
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
