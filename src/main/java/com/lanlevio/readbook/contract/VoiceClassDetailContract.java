/*
 * Defines the presenter, view and model roles for a detail screen with eleven kinds of request.
 * Each presenter request has a model method with the same parameters plus an MVPCallBack, and that
 * callback's type matches the argument of one view method. A result the model fetches can
 * therefore go straight to the view. The detail and big-class requests yield a single bean; the
 * other nine yield lists.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.EBookBean;
import com.lanlevio.readbook.bean.FreeMoreBean;
import com.lanlevio.readbook.bean.MovieAgoRecommendBean;
import com.lanlevio.readbook.bean.VoiceClassDetailBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface VoiceClassDetailContract {

    interface Presenter<V> extends IPresenter<V> {

        /**
         * Most requests here page by page and num; this one and the big-class request also take
         * typeVal and bookType first, the same order the model uses.
         */
        void getVoiceClassDetailData(String typeVal, String bookType, int page, int num);

        void getBigClassClickData(String typeVal, String bookType, int page, int num);

        /**
         * Not paged: takes a commendAddr string and an int type, and reports List<EBookBean>, the
         * same element type as the find-good-book and DuJia lists.
         */
        void getChoice70MoreData(String commendAddr, int type);

        void getMoviesBangMoreData(int page, int num);

        void getDaShenData(int page, int num);

        void getFindGoodBookMoreData(int page, int num);

        void getDuJiaMoreData(int page, int num);

        void getChoiceShelfOnMoreData(int type, int page, int num);

        /**
         * Three strings precede page and num, so swapping original, free or bookType when
         * forwarding to the model compiles without error.
         */
        void getFreeMoreData(String original, String free, String bookType, int page, int num);

        void getMovieAgoRecommend();

        void getVoiceVipRecorder(String channelId);
    }

    interface View extends IViewWithRequest {

        void getVoiceClassDetailSuccess(VoiceClassDetailBean bean);
        void getBigClassClickDataSuccess(BigClassSecondBean bean);
        void getChoice70MoreSuccess(List<EBookBean> list);
        void getMoviesBangMoreDataSuccess(List<MoviesBean.BangBean> list);
        void getDaShenDataSuccess(List<VoiceClassDetailBean.BooksBean> list);
        void getFindGoodBookMoreSuccess(List<EBookBean> list);
        void getDuJiaMoreSuccess(List<EBookBean> list);
        void getChoiceShelfOnMoreDataSuccess(List<ChoiceBean.EditorUnderBean> list);
        /**
         * Receives the free-more list; it has no Success suffix and shares the presenter request's
         * name, though the parameters differ.
         */
        void getFreeMoreData(List<FreeMoreBean> list);
        void getMovieAgoRecommendSuccess(List<MovieAgoRecommendBean> list);
        void getVoiceVipRecorderSuccess(List<VoteBean> list);
    }

    interface Model {

        void getVoiceClassDetailData(String typeVal, String bookType, int page, int num, MVPCallBack<VoiceClassDetailBean> callBack);
        void getBigClassClickData(String typeVal, String bookType, int page, int num, MVPCallBack<BigClassSecondBean> callBack);
        void getChoice70MoreData(String commendAddr, int type, MVPCallBack<List<EBookBean>> callBack);
        void getMoviesBangMoreData(int page, int num, MVPCallBack<List<MoviesBean.BangBean>> callBack);
        void getDaShenData(int page, int num, MVPCallBack<List<VoiceClassDetailBean.BooksBean>> callBack);
        void getFindGoodBookMoreData(int page, int num, MVPCallBack<List<EBookBean>> callBack);
        void getDuJiaMoreData(int page, int num, MVPCallBack<List<EBookBean>> callBack);
        void getChoiceShelfOnMoreData(int type, int page, int num, MVPCallBack<List<ChoiceBean.EditorUnderBean>> callBack);
        void getFreeMoreData(String original, String free, String bookType, int page, int num, MVPCallBack<List<FreeMoreBean>> callBack);
        void getMovieAgoRecommend(MVPCallBack<List<MovieAgoRecommendBean>> callBack);
        void getVoiceVipRecorder(String channelId, MVPCallBack<List<VoteBean>> callBack);
    }
}
