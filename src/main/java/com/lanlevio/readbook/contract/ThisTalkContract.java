package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ThisTalkBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ThisTalkContract {
    /**
     * Paged comments for an id; the Presenter calls that id book_id.
     */
    interface Model {
        void getThisTalkData(String userId, String id, int page, int pageSize, MVPCallBack<ThisTalkBean> callBack);

        //发表评论
        void publishThisTalkComment(String userId, String id, String comment, MVPCallBack<ThisTalkBean> callBack);
    }

    interface View extends IViewWithRequest {
        void getThisTalkDataSuccess(ThisTalkBean thisTalkBean);

        void publishThisTalkCommentSuccess();

        void clickNiuSuccess();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getThisTalkData(String user_id, String book_id, int page, int pageSize);

        void publishThisTalkComment(String user_id, String book_id, String comment);

        /**
         * clickNiu has no Model method in this contract.
         */
        void clickNiu(String user_id, String comment_id, int type);
    }

}
