/*
 * Each of the three Model calls reports through an MVPCallBack. Both listings yield a
 * MovieBookListBean and share the single getMovieBookListSuccess hook, so the callback alone does
 * not tell a filtered page from a plain one. Leaving a message yields a VoteBean, which the
 * argument-less requestLeaveMsgSuccess does not receive.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * The movie book list contract offers a plain listing, a filtered listing and leaving a message.
 */
public interface MovieBookListContract {
    interface Model {

        void getMovieBookListData(String customerId, int page, int num, MVPCallBack<MovieBookListBean> callBack);

        /**
         * bookType, role and bookTag are strings that narrow the list, and page and num page it as
         * in the plain listing.
         */
        void getSelectMovieBookListData(String customerId, String bookType, String role, String bookTag, int page, int num, MVPCallBack<MovieBookListBean> callBack);

        void requestLeaveMessage(String customerId, String title, String content, int type, MVPCallBack<VoteBean> callback);
    }

    interface View extends IViewWithRequest {
        void getMovieBookListSuccess(MovieBookListBean movieBookListBean);

        void requestLeaveMsgSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getMovieBookListData(String customerId, int page, int num);
        void  getSelectMovieBookListData(String customerId, String bookType, String role, String bookTag, int page, int num);
        void requestLeaveMessage(String customerId, String title, String content, int type);
    }
}
