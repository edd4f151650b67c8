/*
 * Fetches one page of book reviews for a user. It sends code 1050 with BookFriendCircleHandler
 * through requestBookReviewData, along with the inherited signatureJson and CHECK_CODE, and the
 * result reaches the caller through a SimpleBaseObserver.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.BookReviewBean;
import com.lanlevio.readbook.contract.BookReviewContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class BookReviewModel extends BaseModel implements BookReviewContract.Model {

    @Override
    public void getBookReviewData(String customerId, int page, int pageSize, MVPCallBack<BookReviewBean> callBack) {
        // pageSize travels under the key "num", so page 2 with 20 items is sent as page "2", num
        // "20".
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1050")
                .put("controller", "BookFriendCircleHandler")
                .put("customerId", customerId)
                .put("page", page + "")
                .put("num", pageSize + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBookReviewData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<BookReviewBean>(callBack) {
                });
    }
}
