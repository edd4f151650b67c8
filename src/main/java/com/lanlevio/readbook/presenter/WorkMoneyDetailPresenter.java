/*
 * Relays a request for work-money detail data to WorkMoneyDetailModel and passes each stage of the
 * model's callback on to the attached view. The model reports the stages: onPre hands over the
 * Disposable, then comes success, exception or error, and then completion. Every step is dropped
 * when getView() returns null, so a view that detaches mid-request receives no calls.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyDetailContract;
import com.lanlevio.readbook.model.WorkMoneyDetailModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class WorkMoneyDetailPresenter extends BasePresenter<WorkMoneyDetailContract.View> implements WorkMoneyDetailContract.Presenter<WorkMoneyDetailContract.View> {

    /**
     * Created once in the constructor and used for every request; the field is final, so it is
     * never replaced.
     */
    private final WorkMoneyDetailModel model;

    public WorkMoneyDetailPresenter() {
        model = new WorkMoneyDetailModel();
    }

    @Override
    public void getWorkMoneyDetailData(String customerId, String updateTime, String bookId) {
        model.getWorkMoneyDetailData(customerId, updateTime, bookId, new MVPCallBack<WorkMoneyAndWorkDataBean>() {

            @Override
            public void onPre(Disposable disposable) {
                // The view can detach before the network call returns, so this null check is
                // repeated in each callback to keep late results from reaching it.
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(WorkMoneyAndWorkDataBean bean) {
                if (getView() != null) {
                    getView().getWorkMoneyDetailDataSuccess(bean);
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
                    // Concatenating with an empty string turns the Throwable into its toString()
                    // text, so the view receives the class name and message, not the exception
                    // object.
                    getView().getDataError(e + "");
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
