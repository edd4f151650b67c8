/*
 * The Model reports an OriginalFreeBean through an MVPCallBack and the View's single hook takes
 * that bean; there is no paging, and the Presenter takes only the bannerType string.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.OriginalFreeBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * Loads original free content for the given bannerType.
 */
public interface OriginalFreeContract {
    interface Model{
        void getOriginalFreeData(String bannerType, MVPCallBack<OriginalFreeBean> callback);
    }
    interface View extends IViewWithRequest{
        void getOriginalFreeDataSuccess(OriginalFreeBean originalFreeBean);
    }
    interface Presenter<V> extends IPresenter<V>{
        void getOriginalFreeData(String bannerType);
    }
}
