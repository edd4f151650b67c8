/*
 * Fetches banner entries through a new BookStackModel on each call and hands the list to the
 * view's getHuoDongInfoSuccess.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.contract.BookStackContract;
import com.lanlevio.readbook.model.BookStackModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BookStackPersenter extends BasePresenter<BookStackContract.View>
        implements BookStackContract.Presenter<BookStackContract.View>{

    @Override
    public void getHuoDongInfo() {
        new BookStackModel().getHuoDongInfo(new MVPCallBack<List<BannerContentBean>>() {
            // onPre, onException, onError and onComplete are empty. The view gets no start signal
            // and learns nothing when the request fails; it hears from this presenter only on
            // success.
            @Override
            public void onPre(Disposable disposable) {

            }

            @Override
            public void onSuccess(List<BannerContentBean> data) {
                if (getView() != null)
                getView().getHuoDongInfoSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
