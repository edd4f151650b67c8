package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * The new-chapter contract covers publishing, saving a draft and editing, plus a query for the
 * server time.
 */
public interface NewChapterContract {

    interface Model{
        void getNewChapterData(String token, String bookId, MVPCallBack<NewChapterBean> callBack);

        void getEditChapter(String token,String bookId,int classify, MVPCallBack<ChapterEditBean> callBack);

        /**
         * The server time comes back in a VoteBean, which is likely used to fill in the time
         * argument of the commit calls.
         */
        void getCurrentTime(MVPCallBack<VoteBean> callBack);

        /**
         * Here type is an int and tag sits second after volumeId. The edit commit instead takes a
         * String type and puts tag last, so take care matching the arguments.
         */
        void getNewChapterCommitData(String classify, String bookId, int volumeId, String tag, String title, String content, String plot, String wordCount, String audioUrl, int type, String time, MVPCallBack<NewChapterBean> callBack);

         /**
          * A draft carries no volume, word count, type or time. Its result is a VoteBean, and the
          * view gets no payload.
          */
         void getNewDraftCommitData(String classify, String bookId, String title, String content, String plot, String audioUrl, MVPCallBack<VoteBean> callBack);

         /**
          * The parameter order differs from getNewChapterCommitData, so callers passing strings
          * can swap fields without a compile error.
          */
         void getChapterEditCommit(String classify, String bookId, int volumeId, String title, String content, String plot, String wordCount, String audioUrl, String type, String time,String tag, MVPCallBack<ChapterEditBean> callBack);
    }
    interface View extends IViewWithRequest {
        void getNewChapterSuccess(NewChapterBean upBean);

        void getChapterEditSuccess(ChapterEditBean upBean);

        void getCurrentTimeSuccess(VoteBean upBean);

        void getNewChapterCommitSuccess();

        void getNewDraftCommitSuccess();

        void getChapterEditCommitSuccess();

    }
    interface Presenter<V> extends IPresenter<V> {
        void getNewChapterData(String token, String bookId);

        void getEditChapter(String token,String bookId,int classify);

        void getCurrentTime();

        void getNewChapterCommitData(String classify, String bookId, int volumeId, String tag, String title, String content, String plot, String wordCount, String audioUrl, int type, String time);

        void getNewDraftCommitData(String classify, String bookId, String title, String content, String plot, String audioUrl);

        void getChapterEditCommit(String classify, String bookId, int volumeId, String title, String content, String plot, String wordCount, String audioUrl, String type, String time,String tag);
    }
}
