/*
 * Declares one paged comment request. The presenter and the model take customerId, an int type,
 * page and num, and the model answers with MyCommentBean through an MVPCallBack that the view
 * receives.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.MyCommentBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface CommentFragmentContract {

    interface View extends IViewWithRequest{
        void getMyCommentDataSuccess(MyCommentBean data);
    }

    interface Model {
        void getMyCommentData(String customerId,int type,int page,int num, MVPCallBack<MyCommentBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{
        void getMyCommentData(String customerId, int type, int page,int num);
    }
}
