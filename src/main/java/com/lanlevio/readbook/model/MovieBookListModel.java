/*
 * Makes three kinds of server call: a plain list page, a filtered list page and a message
 * submission. Each method builds its own parameter string and sends it through HttpAPI with the
 * inherited signatureJson and CHECK_CODE. It then applies RxSchedulers.compose() and subscribes a
 * SimpleBaseObserver around the caller's callback. The two list methods share
 * requestMovieBookListData and MovieBookListBean, so one callback type can serve either; only
 * their numOutParams, controller and filter fields differ.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.MovieBookListContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class MovieBookListModel extends BaseModel implements MovieBookListContract.Model {
    @Override
    public void getMovieBookListData(String customerId, int page, int num, final MVPCallBack<MovieBookListBean> back) {
        // customerId is put unchanged, while page and num become decimal text; for example, page 3
        // sends "3".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1165")
                .put("controller", "MoviesMakeHandler")
                .put("customerId", customerId)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMovieBookListData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<MovieBookListBean>compose())
                .subscribe(new SimpleBaseObserver<MovieBookListBean>(back) {
                });
    }

    @Override
    public void getSelectMovieBookListData(String customerId, String bookType, String role, String bookTag, int page, int num, final MVPCallBack<MovieBookListBean> back) {
        // bookType, role and bookTag are each appended to "", so a filter passed as null is sent
        // as the text "null" instead of being left out. customerId is not converted.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1166")
                .put("controller", "MoviesMakeSelectHandler")
                .put("customerId", customerId)
                .put("page", page + "")
                .put("num", num + "")
                .put("bookType", bookType + "")
                .put("role", role + "")
                .put("bookTag", bookTag + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMovieBookListData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<MovieBookListBean>compose())
                .subscribe(new SimpleBaseObserver<MovieBookListBean>(back) {
                });
    }

    @Override
    public void requestLeaveMessage(String customerId, String title, String content, int type, final MVPCallBack<VoteBean> back) {
        // Goes through requesVote and returns a VoteBean rather than a list bean. title and
        // content pass through + "", so a null one arrives as "null", and the int type is sent as
        // decimal text.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1126")
                .put("controller", "MessageAddHandler")
                .put("customerId", customerId)
                .put("title", title + "")
                .put("content", content + "")
                .put("type", type + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<VoteBean>compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }
}
