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
        /**
         * Takes anchorId, while the presenter calls its first value key.
         */
        void getMyCommentData(String anchorId,int pageIndex,int isBook,int type, MVPCallBack<MyCommentBean> callBack);
    }

    interface Presenter<V> extends IPresenter<V>{
        /**
         * The presenter order is int, type, isBook; the model order is pageIndex, isBook, type.
         * Map them by name, not by position.
         */
        void getMyCommentData(String key, int i, int type,int isBook);
    }
}
