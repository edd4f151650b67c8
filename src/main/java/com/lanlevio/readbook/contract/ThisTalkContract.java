/*
 * Declares MVP roles for a topic's comment thread: loading it page by page, publishing a comment,
 * and a clickNiu action. clickNiu exists only on the Presenter, with clickNiuSuccess on the View
 * and no Model method here.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ThisTalkBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface ThisTalkContract {
    /**
     * Paged comments for a hot topic.
     */
    interface Model {
        void getThisTalkData(String customerId, String hotTopicId, int page, int num, MVPCallBack<ThisTalkBean> callBack);

        //发表评论
        void publishThisTalkComment(String topicId, String commentContent, String customerId, MVPCallBack<ThisTalkBean> callBack);
    }

    interface View extends IViewWithRequest {
        void getThisTalkDataSuccess(ThisTalkBean thisTalkBean);

        void publishThisTalkCommentSuccess();

        void clickNiuSuccess();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getThisTalkData(String customerId, String hotTopicId, int page, int num);

        /**
         * Unlike getThisTalkData, which leads with customerId, this call takes topicId first and
         * customerId last; mixing up these same-typed strings would not be caught by the compiler.
         */
        void publishThisTalkComment(String topicId, String commentContent, String customerId);

        void clickNiu(String customerId, String commentId, int type);
    }

}
