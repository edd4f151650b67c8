/*
 * Requests reward or consumption records from MoneyGetModel for MoneyGetContract.View, using the
 * same arguments and the same handler-to-view mapping as MoneyConsumePresenter. The customerId,
 * time, type, page and num values go to the model as given, with no checks here. The success path
 * hands the RewardConsumBean straight to getRewardConsumSuccess. When getView() returns null, each
 * handler drops its result rather than failing.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.MoneyGetContract;
import com.lanlevio.readbook.model.MoneyGetModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class MoneyGetPresenter extends BasePresenter<MoneyGetContract.View> implements MoneyGetContract.Presenter<MoneyGetContract.View> {
    /**
     * This instance is kept for the presenter's lifetime, so repeated page requests all go through
     * the same model object.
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
