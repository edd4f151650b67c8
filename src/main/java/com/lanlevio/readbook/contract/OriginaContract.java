package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.BannerBean;
import com.lanlevio.readbook.bean.boostack.OriginaBean;
import com.core.base.IPresenter;
import com.core.base.IView;

/**
 * Page content and its banner, loaded by the model through HttpEngine; each stage of both
 * requests comes back through CallBack and is passed on to the View.
 */
public interface OriginaContract {

    /**
     * View mirrors CallBack method for method, so each CallBack call can be passed on unchanged.
     */
    interface View extends IView {
        void getBannerPre();

        void getBannerFail(String msg);

        void getBannerSuccess(BannerBean bannerBean);

        void getBannerComplete();

        void getContentPre();

        void getContentFail(String msg);

        void getContentComplete();

        void getContentSuccess(OriginaBean bean);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getOriginaData();

        void getBannerData();
    }

    /**
     * Model methods return nothing and take no callback; results come back through CallBack.
     */
    interface Model {
        void getOriginaData();

        void getBannerData();
    }

    /**
     * Banner and content stages are separate methods, so the two requests report independently.
     */
    interface CallBack {
        void getBannerPre();

        void getBannerFail(String msg);

        void getBannerSuccess(BannerBean bannerBean);

        void getBannerComplete();

        void getContentPre();

        void getContentFail(String msg);

        void getContentComplete();

        void getContentSuccess(OriginaBean bean);
    }
}
