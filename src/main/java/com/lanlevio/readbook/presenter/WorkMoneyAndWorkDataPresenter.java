/*
 * Loads a customer's work list for an int type and passes the request on to the view. Both kinds
 * of list arrive through the one getWorkDataSuccess hook with no type attached. A view that asks
 * for both kinds therefore has to track which type each response answers. Every hook is skipped
 * when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkMoneyAndWorkDataContract;
import com.lanlevio.readbook.model.WorkMoneyAndWorkDataModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能描述:作品收益以及作品数据Presenter; type chooses the income list or the data list.
 */
public class WorkMoneyAndWorkDataPresenter extends BasePresenter<WorkMoneyAndWorkDataContract.View> implements WorkMoneyAndWorkDataContract.Presenter<WorkMoneyAndWorkDataContract.View> {

    private final WorkMoneyAndWorkDataModel model = new WorkMoneyAndWorkDataModel();

    @Override
    public void getWorkData(String customerId, int type) {
        // type goes through unchecked, so a value the model does not recognise is not caught here.
        model.getWorkData(customerId, type, new MVPCallBack<List<WorkMoneyAndWorkDataBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<WorkMoneyAndWorkDataBean> list) {
                // The list is forwarded as received, with no check for null or empty.
                if (getView() != null) getView().getWorkDataSuccess(list);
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
