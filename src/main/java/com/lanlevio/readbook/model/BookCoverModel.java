/*
 * Sends the book-cover page's server requests: the cover data, adding to the shelf, voting, liking
 * a comment, confirming a chapter purchase, scoring and sharing. Each method builds a params
 * string with ParamUtils.Builder from a numOutParams code, a controller name and its own fields.
 * It then calls an HttpAPI method with the inherited signatureJson and CHECK_CODE, applies
 * RxSchedulers.compose() and subscribes a SimpleBaseObserver that hands the result to the caller's
 * MVPCallBack. Five of the seven methods share the requesVote call and the VoteBean response, and
 * differ only in code, controller and fields.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.BookCoverContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class BookCoverModel extends BaseModel implements BookCoverContract.Model {

    /**
     * Code 1021 with BookHandler; appFormType "4" matches the app_from_type that BaseModel puts in
     * signatureJson.
     */
    @Override
    public void getBookCoverData(String customerId, String bookId, MVPCallBack<BookCoverBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1021")
                .put("controller", "BookHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("appFormType", "4")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBookCoverData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<BookCoverBean>(callBack) {
                });
    }

    /**
     * Code 1027 with BookShelfAddHandler, sending only the user and book ids; the reply is parsed
     * as CatalogContentBean.
     */
    @Override
    public void addToBookShelf(String customerId, String bookId, MVPCallBack<CatalogContentBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1027")
                .put("controller", "BookShelfAddHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestDeleteBook(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<CatalogContentBean>(callBack) {
                });
    }

    /**
     * starLevel goes out under the key "starId", and sts is passed through unchanged.
     */
    @Override
    public void vote(String customerID, String bookId, String sts, String starLevel, MVPCallBack<VoteBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1053")
                .put("controller", "VoteHandler")
                .put("customerId", customerID)
                .put("bookId", bookId)
                .put("sts", sts)
                .put("starId", starLevel)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
                });
    }

    /**
     * The int type is turned into text by concatenation, so a type of 1 is sent as "1".
     */
    @Override
    public void clickNiu(String customerId, String commentId, int type, MVPCallBack<VoteBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1038")
                .put("controller", "FabulousHandler")
                .put("customerId", customerId)
                .put("commentId", commentId)
                .put("type", "" + type)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
                });
    }


    /**
     * The ints become strings by concatenation, so tag 1 and allScription 0 go out as firstBtn "1"
     * and takeType "0"; a null ChapterId would be sent as the text "null".
     */
    @Override
    public void confirmSubscribeBook(String customerId, String bookId, String ChapterId, int tag, int allScription, MVPCallBack<VoteBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1029")
                .put("controller", "ConfirmReadHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("chapterId", ChapterId + "")
                .put("firstBtn", tag + "")
                .put("takeType", allScription + "")
                .put("appFormType", "4")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
                });
    }

    /**
     * starNum is sent as text under scoreStarNum, so 5 stars becomes "5".
     */
    @Override
    public void publishScore(String customerId, int starNum, String bookId, MVPCallBack<VoteBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1035")
                .put("controller", "BookScoreHandler")
                .put("customerId", customerId)
                .put("scoreStarNum", starNum + "")
                .put("bookId", bookId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
                });
    }

    /**
     * Only customerId goes with code 1120; the reply is read as a VoteBean like the other
     * requesVote calls.
     */
    @Override
    public void shareInterface(String customerId,MVPCallBack<VoteBean> callBack) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1120")
                .put("controller", "ShareHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(callBack) {
                });
    }
}
