/*
 * Loads the per-day data list for one work and forwards it to the view. getWorkData is the only
 * entry point. It reorders its three string arguments to fit the model's signature and passes each
 * stage of the request to the view's hooks, skipping any hook when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataEveryDayContract;
import com.lanlevio.readbook.model.WorkDataEveryDayModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能描述:作品每日数据Presenter, the per-day data of one work.
 */
public class WorkDataEveryDayPresenter extends BasePresenter<WorkDataEveryDayContract.View> implements WorkDataEveryDayContract.Presenter<WorkDataEveryDayContract.View> {

    private final WorkDataEveryDayModel model = new WorkDataEveryDayModel();

    /**
     * WorkDataEveryDayActivity passes (bookId, customerId, updateTime); the model takes
     * (customerId, updateTime, bookId).
     */
    @Override
    public void getWorkData(String bookId, String customerId, String updateTime) {
        // All three parameters are strings, so a wrong order would still compile; passing
        // customerId, updateTime, bookId here is what puts each value in its right slot.
        model.getWorkDataEveryDay(customerId, updateTime, bookId, new MVPCallBack<List<WorkMoneyAndWorkDataBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<WorkMoneyAndWorkDataBean> list) {
                // The list is forwarded as received, with no check for null or empty.
                if (getView() != null) getView().getWorkDataEveryDaySuccess(list);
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
}
