package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.contract.BookShelfContract;
import com.lanlevio.readbook.model.BookShelfModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Loads the shelf for BookShelfContract's view; only a successful result is passed on.
 */
public class BookShelfPresenter extends BasePresenter<BookShelfContract.View>
        implements BookShelfContract.Presenter<BookShelfContract.View> {

    @Override
    public void getBookShelfData(int type, String customerId, int pageIndex, int pageCount) {
        new BookShelfModel().getBookShelfData(type, customerId, pageIndex, pageCount, new MVPCallBack<BookShelfBean>() {
            @Override
            public void onPre(Disposable disposable) {
            }

            @Override
            public void onSuccess(BookShelfBean data) {
                if (getView() != null) {
                    getView().getBookShelfSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
