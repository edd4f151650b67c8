/*
 * Pages through a customer's recently read books and deletes entries from that list, forwarding
 * the model callbacks to the view. Both requests share the same model field. On success, a
 * deletion is turned into a list position that the view can act on.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RecentReadBean;
import com.lanlevio.readbook.contract.RecentReadContract;
import com.lanlevio.readbook.model.RecentReadModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 最近阅读
 */
public class RecentReadPresenter extends BasePresenter<RecentReadContract.View> implements RecentReadContract.Presenter<RecentReadContract.View> {

    /*最近阅读数据模型*/
    private RecentReadModel model = new RecentReadModel();

    @Override
    public void getRecentReadData(String customerId, int pageNo, int pageSize) {
        // pageNo and pageSize are passed through as ints with no bounds check; for example, a
        // pageNo of 0 reaches the model unchanged.
        model.getRecentReadData(customerId, pageNo, pageSize, new MVPCallBack<RecentReadBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RecentReadBean data) {
                if (getView() != null)
                    getView().getRecentReadDataSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }

    @Override
    public void deleteRecentReadItem(String customerId, int type, String bookId, int position) {
        // position is not sent to the model. The callback captures it only so it can tell the view
        // which row to remove on success.
        model.deleteRecentReadItem(customerId, type, bookId, new MVPCallBack<RecentReadBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // The presenter keeps no reference to the Disposable, so only the view can dispose
                // this delete request.
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RecentReadBean data) {
                // When type is 1 the view gets -1 instead of a row index, e.g. position 3
                // becomes -1, so it must treat -1 as a whole-list change.
                if (getView() != null)
                    getView().deleteRecentReadItemSuccess(type == 1 ? -1 : position);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view only as e.toString() text, so a failed delete reports
                // neither the position nor the type.
                if (getView() != null)
                    getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().getDataComplete();
            }
        });
    }
}
