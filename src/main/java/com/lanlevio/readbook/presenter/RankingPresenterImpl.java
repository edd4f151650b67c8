/*
 * Loads a page of rankings through the RankingContract.Model interface and relays the outcome to
 * RankingContract.View. Its view callbacks are ranking-specific, such as getRankingPre and
 * getRankingException, rather than the shared getData* names. Each callback is skipped when
 * getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.lanlevio.readbook.contract.RankingContract;
import com.lanlevio.readbook.model.RankingModelImpl;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class RankingPresenterImpl extends BasePresenter<RankingContract.View> implements RankingContract.Presenter<RankingContract.View> {

    /**
     * Typed as the contract's Model interface; RankingModelImpl is the instance created here.
     */
    private RankingContract.Model model = new RankingModelImpl();

    @Override
    public void getRankingData(String type, int pageNo, int pageSize) {
        // type, pageNo and pageSize are forwarded unchanged with no range check, so a pageNo of 0
        // or a negative pageSize reaches the model as is.
        model.getRankingData(type, pageNo, pageSize, new MVPCallBack<RankingResponseBean>() {
            @Override
            public void onPre(Disposable d) {
                if(getView() != null) getView().getRankingPre(d);
            }

            @Override
            public void onSuccess(RankingResponseBean rankingResponseBean) {
                if(getView() != null)getView().callBackRankingData(rankingResponseBean);
            }

            @Override
            public void onException(BaseModel exception) {
                if(getView() != null)getView().getRankingException(exception);
            }

            @Override
            public void onError(Throwable e) {
                // Only the Throwable's toString() text is handed to getRankingError.
                if(getView() != null)getView().getRankingError(e.toString());
            }

            @Override
            public void onComplete() {
                if(getView() != null)getView().getRankingComplete();
            }
        });
    }
}
