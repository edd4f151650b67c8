/*
 * Declares the roles for a paged chapter list scoped to one book, plus deleting a draft. The Model
 * fetch takes customer, type, book, page and page size and delivers one
 * DraftPublishBackChapterBean, the type the View's success hook accepts.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.DraftPublishBackChapterBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface DraftPublishBackChapterContract {
    interface View extends IViewWithRequest {
        void getDraftPublishBackDataSuccess(DraftPublishBackChapterBean bean);

        void deleteDraftSuccess();
    }

    interface Model {
        /**
         * Unlike the box-list contract, this fetch carries a bookId and returns a single bean
         * rather than a List.
         */
        void getDraftPublishBackChapterBean(String customerId, int type, String bookId, int page, int num, MVPCallBack<DraftPublishBackChapterBean> callback);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getDraftPublishBackChapterBean(String customerId, int type, String bookId, int page, int num);

        void deleteDraft(String customerId, String bookId, String chapterId);
    }
}
