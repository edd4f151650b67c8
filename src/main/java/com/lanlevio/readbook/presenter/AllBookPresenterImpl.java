/*
 * Loads the all-books data for a type string and passes each stage of the request on to the view.
 * The constructor sets the model to an AllBookModelImpl behind the AllBookContract.Model
 * interface. getAllBookData gives that model an MVPCallBack, and each hook checks for an attached
 * view before it calls the matching getAllBook* method or callBackAllBookData.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.lanlevio.readbook.contract.AllBookContract;
import com.lanlevio.readbook.model.AllBookModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the all-books list; like FreePresenterImpl it reports to the screen-specific
 * getAllBook* hooks.
 */
public class AllBookPresenterImpl extends BasePresenter<AllBookContract.View> implements AllBookContract.Presenter<AllBookContract.View> {

    /**
     * Typed as the contract interface, so a different implementation can be chosen in the
     * constructor alone.
     */
    private AllBookContract.Model model;

    public AllBookPresenterImpl() {
        this.model = new AllBookModelImpl();
    }

    @Override
    public void getAllBookData(String type) {
        // type is passed through unchanged; this presenter does not check its value.
        model.getAllBookData(type, new MVPCallBack<AllBookResponseBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) {
                    getView().getAllBookPre(disposable);
                }
            }

            @Override
            public void onSuccess(AllBookResponseBean bean) {
                // The response bean goes to the view as received, with no check for null or empty
                // content.
                if (null != getView()) {
                    getView().callBackAllBookData(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) {
                    getView().getAllBookException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is reduced to its toString() text before it reaches the view.
                if (null != getView()) {
                    getView().getAllBookError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (null != getView()) {
                    getView().getAllBookComplete();
                }
            }
        });
    }
}
