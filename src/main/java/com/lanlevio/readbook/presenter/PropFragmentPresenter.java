/*
 * Serves the prop/reward fragment: getRewardData loads a RewardBean and rewardAction submits a
 * reward, both through one PropFragmentModel. Each call wraps the view in an anonymous MVPCallBack
 * whose hooks forward to PropFragmentContract.View only while getView() is non-null. The pre,
 * exception, error and complete hooks share the getData* view methods. Because those methods carry
 * no request marker, the view cannot tell which of the two requests produced them.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.contract.PropFragmentContract;
import com.lanlevio.readbook.model.PropFragmentModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class PropFragmentPresenter extends BasePresenter<PropFragmentContract.View> implements PropFragmentContract.Presenter<PropFragmentContract.View> {

    /**
     * Reused by both requests. The onException parameter named model hides this field inside the
     * callbacks.
     */
    private final PropFragmentModel model = new PropFragmentModel();


    @Override
    public void getRewardData(String  customerId, String  bookId, int  page, int  num, int  type) {
        // page, num and type are forwarded unchanged; the model decides their meaning.
        model.getRewardData( customerId,  bookId,  page,  num,  type, new MVPCallBack<RewardBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(RewardBean rewardBean) {
                // The whole RewardBean is passed to the view without filtering.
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

    @Override
    public void rewardAction(String  customerId, String  bookId, String  propId, int  number, String  articleId, int  type) {
        // Sends the reward with propId, number, articleId and type as given. The RewardBean
        // returned on success is dropped, and only rewardActionSuccess is called.
        model.rewardAction( customerId,  bookId,  propId,  number,  articleId,  type, new MVPCallBack<RewardBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null)getView().getDataPre(d);
            }

            @Override
            public void onSuccess(RewardBean rewardBean) {
                if(getView() != null)getView().rewardActionSuccess();
            }

            @Override
            public void onException(BaseModel model) {
                if(getView() != null)getView().getDataException(model);
            }

            @Override
            public void onError(Throwable e) {
                // Only the text of the Throwable reaches the view.
                if(getView() != null)getView().getDataError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getDataComplete();
            }
        });
    }
}
