/*
 * Declares the model, view and presenter roles for a paged list of draft-box or back-chapter
 * entries and for deleting one draft. Each Model method reports through an MVPCallBack, and each
 * Presenter method takes the same arguments without that callback.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.DraftBoxOrBackChapterBoxBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface DraftBoxOrBackChapterBoxContract {
    interface View extends IViewWithRequest {
        void getDraftOrBackChapterDataSuccess(List<DraftBoxOrBackChapterBoxBean> bean);

        void deleteDraftSuccess();
    }

    interface Model {
        /**
         * The int type is passed along with paging values page and num, and the callback yields
         * the List that getDraftOrBackChapterDataSuccess accepts.
         */
        void getDraftOrBackChapterData(String customerId, int type, int page, int num, MVPCallBack<List<DraftBoxOrBackChapterBoxBean>> callback);

        /**
         * The delete reports a VoteBean, but deleteDraftSuccess takes no argument, so the View
         * learns only that the call succeeded.
         */
        void deleteDraft(String customerId, String bookId, String chapterId, MVPCallBack<VoteBean> callback);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getDraftOrBackChapterData(String customerId, int type, int page, int num);

        void deleteDraft(String customerId, String bookId, String chapterId);
    }
}
