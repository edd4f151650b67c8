/*
 * Declares MVP roles for ranking data. The View extends IView rather than IViewWithRequest, so it
 * declares its own request hooks: a pre step given the Disposable, error, exception, complete and
 * data delivery.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public interface RankingContract {
    interface Model {
        void getRankingData(String eq1, int eq2, int eq3, MVPCallBack<RankingResponseBean> callBack);
    }

    interface View extends IView {

        /**
         * Receives the request's RxJava Disposable, which the View can dispose to cancel the call.
         */
        void getRankingPre(Disposable disposable);

        void getRankingError(String eType);

        void getRankingException(BaseModel e);

        void getRankingComplete();

        void callBackRankingData(RankingResponseBean rankingResponseBean);

        void cancleRefresh();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getRankingData(String eq1, int eq2, int eq3);
    }
}
