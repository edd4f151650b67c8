/*
 * Declares the MVP pieces for a screen fed by two requests keyed by the same bannerType string.
 * One request loads AncientResponseBean page data and the other loads a list of BannerContentBean.
 * Each model method reports through its own MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface AncientContract {

    interface View extends IView{
        /**
         * The data request has hooks for start (with its Disposable), result, message error,
         * BaseModel exception and completion; the banner request has only initBanner.
         */
        void getAncientDataPre(Disposable d);

        void callBackAncientData(AncientResponseBean response);

        void getAncientDataError(String error);

        void getAncientDataException(BaseModel baseModel);

        void getAncientDataCompleted();

        void initBanner(List<BannerContentBean> data);

    }

    interface Presenter<V> extends IPresenter<V>{
        void getAncientData(String bannerType);
        void getAncientBanner(String bannerType);
    }

    interface Model {
        void getAncientData(String bannerType, MVPCallBack<AncientResponseBean> callBack);

        void getAncientBanner(String bannerType,MVPCallBack<List<BannerContentBean>> callBack);
    }
}
