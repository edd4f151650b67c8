/*
 * Declares the roles for loading a page of hot-talk data: the Presenter takes a type and page
 * number, the Model adds an MVPCallBack, and the View receives the HotTalkBean. No page size is
 * passed.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.HotTalkBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface HotTalkContract {
    interface Model {
        void getHotTalkData(int type,int page, MVPCallBack<HotTalkBean> callBack);

    }
    interface View extends IViewWithRequest{
        void getHotTalkDataSuccess(HotTalkBean hotTalkBean);

    }
    interface Presenter<V> extends IPresenter<V>{
        void getHotTalkData(int type,int page);
    }
}
