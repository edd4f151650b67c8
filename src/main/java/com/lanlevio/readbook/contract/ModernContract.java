/*
 * Declares the roles for a screen keyed by a string type that loads a ModernResponseBean and a
 * banner list, each through its own MVPCallBack. The View extends IView and declares lifecycle
 * hooks only for the main data: a pre hook receiving the RxJava Disposable, completion, an
 * exception with a BaseModel, error text and the result. Banners arrive through initBanner alone,
 * with no hooks of their own.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ModernContract {
    interface Model{
        void getModernData(String type, MVPCallBack<ModernResponseBean> dataCallback);
        void getModernBanner(String type, MVPCallBack<List<BannerContentBean>> dataCallback);
    }
    interface View extends IView{
        void getModernDataPre(Disposable disposable);
        void getModernDataCompleted();
        void getModernDataException(BaseModel exceptionData);
        void getModernDataError(String failData);
        void callBackModernData(ModernResponseBean modernResponseBean);
        void initBanner(List<BannerContentBean> bannerContentBeans);
    }
    interface Presenter<V> extends IPresenter<V>{
        void getModernData(String type);
        void getModernBanner(String type);
    }
}
