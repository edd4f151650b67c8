/*
 * Covers two searches: hot search terms, which need no input, and a keyword search. Both Model
 * calls answer with a list through MVPCallBack, and each list reaches the View through its own
 * success method, so the two results stay apart.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.HotSearchBean;
import com.lanlevio.readbook.bean.SearchBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

import java.util.List;

public interface SearchContract {

    interface Model {
        void getHotSearchData(MVPCallBack<List<HotSearchBean>> callBack);

        void getSearchData(String keyword, MVPCallBack<List<SearchBean>> callBack);
    }

    interface View extends IViewWithRequest {
        void getHotSearchDataSuccess(List<HotSearchBean> hotSearchBeans);

        void getSearchDataSuccess(List<SearchBean> searchBeans);
    }

    interface Presenter<View> extends IPresenter<View> {
        void getHotSearchData();

        void getSearchData(String keyword);
    }

}
