/*
 * Declares one request: the presenter's getHuoDongInfo takes no arguments, the model returns a
 * list of BannerContentBean through an MVPCallBack, and the view receives that list.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface BookStackContract {

    interface View extends IView {
        void getHuoDongInfoSuccess(List<BannerContentBean> resultBeans);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getHuoDongInfo();
    }

    interface Model {
        void getHuoDongInfo(MVPCallBack<List<BannerContentBean>> callBack);
    }
}
