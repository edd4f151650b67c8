package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface StarContract {

    interface Model {
        void getStartData(String userId, String id, MVPCallBack<StarBean> callBack);

        void publishThisComment(String userId, String id, String comment, MVPCallBack<StarBean> callBack);
    }

    interface View extends IViewWithRequest {

        void getStarDataSuccess(StarBean starBean);

        void publishThisCommentSuccess();

        void clickNiuSuccess();

        void voteSuccess(VoteBean voteBean);
    }

    interface Presenter<View> extends IPresenter<View> {
        void getStartData(String user_id, String star_id);

        void publishThisComment(String user_id, String star_id, String comment);

        /**
         * clickNiu and vote have no Model method in this contract.
         */
        void clickNiu(String user_id, String comment_id, int type);

        void vote(String user_id, String star_id, String index);
    }

}
