/*
 * Declares the paged author-page MVP pieces. The presenter and the model take authorId, pageIndex
 * and pageCount, and the model adds an MVPCallBack of AuthorPageBean, which the view receives on
 * success.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AuthorPageBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface AuthorPageContract {

    interface View extends IViewWithRequest{
        void getAuthorPageDataSuccess(AuthorPageBean data);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getAuthorPageData(String authorId, int pageIndex, int pageCount);
    }

    interface Model {
        void getAuthorPageData(String authorId, int pageIndex, int pageCount, MVPCallBack<AuthorPageBean> callBack);
    }
}
