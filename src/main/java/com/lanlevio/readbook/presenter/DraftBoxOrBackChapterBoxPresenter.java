/*
 * Lists a customer's draft or sent-back chapters page by page and deletes drafts, forwarding both
 * requests to one model and relaying every callback to the view only while it is attached. The
 * list arrives as a List of DraftBoxOrBackChapterBoxBean and is passed straight to
 * getDraftOrBackChapterDataSuccess, while deletion reports only deleteDraftSuccess. Start,
 * exception, error and completion go to the four shared view methods for both requests.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.DraftBoxOrBackChapterBoxBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.DraftBoxOrBackChapterBoxContract;
import com.lanlevio.readbook.model.DraftBoxOrBackChapterBoxModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能：草稿箱/打回章节箱操作
 */
public class DraftBoxOrBackChapterBoxPresenter extends BasePresenter<DraftBoxOrBackChapterBoxContract.View>
        implements DraftBoxOrBackChapterBoxContract.Presenter<DraftBoxOrBackChapterBoxContract.View> {
    /**
     * Serves both the draft box and the sent-back chapter box. Which box is read is chosen per
     * call by type, not by which model is used.
     */
    private final DraftBoxOrBackChapterBoxModel model = new DraftBoxOrBackChapterBoxModel();

    /**
     * type picks between drafts and sent-back chapters, and its values are defined by the
     * server.
     */
    @Override
    public void getDraftOrBackChapterData(String customerId, int type, int page, int num) {
        // page and num pass through unchanged and each page goes to the view as received, with no
        // merging here, so appending a later page to an earlier one is the view's job.
        model.getDraftOrBackChapterData(customerId, type, page, num, new MVPCallBack<List<DraftBoxOrBackChapterBoxBean>>() {
            // Handing over the Disposable lets the view side hold the running request, for example
            // to dispose it.
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(List<DraftBoxOrBackChapterBoxBean> bean) {
                if (getView() != null) {
                    getView().getDraftOrBackChapterDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel bean) {
                if(getView()!=null)
                {
                    getView().getDataException(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null)
                {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null)
                {
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void deleteDraft(String customerId, String bookId, String chapterId) {
        // The draft to delete is named by book and chapter for the customer; the VoteBean reply is
        // ignored, so the view has to drop the item or reload the box itself.
        model.deleteDraft(customerId, bookId, chapterId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                if (getView() != null) {
                    getView().deleteDraftSuccess();
                }
            }

            @Override
            public void onException(BaseModel bean) {
                if (getView() != null) {
                    getView().getDataException(bean);
                }
            }

            // As elsewhere, only the error's toString() text reaches the view.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            // Completion uses the same getDataComplete as list loading.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }
}
