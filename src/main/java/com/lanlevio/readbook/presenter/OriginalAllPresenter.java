/*
 * Loads one OriginalAllBean for a given bannerType through OriginalAllModel and relays the
 * callback events to OriginalAllContract.View. Any event is skipped when getView() returns null,
 * and failures of both kinds arrive at the view as plain text.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.OriginalAllBean;
import com.lanlevio.readbook.contract.OriginalAllContract;
import com.lanlevio.readbook.model.OriginalAllModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class OriginalAllPresenter extends BasePresenter<OriginalAllContract.View> implements OriginalAllContract.Presenter<OriginalAllContract.View> {
    private final OriginalAllModel model = new OriginalAllModel();

    @Override
    public void getOriginalAllData(String bannerType) {
        // bannerType is a String here, while OriginalPresenter takes an int; either way the value
        // is passed on untouched.
        model.getOriginalAllData(bannerType, new MVPCallBack<OriginalAllBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(OriginalAllBean originalAllBean) {
                if (getView() != null) {
                    getView().getOriginalAllDataSuccess(originalAllBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    // A BaseModel failure is reduced to its getMsg() text and sent to
                    // getDataError, the same view method that receives thrown errors, so the view
                    // cannot tell the two apart.
                    getView().getDataError(baseModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // For a Throwable the text is toString(), e.g. "java.io.IOException: closed",
                    // which has the class name in front, unlike the bare getMsg() text used above.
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
