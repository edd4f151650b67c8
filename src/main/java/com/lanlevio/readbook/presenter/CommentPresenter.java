/*
 * Relays comment requests from the comment screen to network models and routes every outcome back
 * to the attached view. Each public method starts one request on CommentModel, BookCoverModel or
 * PlayModel and passes an anonymous MVPCallBack whose five hooks map onto view methods. Start,
 * exception, error and completion are reported through the same four view methods for every
 * request, so only the success hook tells the view which operation finished. The presenter keeps
 * no state beyond its one CommentModel, and every hook does nothing once getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.CommentContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.CommentModel;
import com.lanlevio.readbook.model.PlayModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 功能：评论界面
 */
public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter<CommentContract.View> {
    /**
     * One model instance serves list loading, publishing and pinning for the life of the
     * presenter; clickNiu and voice publishing build their own models instead.
     */
    private final CommentModel model = new CommentModel();

    /**
     * Text comments for one book, of one commentType. Every callback checks getView()
     * first because the response can arrive after the view has detached.
     */
    @Override
    public void getData(String customerId, String bookId, String commentType, int page, int num) {
        //文字评论
        model.getData(customerId, bookId, commentType, page, num, new MVPCallBack<CommentBean>() {
            // The Disposable is handed to the view so the view side can keep or dispose the
            // running request; the presenter itself holds no reference to it.
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            // The whole CommentBean goes to the view unchanged; page and num were passed through
            // to the model as given.
            @Override
            public void onSuccess(CommentBean bean) {
                if (getView() != null) {
                    getView().getDataSuccess(bean);
                }
            }

            // A BaseModel failure goes to getDataException untouched, kept apart from the
            // Throwable path below.
            @Override
            public void onException(BaseModel bean) {
                if (getView() != null) {
                    getView().getDataException(bean);
                }
            }

            // Only e.toString() reaches the view, so the exception's class name and message
            // survive but its stack trace and cause do not.
            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            // getDataComplete is shared by every request of this presenter, so a view that runs
            // several at once cannot tell from this call which one ended.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Voice comments are keyed by audioId rather than by customer and book, yet success lands in
     * the same getDataSuccess as text comments, so the view must know which list it asked for.
     */
    @Override
    public void getVoiceData(String audioId, String type, int page, int num) {
        //语音评论
        model.getVoiceData(audioId, type, page, num, new MVPCallBack<CommentBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(CommentBean bean) {
                if (getView() != null) {
                    getView().getDataSuccess(bean);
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

    /**
     * Each like builds a fresh BookCoverModel, so this request shares no model instance with the
     * comment list requests. The VoteBean answer is dropped and the view only gets
     * clickNiuSuccess, so any updated count has to be reloaded or computed on the view side.
     */
    @Override
    public void clickNiu(String customerId, String commentId, int type) {
        //点赞
        new BookCoverModel().clickNiu(customerId, commentId, type, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                if (getView() != null) {
                    getView().clickNiuSuccess();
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

    /**
     * The server's CommentBean reply is ignored; commentPublishSuccess carries no data, so showing
     * the new comment means calling getData again or adding it on the view side.
     */
    @Override
    public void publishComment(String customerId, String bookId, String commentType, String commentContent) {
        //发布文字评论
        model.publishComment(customerId, bookId, commentType, commentContent, new MVPCallBack<CommentBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(CommentBean bean) {
                if (getView() != null) {
                    getView().commentPublishSuccess();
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

    /**
     * Publishing a voice comment goes through a fresh PlayModel. The commentContent argument is
     * passed through unchanged and the PlayBean result is discarded.
     */
    @Override
    public void getPublishVoiceComment(String audioId, String audioName, int type, String chapterId, String customerId, String commentContent) {
        //发布语音评论
        new PlayModel().getPublishVoiceComment(audioId, audioName, type, chapterId, customerId, commentContent, new MVPCallBack<PlayBean>() {
            // The view receives this request's Disposable through the same getDataPre used by the
            // text comment requests.
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(PlayBean bean) {
                if (getView() != null) {
                    getView().getPublishVoiceCommentSuccess();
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

    /**
     * The VoteBean returned for pinning is likewise dropped; only commentTopSuccess is signalled,
     * and the view must refresh on its own to show the result.
     */
    @Override
    public void commentTop(String customerId, String commentId, String bookId) {
        //文字评论置顶
        model.commentTop(customerId, commentId, bookId, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                if (getView() != null) {
                    getView().commentTopSuccess();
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
}
