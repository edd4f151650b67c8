/*
 * Declares the roles for loading a MoviesBean for a banner type, through the Model's getMovieData
 * and the Presenter's getMoiveData, into the View's getMovieSuccess. The Presenter also declares a
 * paged movie book list request whose View hook carries no data.
 */
package com.lanlevio.readbook.contract;

import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.core.base.IPresenter;
import com.core.base.IViewWithRequest;
import com.core.tool.net.MVPCallBack;

public interface MovieContract {
    interface Model{
        void getMovieData(String bannerType,MVPCallBack<MoviesBean> databack);
    }
    interface View extends IViewWithRequest{
        void getMovieSuccess(MoviesBean moviesBean);

        void getMovieBookListSuccess();
    }
    interface Presenter<V> extends IPresenter<V>{
        void getMoiveData(String bannerType);
        void getMovieBookListData(String customerId, int page, int num);
    }
}
