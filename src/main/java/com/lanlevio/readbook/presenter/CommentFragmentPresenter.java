/*
 * Requests a customer's comment list and forwards each stage of the request to the view.
 * customerId and the paging arguments go through one shared CommentFragmentModel. Server
 * exceptions reach the view as the whole BaseModel, while thrown errors arrive as text.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.MyCommentBean;
import com.lanlevio.readbook.contract.CommentFragmentContract;
import com.lanlevio.readbook.model.CommentFragmentModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the user's comment list; type, page and num go to the model unchanged.
 */
public class CommentFragmentPresenter extends BasePresenter<CommentFragmentContract.View> implements CommentFragmentContract.Presenter<CommentFragmentContract.View> {
    /**
     * One model instance is shared by every getMyCommentData call.
     */
    private final CommentFragmentModel model=new CommentFragmentModel();

    @Override
    public void getMyCommentData(String customerId, int type, int page, int num) {
        model.getMyCommentData(customerId, type, page, num, new MVPCallBack<MyCommentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if(getView()!=null){
                    // The view receives the Disposable when the request starts.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(MyCommentBean bean) {
                if(getView()!=null){
                    // The MyCommentBean reaches the view unchanged.
                    getView().getMyCommentDataSuccess(bean);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if(getView()!=null){
                    // Unlike the Choice presenters, this passes the whole BaseModel on, so the
                    // view can read more than the message.
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    // A Throwable is reduced to its toString() before it reaches the view.
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if(getView()!=null){
                    // Completion is dropped if the view has gone.
                    getView().getDataComplete();
                }
            }
        });
    }
}
