package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.AnchorPageBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * 主播主页信息
 */

public interface AnchorPageContract {

    interface View extends IViewWithRequest{
        void getAnchorPageSuccess(AnchorPageBean data);
        void pushAnchorLoveSuccess();
    }

    interface Presenter<V> extends IPresenter<V>{
        void getAnchorPageData(String authorId);
        /**
         * authorId is the target and customerId the current user; on success the view gets
         * pushAnchorLoveSuccess with no data.
         */
        void pushAnchorLove(String customerId, String num, String authorId);
    }

    interface Model {
        void getAnchorPageData(String authorId, MVPCallBack<AnchorPageBean> callBack);
        /**
         * The reply is parsed as VoteBean, but the view gets no result data.
         */
        void pushAnchorLove(String customerId, String num, String authorId,MVPCallBack<VoteBean> callBack);
    }
}
