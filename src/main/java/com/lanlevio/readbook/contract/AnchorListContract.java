/*
 * Declares the paged anchor-list MVP pieces. The presenter and the model take the same pageIndex,
 * pageSize and type ints. The model adds an MVPCallBack of AnchorListBean, which the view receives
 * on success.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AnchorListBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * 主播列表
 */

public interface AnchorListContract {

    interface View extends IViewWithRequest{
        void getAnchorListSuccess(AnchorListBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getAnchorListData(int pageIndex, int pageSize, int type);
    }

    interface Model {
        void getAnchorListData(int pageIndex,int pageSize, int type, MVPCallBack<AnchorListBean> callBack);
    }
}
