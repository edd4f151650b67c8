/*
 * Fetches modern-section content and its banner for a type string through ModernModelImpl.
 * getModernData passes every MVPCallBack stage to its own getModernData* view hook.
 * getModernBanner forwards only a successful banner list, to initBanner. Each handoff is skipped
 * while getView() is null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.lanlevio.readbook.contract.ModernContract;
import com.lanlevio.readbook.model.ModernModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ModernPresenterImpl extends BasePresenter<ModernContract.View> implements ModernContract.Presenter<ModernContract.View> {

    /**
     * Typed as the contract interface; the constructor is the only place that picks
     * ModernModelImpl.
     */
    private ModernContract.Model model;

    public ModernPresenterImpl() {
        this.model = new ModernModelImpl();
    }

    @Override
    public void getModernData(String type) {
        // The type string passes through unchanged, and the ModernResponseBean goes to
        // callBackModernData.
        model.getModernData(type, new MVPCallBack<ModernResponseBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) {
                    getView().getModernDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ModernResponseBean bean) {
                if (null != getView()) {
                    getView().callBackModernData(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) {
                    getView().getModernDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) {
                    // The view gets only the throwable's toString() text.
                    getView().getModernDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (null != getView()) {
                    getView().getModernDataCompleted();
                }
            }
        });
    }

    @Override
    public void getModernBanner(String type) {
        // The banner request gives no progress, failure or completion feedback. Its pre,
        // exception, error and complete callbacks are empty, so a failed banner request leaves the
        // view untouched.
        model.getModernBanner(type, new MVPCallBack<List<BannerContentBean>>() {
            @Override
            public void onPre(Disposable disposable) {

            }

            @Override
            public void onSuccess(List<BannerContentBean> bean) {
                if (null != getView()) {
                    // Called only on success; the list is passed on as received, whether or not it
                    // is empty.
                    getView().initBanner(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {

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
