/*
 * Loads one page of book shelf data for an inner recommended shelf and relays each stage of the
 * request to the view. Each call creates a new BookShelfModel and passes it an anonymous
 * MVPCallBack. That callback's five hooks forward pre, success, exception, error and complete to
 * the matching view methods, and each hook skips the call when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.contract.InnerBookShelfContract;
import com.lanlevio.readbook.model.BookShelfModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 各个内部推荐书柜的Presenter
 */
public class InnerBookShelfPresenter extends BasePresenter<InnerBookShelfContract.View>
        implements InnerBookShelfContract.Presenter<InnerBookShelfContract.View> {

    @Override
    public void getBookShelfData(int page, String keyword, int rows, int type) {

        // A fresh model for each call keeps no request state between calls, and page, keyword,
        // rows and type are passed through unchanged.
        new BookShelfModel().getBookShelfData(page, keyword, rows, type,
                new MVPCallBack<BookShelfBean>() {
                    @Override
                    public void onPre(Disposable d) {
                        if (getView() != null) {
                            getView().getDataPre(d);
                        }
                    }

                    @Override
                    public void onSuccess(BookShelfBean bookShelfBean) {
                        if (getView() != null) {
                            getView().getBookShelfSuccess(bookShelfBean);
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
                            // The throwable is reduced to its toString text, so the view gets the
                            // class name and message but no stack trace.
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
