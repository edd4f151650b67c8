/*
 * Fetches one page of an author's data and relays the model's callback stages to the view. Success
 * delivers an AuthorPageBean, while the other stages go to the generic getData view methods, each
 * skipped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.AuthorPageBean;
import com.lanlevio.readbook.contract.AuthorPageContract;
import com.lanlevio.readbook.model.AuthorPageModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class AuthorPagePresenter extends BasePresenter<AuthorPageContract.View> implements AuthorPageContract.Presenter<AuthorPageContract.View> {

    private final AuthorPageModel model = new AuthorPageModel();

    /**
     * pageNo and pageSize go to the model as given, with no range check, so a zero or negative
     * value reaches the request unchanged.
     */
    @Override
    public void getAuthorPageData(String authorId, int pageNo, int pageSize) {
        model.getAuthorPageData(authorId, pageNo, pageSize, new MVPCallBack<AuthorPageBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    // Passes the Disposable so the view can cancel the page request.
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(AuthorPageBean data) {
                if (getView() != null) {
                    getView().getAuthorPageDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel data) {
                if (getView() != null) {
                    getView().getDataException(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // Only the string form of the Throwable is passed.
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
