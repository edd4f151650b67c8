/*
 * Fetches one work's data for a customer, a time and a book, and passes the request on to the
 * view. Its parameters already arrive in the model's order, customerId, updateTime, bookId. The
 * result is a single WorkMoneyAndWorkDataBean rather than a list.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.contract.WorkDataContract;
import com.lanlevio.readbook.model.WorkDataModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述:作品数据Presenter, one work's data for a month.
 */
public class WorkDataPresenter extends BasePresenter<WorkDataContract.View> implements WorkDataContract.Presenter<WorkDataContract.View> {

    private final WorkDataModel model = new WorkDataModel();

    @Override
    public void getWorkDetailData(String customerId, String updateTime, String bookId) {
        // The three string arguments pass straight through; reordering them would still compile
        // but would send the wrong values.
        model.getWorkData(customerId, updateTime, bookId, new MVPCallBack<WorkMoneyAndWorkDataBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(WorkMoneyAndWorkDataBean bean) {
                // The single bean goes to getWorkDataSuccess, and all other stages share the
                // getData* hooks.
                if (getView() != null) getView().getWorkDataSuccess(bean);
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
