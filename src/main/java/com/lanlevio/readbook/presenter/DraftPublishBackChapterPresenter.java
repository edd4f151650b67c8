/*
 * Loads the chapter details of a draft or sent-back chapter for one book and can delete that
 * draft, relaying each callback to the view while it is attached. Loading goes through
 * DraftPublishBackChapterModel and hands the whole DraftPublishBackChapterBean to the view.
 * Deletion is sent through a new DraftBoxOrBackChapterBoxModel, the same request the box list
 * screen uses, and reports only deleteDraftSuccess. The four shared view methods receive start,
 * exception, error and completion for both requests.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.DraftPublishBackChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.DraftPublishBackChapterContract;
import com.lanlevio.readbook.model.DraftBoxOrBackChapterBoxModel;
import com.lanlevio.readbook.model.DraftPublishBackChapterModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能：草稿章节/打回章节原始信息发布打回界面
 */
public class DraftPublishBackChapterPresenter extends BasePresenter<DraftPublishBackChapterContract.View> implements DraftPublishBackChapterContract.Presenter<DraftPublishBackChapterContract.View> {
    /**
     * Used only for loading; deletion does not go through this field.
     */
    private final DraftPublishBackChapterModel model = new DraftPublishBackChapterModel();

    @Override
    public void getDraftPublishBackChapterBean(String customerId, int type, String bookId, int page, int num) {
        // All five arguments pass through unchanged, so any checking of type or paging is left to
        // the model.
        model.getDraftPublishBackChapterBean(customerId, type, bookId, page, num, new MVPCallBack<DraftPublishBackChapterBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(DraftPublishBackChapterBean bean) {
                if (getView() != null) {
                    getView().getDraftPublishBackDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel bean) {
                if (getView() != null) {
                    getView().getDataException(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    @Override
    public void deleteDraft(String customerId, String bookId, String chapterId) {
        // A fresh DraftBoxOrBackChapterBoxModel is built for each delete, so this screen and the
        // box list send the same delete request without sharing a model instance. Its VoteBean
        // answer is dropped.
        new DraftBoxOrBackChapterBoxModel().deleteDraft(customerId, bookId, chapterId, new MVPCallBack<VoteBean>() {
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

            // The error is flattened to its toString() text before reaching the view.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }
}
