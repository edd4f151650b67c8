/*
 * Fetches one page of the anchor list and passes each stage of that request to the view.
 * getAnchorListData hands its three ints to the model untouched. Each callback checks getView(),
 * so a response that returns after the view is gone is dropped instead of calling through a null
 * view.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AnchorListBean;
import com.lanlevio.readbook.contract.AnchorListContract;
import com.lanlevio.readbook.model.AnchorListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the anchor list, one page at a time.
 */
public class AnchorListPresenter extends BasePresenter<AnchorListContract.View> implements AnchorListContract.Presenter<AnchorListContract.View> {

    private final AnchorListModel model = new AnchorListModel();

    /**
     * The three ints go to the model in the order received: AnchorListActivity passes
     * (type, page, num), the order AnchorListModel reads them in.
     */
    @Override
    public void getAnchorListData(int type, int page, int num) {
        // No argument is checked here, so a page of 0 or a negative num reaches the model as
        // given.
        model.getAnchorListData(type, page, num, new MVPCallBack<AnchorListBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(AnchorListBean data) {
                // The bean is passed on as received; this presenter keeps no earlier pages, so any
                // combining of pages happens outside it.
                if (getView() != null) getView().getAnchorListSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Only the error's toString() text crosses to the view.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
