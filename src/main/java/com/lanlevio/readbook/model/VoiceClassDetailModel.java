/*
 * Groups eleven independent requests for category details, paged "more" lists, recommendations and
 * purchase records. Every method follows the same steps: build a query with ParamUtils.Builder,
 * call one HttpAPI method with the inherited signatureJson and CHECK_CODE, and subscribe a
 * SimpleBaseObserver around the callback. Three methods share requestFindGoodBookMoreData and tell
 * the server which list they want only through their query. No method keeps state, so calls can be
 * made in any order.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.EBookBean;
import com.lanlevio.readbook.bean.FreeMoreBean;
import com.lanlevio.readbook.bean.MovieAgoRecommendBean;
import com.lanlevio.readbook.bean.VoiceClassDetailBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.VoiceClassDetailContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.Constant;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

import java.util.List;

public class VoiceClassDetailModel extends BaseModel implements VoiceClassDetailContract.Model {
    @Override
    public void getVoiceClassDetailData(String type, String typeVal, int page, int num, MVPCallBack<VoiceClassDetailBean> callBack) {
        // page and num are sent as decimal strings, e.g. page 1 and num 10 become "1" and "10";
        // the two String arguments go through unchanged.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1155")
                .put("controller", "ClickAudioTypeHandler")
                .put("typeVal", type)
                .put("bookType", typeVal)
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestVoiceClassDetailData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<VoiceClassDetailBean>(callBack) {
                });
    }

    @Override
    public void getFindGoodBookMoreData(int page, int num, MVPCallBack<List<EBookBean>> callBack) {
        // Sends only paging keys besides numOutParams and controller; the result is read as a list
        // of EBookBean.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1152")
                .put("controller", "PublishFindMoreHandler")
                .put("page", page + "")
                .put("num", num + "").create();
        // requestFindGoodBookMoreData is shared with getDuJiaMoreData and getChoice70MoreData, so
        // all three read the same List<EBookBean> shape.
        ServiceGenerator.getService(HttpAPI.class)
                .requestFindGoodBookMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<EBookBean>>(callBack) {
                });
    }

    @Override
    public void getDuJiaMoreData(int page, int num, MVPCallBack<List<EBookBean>> callBack) {
        // Same key set as getFindGoodBookMoreData; only numOutParams and controller differ.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1160")
                .put("controller", "OriginalDuJiaHandler")
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestFindGoodBookMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<EBookBean>>(callBack) {
                });
    }

    @Override
    public void getChoice70MoreData(String commendAddr, int type, MVPCallBack<List<EBookBean>> callBack) {
        // commendAddr + "" turns a null into the string "null" rather than failing. type, an int,
        // becomes its decimal string, e.g. 3 becomes "3". No paging keys are sent.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1135")
                .put("controller", "JingXuanKindsMoreHandler")
                .put("commendAddr", commendAddr + "")
                .put("type", type + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestFindGoodBookMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<EBookBean>>(callBack) {
                });
    }

    @Override
    public void getMovieAgoRecommend(MVPCallBack<List<MovieAgoRecommendBean>> callBack) {
        // Takes no query arguments; appFormType is fixed at "4", and the result is a list of
        // MovieAgoRecommendBean.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1161")
                .put("controller", "MoviesPastCommendHandler")
                .put("appFormType", "4").create();
        ServiceGenerator.getService(HttpAPI.class).requestMovieAgoRecommendData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<MovieAgoRecommendBean>>(callBack) {
        });
    }

    @Override
    public void getDaShenData(int page, int num, MVPCallBack<List<VoiceClassDetailBean.BooksBean>> callBack) {
        // The reply is read as a list of VoiceClassDetailBean.BooksBean, the same item type nested
        // in getVoiceClassDetailData's result.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1159")
                .put("controller", "MoviesDaShenHandler")
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestDaShenData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<VoiceClassDetailBean.BooksBean>>(callBack) {
                });
    }

    @Override
    public void getMoviesBangMoreData(int page, int num, MVPCallBack<List<MoviesBean.BangBean>> callBack) {
        // Paged like the others, with the reply read as a list of MoviesBean.BangBean items.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1167")
                .put("controller", "MoviesBangMoreHandler")
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestMoviesBangMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleBaseObserver<List<MoviesBean.BangBean>>(callBack) {
                });
    }

    @Override
    public void getChoiceShelfOnMoreData(int type, int page, int num, MVPCallBack<List<ChoiceBean.EditorUnderBean>> callBack) {
        String query;
        // the type parameter is only sent when type is 1
        if (type == 1) {
            // For type 1 with page 2 and num 10, the query gets page "2", num "10" and type "1".
            // For any other type, e.g. 0, it gets only page and num. numOutParams and controller
            // are the same in both branches.
            query = new ParamUtils.Builder().put("numOutParams", "1168")
                    .put("controller", "JingXuanNewBookShelfHandler")
                    .put("page", page + "")
                    .put("num", num + "")
                    .put("type", type + "").create();
        } else {
            query = new ParamUtils.Builder().put("numOutParams", "1168")
                    .put("controller", "JingXuanNewBookShelfHandler")
                    .put("page", page + "")
                    .put("num", num + "").create();
        }

        // Both branches end in this single request, so the endpoint and result type do not depend
        // on type.
        ServiceGenerator.getService(HttpAPI.class).requestChoiceShelfOnMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<ChoiceBean.EditorUnderBean>>(callBack) {
        });
    }

    @Override
    public void getBigClassClickData(String typeVal, String bookType, int page, int num, MVPCallBack<BigClassSecondBean> callBack) {
        // typeVal and bookType go through as given, and page and num as decimal strings; the reply
        // is a single BigClassSecondBean rather than a list.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1018")
                .put("controller", "ClickBigKindHandler")
                .put("typeVal", typeVal)
                .put("bookType", bookType)
                .put("page", page + "")
                .put("num", num + "").create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestBigClassSecondData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<BigClassSecondBean>(callBack) {

        });
    }

    @Override
    public void getVoiceVipRecorder(String customerId, MVPCallBack<List<VoteBean>> callBack) {
        // Only customerId is sent, with no paging, and the reply is read through requesVoteList as
        // a list of VoteBean records.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1173")
                .put("controller", "AudioVipBuyRecordHandler")
                .put("customerId", customerId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVoteList(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<VoteBean>>(callBack) {

        });
    }

    @Override
    public void getFreeMoreData(String original, String free, String bookType, int page, int num, MVPCallBack<List<FreeMoreBean>> callBack) {
        // The original and free keys come from Constant.PARAM_ORIGINAL and Constant.PARAM_FREE, so
        // their names in the query follow those constants; the other keys are literals.
        String query = new ParamUtils.Builder()
                .put("numOutParams", "1178")
                .put("controller", "AllBookAndFreeMoreHandler")
                .put(Constant.PARAM_ORIGINAL, original)
                .put(Constant.PARAM_FREE, free)
                .put("bookType", bookType)
                .put("page", page + "")
                .put("num", num + "")
                .create();
        // The reply is read through requestFreeMoreData as a list of FreeMoreBean, and the outcome
        // reaches the caller only through callBack.
        ServiceGenerator.getService(HttpAPI.class)
                .requestFreeMoreData(signatureJson, query, CHECK_CODE)
                .compose(RxSchedulers.compose()).subscribe(new SimpleBaseObserver<List<FreeMoreBean>>(callBack) {

        });
    }
}
