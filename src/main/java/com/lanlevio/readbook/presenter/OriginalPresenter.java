/*
 * Requests one page of OriginalBmsgBean data through OriginalModel, keyed by bannerType, page and
 * num, and relays the result to OriginalContract.View. Events are dropped when getView() returns
 * null, and both failure kinds reach the view as text through getDataError.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.OriginalBmsgBean;
import com.lanlevio.readbook.contract.OriginalContract;
import com.lanlevio.readbook.model.OriginalModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class OriginalPresenter extends BasePresenter<OriginalContract.View> implements OriginalContract.Presenter<OriginalContract.View> {
    private final OriginalModel model = new OriginalModel();

    @Override
    public void getOriginalData(int bannerType, int page,int num) {
        // page and num are forwarded as given; the presenter neither checks nor advances them, so
        // any paging position is kept by the caller.
        model.getOriginalData(bannerType, page,num, new MVPCallBack<OriginalBmsgBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(OriginalBmsgBean originalBmsgBean) {
                if (getView() != null) {
                    getView().getOriginalSuccess(originalBmsgBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    // The BaseModel is reduced to getMsg(), so the view receives a failure message
                    // but none of the other fields of the reply.
                    getView().getDataError(baseModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A Throwable is sent as toString() text, the same channel as the message
                    // above.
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
