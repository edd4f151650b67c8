/*
 * Defines MVP roles for one star's page: loading its data, publishing a comment, a clickNiu action
 * and voting. The Model declares only the load and publish calls; clickNiu and vote appear on the
 * Presenter alone, and their results go to clickNiuSuccess and voteSuccess.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface StarContract {

    interface Model {
        void getStartData(String customerId, String starCustomerId, MVPCallBack<StarBean> callBack);

        /**
         * Answers with a StarBean, but publishThisCommentSuccess takes no argument.
         */
        void publishThisComment(String customerId, String commentContent, String topicId, MVPCallBack<StarBean> callBack);
    }

    interface View extends IViewWithRequest {

        void getStarDataSuccess(StarBean starBean);

        void publishThisCommentSuccess();

        void clickNiuSuccess();

        void voteSuccess(VoteBean voteBean);
    }

    interface Presenter<View> extends IPresenter<View> {
        void getStartData(String customerId, String starCustomerId);

        void publishThisComment(String customerId, String commentContent, String topicId);

        void clickNiu(String customerId, String commentId, int type);

        void vote(String customerId, String bookId, String starCustomerId);
    }

}
