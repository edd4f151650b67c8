/*
 * Loads two data sets for a view, a banner list and a free-book bean, by calling FirstFreeModel
 * and passing each MVPCallBack stage on to the attached view. Both requests share the view's
 * getDataPre, getDataException, getDataError and getDataComplete hooks, so only the success
 * callback tells them apart. Every callback checks getView() for null first, so a result that
 * arrives while no view is attached is dropped.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.FirstFreeBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.FirstFreeContract;
import com.lanlevio.readbook.model.FirstFreeModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FirstFreePresenter extends BasePresenter<FirstFreeContract.View> implements FirstFreeContract.Presenter<FirstFreeContract.View> {

    /**
     * Created once in the constructor and used by both requests.
     */
    private final FirstFreeModel model;

    public FirstFreePresenter() {
        this.model = new FirstFreeModel();
    }

    @Override
    public void getBannerData() {
        // A successful load delivers a list of BannerContentBean to getBannerSuccess. Errors reach
        // the view only as the throwable's toString() text.
        model.getBannerData(new MVPCallBack<List<BannerContentBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                // The Disposable goes to the view together with the pre-request signal.
                if (null != getView()) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<BannerContentBean> bean) {
                if (null != getView()) getView().getBannerSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView()) getView().getDataComplete();
            }
        });
    }

    @Override
    public void getFirstFreeData() {
        // Wired like getBannerData, except that success delivers a FirstFreeBean to
        // getFirstFreeDataSuccess. Because the pre, error and complete hooks are shared, a view
        // that runs both requests may receive getDataComplete once for each.
        model.getFirstFreeData(new MVPCallBack<FirstFreeBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(FirstFreeBean bean) {
                if (null != getView()) getView().getFirstFreeDataSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView()) getView().getDataComplete();
            }
        });
    }
}
