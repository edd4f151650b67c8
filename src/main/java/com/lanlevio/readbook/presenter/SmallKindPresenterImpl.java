/*
 * Requests one page of a filtered book-category listing and relays every stage of the request to
 * the view. getSmallKindData passes its seven string arguments to the model unchanged and in the
 * same order. The model is held through the contract's Model type, and each callback hook forwards
 * to the view only when one is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.lanlevio.readbook.contract.SmallKindContract;
import com.lanlevio.readbook.model.SmallKindModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class SmallKindPresenterImpl extends BasePresenter<SmallKindContract.View> implements SmallKindContract.Presenter<SmallKindContract.View> {
    /**
     * Typed as SmallKindContract.Model, so the concrete SmallKindModelImpl can be swapped here
     * without touching the callback code.
     */
    private SmallKindContract.Model model = new SmallKindModelImpl();

    @Override
    public void getSmallKindData(String bannerType, String codeName, String isFinish, String freeName, String sortName, String page, String num) {
        model.getSmallKindData(bannerType, codeName, isFinish, freeName, sortName, page, num, new MVPCallBack<SmallKindResponseBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    // The Disposable is passed on so the view can dispose the request itself; the
                    // presenter keeps no copy.
                    getView().getSmallCatalogPre(disposable);
                }
            }

            @Override
            public void onSuccess(SmallKindResponseBean smallKindResponseBean) {
                if (getView() != null) {
                    getView().callSmallKindData(smallKindResponseBean);
                }
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) {
                    getView().getSmallCatalogException(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getSmallCatalogError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getSmallCatalogComplete();
                }
            }
        });
    }
}
