/*
 * Handles four author-side requests on one WorkListModel: the customer's list of works, the
 * welfare application details for a book, committing that application with a type, and fetching a
 * contract. Each method wraps its model call in an MVPCallBack, and the start, exception, error
 * and completion hooks go to the same four getData* methods, so only the success hooks say which
 * request finished. The presenter keeps no state between calls; the caller supplies customerId and
 * bookId each time. Every hook is skipped when no view is attached.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.lanlevio.readbook.contract.WorkListContract;
import com.lanlevio.readbook.model.WorkListModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 功能描述:作品列表Presenter: the author's works, welfare application (info and commit) and the
 * contract download.
 */
public class WorkListPresenter extends BasePresenter<WorkListContract.View> implements WorkListContract.Presenter<WorkListContract.View> {

    /**
     * Shared by all four requests for the presenter's lifetime.
     */
    private final WorkListModel model = new WorkListModel();

    @Override
    public void getWorkList(String customerId) {
        // The model's callback is typed on List<WorkListBean>, so success delivers the list
        // directly.
        model.getWorkList(customerId, new MVPCallBack<List<WorkListBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<WorkListBean> list) {
                if (getView() != null) getView().getWorkListSuccess(list);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void getApplyWelfare(String customerId, String bookId) {
        // getApplyWelfare maps onto the model's getApplyWelfareInfo, and the response bean goes to
        // the view unchanged.
        model.getApplyWelfareInfo(customerId, bookId, new MVPCallBack<ApplyWelfareBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(ApplyWelfareBean bean) {
                if (getView() != null) getView().getApplyWelfareInfoSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void getApplyWelfareCommit(String customerId, String bookId, int type) {
        // type is passed through as an int with no range check.
        model.getApplyWelfareCommit(customerId, bookId, type, new MVPCallBack<ApplyWelfareBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(ApplyWelfareBean bean) {
                // The ApplyWelfareBean returned by the commit is dropped, so the view learns only
                // that the commit succeeded. This presenter offers no way to see updated details
                // other than another getApplyWelfare call.
                if (getView() != null) getView().getApplyWelfareCommitSuccess();
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }

    @Override
    public void downloadContract(String customerId, String bookId) {
        // The result is typed as a String, not a file; this presenter writes nothing to disk, and
        // what the string holds is up to the model.
        model.downloadContract(customerId, bookId, new MVPCallBack<String>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // The string goes to downloadContractSuccess unchanged, so any saving or opening
                // of the contract is done outside this presenter.
                if (getView() != null) getView().downloadContractSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // Failures of all four requests land in the same getDataException, so this hook
                // cannot tell the view which call failed.
                if (getView() != null) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (getView() != null) getView().getDataComplete();
            }
        });
    }
}
