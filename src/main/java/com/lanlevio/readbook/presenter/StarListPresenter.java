/*
 * Loads one page of a star list and forwards each stage of the request to the view. The model is
 * created once in the constructor, and getStarListData passes from and pagesize to it unchanged.
 * Every callback checks getView() for null before forwarding, so results that arrive without a
 * view are dropped.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.StarListBean;
import com.lanlevio.readbook.contract.StarListContract;
import com.lanlevio.readbook.model.StarListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class StarListPresenter extends BasePresenter<StarListContract.View> implements StarListContract.Presenter<StarListContract.View> {
    private final StarListModel model;

    public StarListPresenter() {
        model = new StarListModel();
    }

    @Override
    public void getStarListData(int from, int pagesize) {
        // from and pagesize are not range-checked here, so negative or zero values reach the model
        // as they are.
        model.getStarListData(from, pagesize, new MVPCallBack<List<StarListBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<StarListBean> starListBeans) {
                if (getView() != null) getView().getStartListSuccess(starListBeans);
            }

            @Override
            public void onException(BaseModel value) {
                if (getView() != null) getView().getDataException(value);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is flattened to its toString() text, so the view gets no Throwable
                // object to branch on.
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
