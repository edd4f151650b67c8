package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.PropFragmentContract;
import com.lanlevio.readbook.model.PropFragmentModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Two requests share one callback pattern; only the reward query passes its result on to the view.
 */
public class PropFragmentPresenter extends BasePresenter<PropFragmentContract.View> implements PropFragmentContract.Presenter<PropFragmentContract.View> {

    private final PropFragmentModel model = new PropFragmentModel();


    @Override
    public void getRewardData(String  userId, String  articleId, int  currencyType, int  extra, int  pageNo) {
        // currencyType, extra and pageNo are forwarded unchanged; the model decides their meaning.
        model.getRewardData( userId,  articleId,  currencyType,  extra,  pageNo, new MVPCallBack<RewardBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(RewardBean rewardBean) {
                if(getView() != null)getView().getRewardSuccess(rewardBean);
            }

            @Override
            public void onException(BaseModel model) {
                if(getView() != null)getView().getDataException(model);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }

    /**
     * artId is a string while articleId is an int, and both are passed through separately in the
     * same order.
     */
    @Override
    public void rewardAction(String  userId, String  artId, String  targetType, int  articleId, String  giftId, int  propsCount) {
        model.rewardAction( userId,  artId,  targetType,  articleId,  giftId,  propsCount, new MVPCallBack<RewardBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(RewardBean rewardBean) {
                // The RewardBean returned by the action is dropped; the view gets only a success
                // call.
                if(getView() != null)getView().rewardActionSuccess();
            }

            @Override
            public void onException(BaseModel model) {
                if(getView() != null)getView().getDataException(model);
            }

            @Override
            public void onError(Throwable e) {
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }
}
