package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

/**
 * CallBack duplicates the two view result methods.
 */
public interface CategoryBigContract {

    interface View extends IViewWithRequest {
        void callBackBigKindData(BigKindBean o);
        void callBackClickBigKindData(ClickBigKindResponseBean o);
    }

    interface Model {
        void getBigKindData(String type, MVPCallBack<BigKindBean> callBack);
        /**
         * classifyParentId and isBook are ints, while the ids are Strings.
         */
        void getCheckBigKind(String customerId,String bigKindId,
                             int classifyParentId, int isBook,
                             MVPCallBack<ClickBigKindResponseBean> mvpCallBack);
    }

    interface Presenter<V> extends IPresenter<V> {
        void getBigKindData(String type);
        void getCheckBigKind(String customerId, String bigKindId,
                             int classifyParentId, int isBook);

    }

    interface CallBack {
        void bigKindData(BigKindBean bigKindBean);
        void clickBigKindData(ClickBigKindResponseBean bigKindBean);
    }
}
