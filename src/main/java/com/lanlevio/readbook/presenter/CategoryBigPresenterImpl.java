/*
 * Fetches the big-kind category data and the list for a chosen kind, and hands each result to the
 * category view. A model is built once with this presenter as its CallBack. Results can reach the
 * view in two ways: through the CallBack methods bigKindData and clickBigKindData, or through the
 * onSuccess of the MVPCallBack that each request passes. Both ways call the same view methods.
 * Start, exception, error and complete events go to shared getData* view hooks.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.lanlevio.readbook.contract.CategoryBigContract;
import com.lanlevio.readbook.model.CategoryBigModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class CategoryBigPresenterImpl extends BasePresenter<CategoryBigContract.View> implements CategoryBigContract.Presenter<CategoryBigContract.View>, CategoryBigContract.CallBack {
    /**
     * The model gets this presenter as its CategoryBigContract.CallBack, so the model can call
     * bigKindData and clickBigKindData below.
     */
    private CategoryBigContract.Model model = new CategoryBigModelImpl(CategoryBigPresenterImpl.this);

    @Override
    public void bigKindData(BigKindBean response) {
        if (getView() != null) {
            // This calls the same view method as the onSuccess of getBigKindData.
            getView().callBackBigKindData(response);
        }
    }

    @Override
    public void clickBigKindData(ClickBigKindResponseBean response) {
        if (getView() != null) {
            // This calls the same view method as the onSuccess of getCheckBigKind.
            getView().callBackClickBigKindData(response);
        }
    }

    @Override
    public void getBigKindData(String tag) {
        // The tag goes to the model unchanged.
        model.getBigKindData(tag, new MVPCallBack<BigKindBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    // The view receives the Disposable of this request, so it holds the handle to
                    // the subscription.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(BigKindBean bean) {
                if (getView() != null) {
                    getView().callBackBigKindData(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    // A server-side exception reaches the view as the whole BaseModel, not as a
                    // string.
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // A Throwable is reduced to its toString(), the class name plus any message,
                    // so the view gets no stack trace.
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

    @Override
    public void getCheckBigKind(String tag, String bookType, int page, int num) {
        // page and num are passed straight through with no range check here.
        model.getCheckBigKind(tag, bookType, page, num, new MVPCallBack<ClickBigKindResponseBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    // Both requests use the same pre, exception, error and complete view hooks.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ClickBigKindResponseBean bean) {
                if (getView() != null) {
                    // The clicked-kind response is passed on as received.
                    getView().callBackClickBigKindData(bean);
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
