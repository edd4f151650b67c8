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

/**
 * Groups the Presenter, View and Model for the voice class detail screen; each Presenter request
 * has a matching Model call whose callback type equals the argument of the matching View success
 * method.
 */
public interface VoiceClassDetailContract {

    interface Presenter<V> extends IPresenter<V> {

        void getVoiceClassDetailData(String channelId, String cover, int page, int pageSize);

        /**
         * The argument order is size then page, the reverse of getVoiceClassDetailData; swapping
         * them compiles but asks for the wrong page.
         */
        void getBigClassClickData(String sexId, String firstId, int size, int page);

        void getChoice70MoreData(String sexId, int type);

        /**
         * Uses limit and offset rather than page and page size, so the caller must convert a page
         * number into an offset.
         */
        void getMoviesBangMoreData(int limit, int offset);

        void getDaShenData(int padPage, int padLimit);

        void getFindGoodBookMoreData(int padPage, int padLimit);

        void getDuJiaMoreData(int padPage, int padLimit);

        void getChoiceShelfOnMoreData(int type, int page, int pageSize);

        /**
         * Page size and page come last here and as ints, while the three filters are passed as
         * strings; keep this order when calling the Model, which names them pageSize and
         * currentPage.
         */
        void getFreeMoreData(String padLimitScreen, String padDayCount, String padCharacterCount, int padLimit, int padPage);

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
         * Unlike the other View callbacks this one has no Success suffix and shares its name with
         * the Presenter request, so a class implementing both interfaces needs care.
         */
        void getFreeMoreData(List<FreeMoreBean> list);
        void getMovieAgoRecommendSuccess(List<MovieAgoRecommendBean> list);
        void getVoiceVipRecorderSuccess(List<VoteBean> list);
    }

    /**
     * Every method delivers its result through the MVPCallBack passed in last, whose type
     * parameter fixes the payload handed to the View.
     */
    interface Model {

        void getVoiceClassDetailData(String channelId, String cover, int page, int pageSize, MVPCallBack<VoiceClassDetailBean> callBack);
        void getBigClassClickData(String sexId, String firstId, int size, int page, MVPCallBack<BigClassSecondBean> callBack);
        void getChoice70MoreData(String sexId, int type, MVPCallBack<List<EBookBean>> callBack);
        void getMoviesBangMoreData(int limit, int offset, MVPCallBack<List<MoviesBean.BangBean>> callBack);
        void getDaShenData(int padPage, int padLimit, MVPCallBack<List<VoiceClassDetailBean.BooksBean>> callBack);
        void getFindGoodBookMoreData(int padPage, int padLimit, MVPCallBack<List<EBookBean>> callBack);
        void getDuJiaMoreData(int padPage, int padLimit, MVPCallBack<List<EBookBean>> callBack);
        void getChoiceShelfOnMoreData(int type, int page, int pageSize, MVPCallBack<List<ChoiceBean.EditorUnderBean>> callBack);
        void getFreeMoreData(String padLimitScreen, String padDayCount, String padCharacterCount, int pageSize, int currentPage, MVPCallBack<List<FreeMoreBean>> callBack);
        void getMovieAgoRecommend(MVPCallBack<List<MovieAgoRecommendBean>> callBack);
        void getVoiceVipRecorder(String channelId, MVPCallBack<List<VoteBean>> callBack);
    }
}
