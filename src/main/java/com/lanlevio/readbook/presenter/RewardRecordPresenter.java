/*
 * Fetches paged reward or consumption records for a customer and hands the result to the view. One
 * final model serves every call, and every callback is dropped when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.contract.RewardRecordContract;
import com.lanlevio.readbook.model.RewardRecordModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 打赏记录
 */
public class RewardRecordPresenter extends BasePresenter<RewardRecordContract.View> implements RewardRecordContract.Presenter<RewardRecordContract.View> {

    /*打赏记录数据模型*/
    private final RewardRecordModel model = new RewardRecordModel();

    /**
     * time is passed through as a String, and the same call serves both reward and consumption
     * records.
     */
    @Override
    public void getRewardOrConsumRecord(String customerId, String time, int page, int num) {
        // page and num are forwarded without checks. Which kind of record comes back is decided by
        // the model, not by any branch here.
        model.getRewardOrConsumRecord(customerId, time, page, num, new MVPCallBack<RewardConsumBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null)
                    getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(RewardConsumBean data) {
                // The bean is passed through untouched, whichever kind of record it holds.
                if (getView() != null)
                    getView().getRewardConsumSuccess(data);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null)
                    getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // Only the toString() text of the error crosses over to the view.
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
