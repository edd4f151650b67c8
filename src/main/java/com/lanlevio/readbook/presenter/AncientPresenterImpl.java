/*
 * Relays two requests from the view to a model and routes the model's callbacks back to the view.
 * getAncientData maps each of the five MVPCallBack stages to a matching view method, while
 * getAncientBanner forwards only the success list to initBanner and leaves the other stages empty.
 * Every view call first checks getView() for null, so a result that arrives when getView() returns
 * null is dropped rather than throwing.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.AncientContract;
import com.lanlevio.readbook.model.AncientModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AncientPresenterImpl extends BasePresenter<AncientContract.View> implements AncientContract.Presenter<AncientContract.View> {


    /**
     * Typed as the contract's Model interface; each presenter instance creates its own
     * AncientModelImpl when it is constructed.
     */
    private AncientContract.Model model = new AncientModelImpl();

    @Override
    public void getAncientData(String bannerType) {
        model.getAncientData(bannerType, new MVPCallBack<AncientResponseBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null)
                    getView().getAncientDataPre(d);
            }

            @Override
            public void onSuccess(AncientResponseBean data) {
                if (getView() != null)
                    getView().callBackAncientData(data);
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null)
                    getView().getAncientDataException(data);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getAncientDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getAncientDataCompleted();
            }
        });
    }

    @Override
    public void getAncientBanner(String bannerType) {
        model.getAncientBanner(bannerType, new MVPCallBack<List<BannerContentBean>>() {
            @Override
            public void onPre(Disposable d) {

            }

            @Override
            public void onSuccess(List<BannerContentBean> data) {
                if (getView() != null)
                    getView().initBanner(data);
            }

            @Override
            public void onException(BaseModel data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
