/*
 * Declares the roles for a paged listing: an int bannerType with page and page size goes to the
 * Model, and the OriginalBmsgBean it reports reaches getOriginalSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.OriginalBmsgBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface OriginalContract {
    interface Model {
        void getOriginalData(int bannerType, int page, int num, MVPCallBack<OriginalBmsgBean> callBack);

    }

    interface View extends IViewWithRequest {
        void getOriginalSuccess(OriginalBmsgBean scoreRankBean);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getOriginalData(int bannerType, int page, int num);
    }
}
