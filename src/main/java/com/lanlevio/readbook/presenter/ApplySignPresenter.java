/*
 * Drives the apply-to-sign flow: one call loads the sign data for a customer and book, the other
 * submits bank and social-security details for them. Both use the same model and the same shared
 * view callbacks for the pre, exception, error and complete stages, so from those calls alone the
 * view cannot tell which request triggered them. Each stage checks getView() for null before
 * calling the view.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ApplySignBean;
import com.lanlevio.readbook.contract.ApplySignContract;
import com.lanlevio.readbook.model.ApplySignModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 申请签约
 */
public class ApplySignPresenter extends BasePresenter<ApplySignContract.View> implements ApplySignContract.Presenter<ApplySignContract.View> {

    /**
     * Created once per presenter and reused by both requests.
     */
    private final ApplySignModel model = new ApplySignModel();

    @Override
    public void getApplySignData(String customerId, String bookId) {
        model.getApplySignData(customerId, bookId,new MVPCallBack<ApplySignBean>() {
            @Override
            public void onPre(Disposable d) {
                // Passes the request's Disposable so the view can cancel it later.
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(ApplySignBean data) {
                if (getView() != null) {
                    getView().getApplySignDataSuccess(data);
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
                    // The view gets only the string form of the Throwable.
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

    /**
     * Forwards the six strings to the model in the same order; since all are Strings, swapping two
     * still compiles but sends values in the wrong fields.
     */
    @Override
    public void getApplySignCommit(String customerId, String bookId, String bankName, String bankNameBranches, String bankNo, String shebao) {
        model.getApplySignCommit(customerId, bookId,bankName, bankNameBranches,bankNo,shebao,new MVPCallBack<ApplySignBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(ApplySignBean data) {
                if (getView() != null) {
                    getView().getApplySignCommitSuccess();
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
