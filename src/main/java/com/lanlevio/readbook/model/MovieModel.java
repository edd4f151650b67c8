/*
 * Fetches movie data for a banner type and passes the MoviesBean to the caller's callback. It uses
 * the same chain as the other models: a parameter build, an HttpAPI call with the inherited
 * signatureJson and CHECK_CODE, RxSchedulers.compose() and a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.MovieContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MovieModel extends BaseModel implements MovieContract.Model {
    @Override
    public void getMovieData(String bannerType, final MVPCallBack<MoviesBean> back) {
        // bannerType + "" sends a null bannerType as the text "null".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1158")
                .put("controller", "MoviesChangeHandler")
                .put("bannerType", bannerType + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMovieData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<MoviesBean>compose())
                .subscribe(new SimpleBaseObserver<MoviesBean>(back) {
                });
    }
}
