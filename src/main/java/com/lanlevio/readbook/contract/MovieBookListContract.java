package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * The movie book list contract offers a plain listing, a filtered listing and leaving a message on
 * a group.
 */
public interface MovieBookListContract {
    interface Model {

        void getMovieBookListData(String token, int page, int classify, MVPCallBack<MovieBookListBean> callBack);

        /**
         * In the filtered query, type and sort travel as strings and page and classify as ints.
         */
        void getSelectMovieBookListData(String token, String bookId, String type, String sort, int page, int classify, MVPCallBack<MovieBookListBean> callBack);

        /**
         * The model returns a VoteBean, but the view's requestLeaveMsgSuccess receives nothing.
         */
        void requestLeaveMessage(String content, String groupId, String token, int classify, MVPCallBack<VoteBean> callback);
    }

    interface View extends IViewWithRequest {
        void getMovieBookListSuccess(MovieBookListBean movieBookListBean);

        void requestLeaveMsgSuccess();
    }

    interface Presenter<V> extends IPresenter<V> {
        void getMovieBookListData(String token, int page, int classify);
        void  getSelectMovieBookListData(String token, String bookId, String type, String sort, int page, int classify);
        void requestLeaveMessage(String content, String groupId, String token, int classify);
    }
}
