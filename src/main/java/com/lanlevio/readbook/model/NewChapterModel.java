/*
 * Handles chapter requests to the server: it loads and commits a new chapter, loads and commits an
 * edit, saves a draft, and makes one request that carries no inputs. Each method builds a
 * parameter string with a numOutParams and controller pair used by no other method here. It sends
 * that string through an HttpAPI call with the inherited signatureJson and CHECK_CODE, applies
 * RxSchedulers.compose(), and subscribes a SimpleBaseObserver around the caller's callback. The
 * methods share no state. New-chapter load and commit share requestNewChapterData, edit load and
 * commit share requestChapterEditData, and the remaining two use requesVote with VoteBean.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.base.ServiceGenerator;
import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.NewChapterContract;
import com.lanlevio.readbook.http.engine.HttpAPI;
import com.lanlevio.readbook.utils.ParamUtils;
import com.lanlevio.readbook.utils.SimpleBaseObserver;
import com.core.tool.net.MVPCallBack;
import com.core.tool.net.RxSchedulers;

public class NewChapterModel extends BaseModel implements NewChapterContract.Model {
    /**
     * Loads data for a new chapter. Only customerId and bookId are sent, both unchanged, besides
     * the numOutParams and controller pair.
     */
    @Override
    public void getNewChapterData(String customerId, String bookId, final MVPCallBack<NewChapterBean> back) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1096")
                .put("controller", "CreateChapterHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestNewChapterData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<NewChapterBean>compose())
                .subscribe(new SimpleBaseObserver<NewChapterBean>(back) {
                });
    }

    /**
     * Shares requestNewChapterData and NewChapterBean with getNewChapterData, so one callback type
     * receives both the loaded data and the commit result. The request carries eleven fields after
     * the numOutParams and controller pair.
     */
    @Override
    public void getNewChapterCommitData(String customerId, String bookId, int type, String chapterOrder, String chapterName, String articleContent, String articleMessage, String isSign, String wordNum, int hanziNumber, String showTime, final MVPCallBack<NewChapterBean> back) {
        // Every text field is appended to "", so null becomes "null". customerId
        // and bookId are not. hanziNumber is an int and is sent as decimal text, for example 1500
        // becomes "1500". Because type is an int, it can never be missing.
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1097")
                .put("controller", "CreateChapterAddHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("type", type + "")
                .put("chapterOrder", chapterOrder + "")
                .put("chapterName", chapterName + "")
                .put("articleContent", articleContent + "")
                .put("articleMessage", articleMessage + "")
                .put("isSign", isSign + "")
                .put("wordNum", wordNum + "")
                .put("hanziNumber", hanziNumber + "")
                .put("showTime", showTime + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestNewChapterData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<NewChapterBean>compose())
                .subscribe(new SimpleBaseObserver<NewChapterBean>(back) {
                });
    }

    /**
     * type is an int sent as decimal text, so type 2 becomes "2". customerId and chapterId are put
     * unchanged.
     */
    @Override
    public void getEditChapter(String customerId, String chapterId, int type, final MVPCallBack<ChapterEditBean> back) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1100")
                .put("controller", "EditChapterHandler")
                .put("customerId", customerId)
                .put("chapterId", chapterId)
                .put("type", type + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChapterEditData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<ChapterEditBean>compose())
                .subscribe(new SimpleBaseObserver<ChapterEditBean>(back) {
                });
    }

    /**
     * Unlike getNewChapterCommitData, no text argument here is appended to "", so each String goes
     * to Builder.put exactly as given, null or not. Only type is converted, from int to decimal
     * text. The field set also differs: sts is sent, while isSign and hanziNumber are not.
     */
    @Override
    public void getChapterEditCommit(String customerId, String chapterId, int type, String bookId, String chapterOrder, String chapterName, String articleContent, String articleMessage, String wordNum, String showTime, String sts, final MVPCallBack<ChapterEditBean> back) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1101")
                .put("controller", "EditChapterAddHandler")
                .put("customerId", customerId)
                .put("chapterId", chapterId)
                .put("type", type + "")
                .put("bookId", bookId)
                .put("chapterOrder", chapterOrder)
                .put("chapterName", chapterName)
                .put("articleContent", articleContent)
                .put("articleMessage", articleMessage)
                .put("wordNum", wordNum)
                .put("showTime", showTime)
                .put("sts", sts)
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requestChapterEditData(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<ChapterEditBean>compose())
                .subscribe(new SimpleBaseObserver<ChapterEditBean>(back) {
                });
    }

    /**
     * Takes no inputs. The request carries only its numOutParams and controller pair, and the
     * answer comes back as a VoteBean.
     */
    @Override
    public void getCurrentTime(final MVPCallBack<VoteBean> back) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1171")
                .put("controller", "CurrentTimeHandler")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<VoteBean>compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }

    /**
     * Sends a subset of the commit fields, with no type, chapterOrder, isSign, hanziNumber or
     * showTime. The four text fields go through + "", so null becomes "null", while customerId and
     * bookId are put as given.
     */
    @Override
    public void getNewDraftCommitData(String customerId, String bookId, String chapterName, String articleContent, String articleMessage, String wordNum, final MVPCallBack<VoteBean> back) {
        String params = new ParamUtils.Builder()
                .put("numOutParams", "1169")
                .put("controller", "CreateChapterDraftAddHandler")
                .put("customerId", customerId)
                .put("bookId", bookId)
                .put("chapterName", chapterName + "")
                .put("articleContent", articleContent + "")
                .put("articleMessage", articleMessage + "")
                .put("wordNum", wordNum + "")
                .create();
        ServiceGenerator.getService(HttpAPI.class)
                .requesVote(signatureJson, params, CHECK_CODE)
                .compose(RxSchedulers.<VoteBean>compose())
                .subscribe(new SimpleBaseObserver<VoteBean>(back) {
                });
    }
}
