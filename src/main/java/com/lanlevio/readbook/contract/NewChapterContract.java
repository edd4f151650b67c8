/*
 * Declares the roles for writing chapters: loading new-chapter data for a book, loading a chapter
 * for editing, fetching the current time, and three commits for a new chapter, a draft and an
 * edit. Every Model call reports through an MVPCallBack. The three loaders pass their beans to the
 * View, while all three commits end in success hooks with no argument. Each Presenter method
 * copies its Model signature without the callback.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface NewChapterContract {

    interface Model{
        void getNewChapterData(String customerId, String bookId, MVPCallBack<NewChapterBean> callBack);

        /**
         * The chapterId and int type pair sent here is sent again by getChapterEditCommit.
         */
        void getEditChapter(String customerId,String chapterId,int type, MVPCallBack<ChapterEditBean> callBack);

        /**
         * Takes no arguments; the time comes back inside a VoteBean, which getCurrentTimeSuccess
         * receives.
         */
        void getCurrentTime(MVPCallBack<VoteBean> callBack);

        /**
         * Only type and hanziNumber are ints; chapterOrder, isSign, wordNum and showTime travel as
         * strings, so wordNum and hanziNumber are sent as separate values.
         */
        void getNewChapterCommitData(String customerId, String bookId, int type, String chapterOrder, String chapterName, String articleContent, String articleMessage, String isSign, String wordNum, int hanziNumber, String showTime, MVPCallBack<NewChapterBean> callBack);

         /**
          * A draft carries no type, chapter order or show time. Its result is a VoteBean, and the
          * view gets no payload.
          */
         void getNewDraftCommitData(String customerId, String bookId, String chapterName, String articleContent, String articleMessage, String wordNum, MVPCallBack<VoteBean> callBack);

         /**
          * Resends the book id, order, name, content, message, word count and show time along with
          * the chapter id, type and an sts string; unlike the new-chapter commit, it carries no
          * isSign or hanziNumber.
          */
         void getChapterEditCommit(String customerId, String chapterId, int type, String bookId, String chapterOrder, String chapterName, String articleContent, String articleMessage, String wordNum, String showTime,String sts, MVPCallBack<ChapterEditBean> callBack);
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
        void getNewChapterData(String customerId, String bookId);

        void getEditChapter(String customerId,String chapterId,int type);

        void getCurrentTime();

        void getNewChapterCommitData(String customerId, String bookId, int type, String chapterOrder, String chapterName, String articleContent, String articleMessage, String isSign, String wordNum, int hanziNumber, String showTime);

        void getNewDraftCommitData(String customerId, String bookId, String chapterName, String articleContent, String articleMessage, String wordNum);

        void getChapterEditCommit(String customerId, String chapterId, int type, String bookId, String chapterOrder, String chapterName, String articleContent, String articleMessage, String wordNum, String showTime,String sts);
    }
}
