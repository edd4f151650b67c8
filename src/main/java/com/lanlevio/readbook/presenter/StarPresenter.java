/*
 * Bridges a star-profile screen's view to two network models: it loads star data and posts
 * comments through a StarModel kept for the presenter's lifetime, and sends likes and votes
 * through a fresh BookCoverModel per call. Every request passes an anonymous MVPCallBack whose
 * five hooks each re-read getView() and return silently when it is null, so a response arriving
 * after the view is gone is dropped. Only the success hook differs between requests. The start,
 * exception, error and completion hooks all feed the same four view methods, which carry no marker
 * of which request they came from.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.StarContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.StarModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class StarPresenter extends BasePresenter<StarContract.View> implements StarContract.Presenter<StarContract.View> {

    /**
     * Created once in the constructor and reused by getStartData and publishThisComment; clickNiu
     * and vote do not use it.
     */
    private final StarModel model;

    public StarPresenter() {
        this.model = new StarModel();
    }

    /**
     * Requests star data for starCustomerId as seen by customerId and hands the resulting StarBean
     * to the view's getStarDataSuccess.
     */
    @Override
    public void getStartData(String customerId, String starCustomerId) {
        model.getStartData(customerId, starCustomerId, new MVPCallBack<StarBean>() {

            // Hands the view the request's Disposable, which it can dispose to cancel the pending
            // request.
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(StarBean bean) {
                if (getView() != null) {
                    getView().getStarDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // toString() yields the exception's class name followed by its message when there
                // is one, so the view receives that combined text, not the bare message.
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
     * Sends a like of the given type on commentId through a BookCoverModel built for this call
     * alone; on success the returned VoteBean is ignored and the view only hears
     * clickNiuSuccess().
     */
    @Override
    public void clickNiu(String customerId, String commentId, int type) {
        new BookCoverModel().clickNiu(customerId, commentId, type, new MVPCallBack<VoteBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                if (getView() != null) {
                    getView().clickNiuSuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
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
    public void vote(String customerId, String bookId, String starCustomerId) {
        // The vote type is fixed to "2" for every vote from this screen; starCustomerId is
        // passed through unchanged as a string.
        new BookCoverModel().vote(customerId, bookId, "2", starCustomerId, new MVPCallBack<VoteBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                // Unlike clickNiu, the VoteBean result reaches the view here.
                if (getView() != null) {
                    getView().voteSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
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
     * Posts commentContent under topicId through the shared StarModel; the StarBean returned on
     * success is not passed on, so any refreshed data has to be fetched separately, for example
     * with getStartData.
     */
    @Override
    public void publishThisComment(String customerId, String commentContent, String topicId) {
        model.publishThisComment(customerId, commentContent, topicId, new MVPCallBack<StarBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(StarBean bean) {
                if (getView() != null) {
                    getView().publishThisCommentSuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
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
