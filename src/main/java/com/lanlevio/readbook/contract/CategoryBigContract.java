/*
 * Declares the MVP pieces for a big-kind category screen. One request loads BigKindBean for a tag;
 * a second loads a page of ClickBigKindResponseBean for a tag and a bookType. The presenter and
 * the model share parameters, and the model adds an MVPCallBack.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface CategoryBigContract {

    interface View extends IViewWithRequest {
        void callBackBigKindData(BigKindBean o);
        void callBackClickBigKindData(ClickBigKindResponseBean o);
    }

    interface Model {
        void getBigKindData(String tag, MVPCallBack<BigKindBean> callBack);
        void getCheckBigKind(String tag,String bookType,
                             int page, int num,
                             MVPCallBack<ClickBigKindResponseBean> mvpCallBack);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getBigKindData(String tag);
        void getCheckBigKind(String tag, String bookType,
                             int page, int num);

    }

    /**
     * Carries the same two result types as the View's callBack methods, one method for each.
     */
    interface CallBack {
        void bigKindData(BigKindBean bigKindBean);
        void clickBigKindData(ClickBigKindResponseBean bigKindBean);
    }
}
