/*
 * Requests one page of hot-talk data from HotTalkModel and passes the MVPCallBack stages on to the
 * view. Success goes to getHotTalkDataSuccess and the other stages go to the shared getData*
 * hooks. A null getView() drops the stage.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.HotTalkBean;
import com.lanlevio.readbook.contract.HotTalkContract;
import com.lanlevio.readbook.model.HotTalkModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class HotTalkPresenter extends BasePresenter<HotTalkContract.View> implements HotTalkContract.Presenter<HotTalkContract.View> {

    private final HotTalkModel model;

    public HotTalkPresenter() {
        this.model = new HotTalkModel();
    }

    @Override
    public void getHotTalkData(int pageNo, int pageSize) {
        // pageNo and pageSize go to the model unchecked, so a zero or negative value is left for
        // the model to handle.
        model.getHotTalkData(pageNo, pageSize, new MVPCallBack<HotTalkBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (null != getView()) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(HotTalkBean bean) {
                if (null != getView()) getView().getHotTalkDataSuccess(bean);
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (null != getView()) getView().getDataException(baseModel);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives the throwable's toString() text rather than the throwable.
                if (null != getView()) getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if (null != getView()) getView().getDataComplete();
            }
        });
    }
}
