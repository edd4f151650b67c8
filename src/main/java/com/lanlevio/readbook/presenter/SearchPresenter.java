/*
 * Serves the search screen with two requests: the hot-search list and the results for a keyword.
 * Both share one final model and send their pre, exception, error and complete callbacks to the
 * same view hooks. As a result, an error or completion carries nothing that says which of the two
 * requests it belongs to. Each callback is skipped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.HotSearchBean;
import com.lanlevio.readbook.bean.SearchBean;
import com.lanlevio.readbook.contract.SearchContract;
import com.lanlevio.readbook.model.SearchModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description: 搜索p
 */

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter<SearchContract.View> {

    /*搜索数据模型*/
    private final SearchModel model = new SearchModel();

    @Override
    public void getHotSearchData() {
        // Takes no arguments; the List<HotSearchBean> that comes back is handed to the view as is.
        model.getHotSearchData(new MVPCallBack<List<HotSearchBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(List<HotSearchBean> data) {
                if (getView() != null)
                    getView().getHotSearchDataSuccess(data);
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
    public void getSearchData(String keyword) {
        // keyword is passed through as given; an empty or blank keyword is not filtered out here.
        model.getSearchData(keyword, new MVPCallBack<List<SearchBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    // getDataPre fires for both request types, so any loading state shown from it
                    // is not specific to a keyword search.
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(List<SearchBean> data) {
                // The results list goes to the view unchanged. Nothing here cancels an earlier
                // search, so overlapping searches each deliver their own result in the order their
                // responses arrive.
                if (getView() != null)
                    getView().getSearchDataSuccess(data);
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
