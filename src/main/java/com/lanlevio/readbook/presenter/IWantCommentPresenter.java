/*
 * Drives a comment screen with two IWantCommentModel requests. One fetches a CommentBean for a
 * customer and a book, and the other publishes a comment with a type, a text and a star score.
 * Both pass MVPCallBack stages on to the view through the shared getDataPre, getDataException,
 * getDataError and getDataComplete hooks, and drop any stage while getView() is null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.IWantCommentContract;
import com.lanlevio.readbook.model.IWantCommentModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class IWantCommentPresenter extends BasePresenter<IWantCommentContract.View> implements IWantCommentContract.Presenter<IWantCommentContract.View> {

    private final IWantCommentModel model;

    public IWantCommentPresenter() {
        model = new IWantCommentModel();
    }

    @Override
    public void getCommentIsScore(String customerId, String bookId) {
        // customerId and bookId go to the model unchanged. The CommentBean result goes to
        // getCommentIsScoreSuccess.
        model.getCommentIsScore(customerId, bookId, new MVPCallBack<CommentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(CommentBean bean) {
                if (null != getView()) getView().getCommentIsScoreSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView()) getView().getDataComplete();
            }
        });
    }

    @Override
    public void publishComment(String customerId, String bookId, int commentType, String commentContent, int scoreStarNum) {
        // commentType, commentContent and scoreStarNum pass through without range or emptiness
        // checks.
        model.publishComment(customerId, bookId, commentType, commentContent, scoreStarNum, new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoteBean bean) {
                // The VoteBean returned by the model is not passed on; the view only learns that
                // publishing succeeded.
                if (null != getView()) getView().publishCommentSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                // A BaseModel failure arrives through onException and a Throwable through onError.
                // Both use the same generic view hooks as getCommentIsScore, so these arguments do
                // not tell the view which request failed.
                if (null != getView()) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (null != getView()) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView()) getView().getDataComplete();
            }
        });
    }
}
