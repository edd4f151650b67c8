/*
 * Declares the roles for a screen that loads two independent results, a FirstFreeBean and a list
 * of banner entries. Each Model call has its own MVPCallBack and its own View success hook, and
 * nothing in the contract orders the two calls.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.FirstFreeBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface FirstFreeContract {
    interface Model{
        void getFirstFreeData(MVPCallBack<FirstFreeBean> callBack);

        void getBannerData(MVPCallBack<List<BannerContentBean>> callBack);
    }
    interface View extends IViewWithRequest{
        void getFirstFreeDataSuccess(FirstFreeBean firstFreeBean);
        void getBannerSuccess(List<BannerContentBean> bannerBeanList);
    }
    interface Presenter<V> extends IPresenter<V>{
        void getFirstFreeData();
        void getBannerData();

    }
}
