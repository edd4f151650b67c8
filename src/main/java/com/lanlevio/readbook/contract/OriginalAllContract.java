/*
 * The Model delivers the OriginalAllBean through an MVPCallBack and the View's only hook receives
 * it; bannerType is a string here, unlike the int in the paged original contract.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.OriginalAllBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * The original-all screen loads one bean per bannerType, with no paging.
 */
public interface OriginalAllContract {
    interface Model{
        void getOriginalAllData(String bannerType, MVPCallBack<OriginalAllBean> callback);
    }
    interface View extends IViewWithRequest{
        void getOriginalAllDataSuccess(OriginalAllBean originalAllBean);
    }
    interface Presenter<V> extends IPresenter<V>{
        void getOriginalAllData(String bannerType);
    }
}
