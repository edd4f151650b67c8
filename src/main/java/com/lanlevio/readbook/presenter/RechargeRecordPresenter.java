/*
 * Loads one page of a user's reading-coin recharge records through a single model instance and
 * relays each callback to the view, skipping it when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RechargeRecordBean;
import com.lanlevio.readbook.contract.RechargeRecordContract;
import com.lanlevio.readbook.model.RechargeRecordModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 阅读币充值记录
 */
public class RechargeRecordPresenter extends BasePresenter<RechargeRecordContract.View> implements RechargeRecordContract.Presenter<RechargeRecordContract.View> {

    /*阅读币明细数据*/
    private final RechargeRecordModel model = new RechargeRecordModel();

    @Override
    public void getRechargeRecordData(String userId, int pageNo, int pageSize) {
        // pageNo and pageSize go through unchanged; zero or negative values are not checked here.
        model.getRechargeRecordData(userId, pageNo, pageSize, new MVPCallBack<RechargeRecordBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RechargeRecordBean data) {
                // The whole RechargeRecordBean is passed on untouched. The presenter keeps no page
                // state, so the caller has to track which page it asked for.
                if (getView() != null)
                    getView().getRechargeRecordSuccess(data);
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
}
