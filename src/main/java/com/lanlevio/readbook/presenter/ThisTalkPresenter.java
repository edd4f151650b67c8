/*
 * Drives a topic discussion screen: it pages through a topic's comments and publishes new ones
 * through a ThisTalkModel kept for the presenter's lifetime, and likes a comment through a
 * BookCoverModel built per call. All three requests use the same five-hook callback pattern and
 * check getView() for null on each hook, so responses after the view has detached are dropped.
 * Only getThisTalkDataSuccess receives a payload on success. The like and publish paths report
 * success with no arguments.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ThisTalkBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.ThisTalkContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.ThisTalkModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class ThisTalkPresenter extends BasePresenter<ThisTalkContract.View> implements ThisTalkContract.Presenter<ThisTalkContract.View> {

    /**
     * Shared by getThisTalkData and publishThisTalkComment; clickNiu does not use it.
     */
    private final ThisTalkModel model;

    public ThisTalkPresenter() {
        this.model = new ThisTalkModel();
    }

    @Override
    public void getThisTalkData(String customerId, String hotTopicId, int page, int num) {
        // page and num are passed to the model unchanged; this class does not validate or clamp
        // them.
        model.getThisTalkData(customerId, hotTopicId, page, num, new MVPCallBack<ThisTalkBean>() {

            @Override
            public void onPre(Disposable disposable) {
                // The Disposable goes to the view so it can cancel the page load if it leaves
                // before the response.
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ThisTalkBean bean) {
                if (getView() != null) {
                    getView().getThisTalkDataSuccess(bean);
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
                // toString() gives the exception class name with its message, so the view receives
                // that whole string.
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
     * Same request as StarPresenter.clickNiu: a fresh BookCoverModel, the VoteBean dropped, and
     * clickNiuSuccess() called with no arguments.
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

    /**
     * Parameter order here is topicId, commentContent, customerId, unlike
     * StarPresenter.publishThisComment, which takes customerId first; callers must match this
     * order.
     */
    @Override
    public void publishThisTalkComment(String topicId, String commentContent,String customerId) {
        // customerId is forwarded as given, with no check here for null or empty values.
        model.publishThisTalkComment(topicId, commentContent, customerId, new MVPCallBack<ThisTalkBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(ThisTalkBean bean) {
                // The ThisTalkBean returned by the post is discarded; to show the new comment the
                // view has to load the page again through getThisTalkData.
                if (getView() != null) {
                    getView().publishThisTalkCommentSuccess();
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
