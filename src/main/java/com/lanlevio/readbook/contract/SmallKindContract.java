package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.core.base.IPresenter;
import com.core.base.IView;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public interface SmallKindContract {
    /**
     * All seven query values are Strings, including the page number.
     */
    interface Model {
        void getSmallKindData(String eq1, String eq2, String eq3, String eq4, String eq5, String eq6, String eq7, MVPCallBack<SmallKindResponseBean> callBack);
    }

    interface View extends IView {

        /**
         * The Disposable is passed to the view so it can cancel the request.
         */
        void getSmallCatalogPre(Disposable disposable);

        void getSmallCatalogError(String eType);

        void getSmallCatalogException(BaseModel e);

        void getSmallCatalogComplete();

        void callSmallKindData(SmallKindResponseBean smallKindResponseBean);

        /**
         * The spelling "cancle" is the declared name, as in RankingContract.
         */
        void cancleRefresh();
    }

    interface Presenter<View> extends IPresenter<View> {
        void getSmallKindData(
                String bigCategoryId, String tagCHId, String sortType, String updateState,
                String payMode, String categoryId, String page
        );


    }
}
