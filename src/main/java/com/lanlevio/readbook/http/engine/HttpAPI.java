/*
 * Declares the Retrofit service through which the app's requests reach its servers; Retrofit
 * builds the implementation at runtime, and each method only describes one HTTP call. Almost every
 * method posts a form-encoded body with a single data field, holding the caller's JSON string, to
 * the same absolute URL, adds signature and checkCode as query parameters, and wraps the reply in
 * BaseModel. Because the URL, parameter names and encoding are identical across those methods,
 * choosing a method only fixes the type the converter parses the reply into. The operation the
 * server runs has to be selected by the values the caller supplies. An RxJava Observable sends
 * nothing until something subscribes, while the raw Call methods are executed or enqueued by the
 * caller, and one method uploads a multipart file against the base URL.
 */
package com.lanlevio.readbook.http.engine;

import com.lanlevio.readbook.bean.AdBean;
import com.lanlevio.readbook.bean.AlipayBean;
import com.lanlevio.readbook.bean.AllClassBean;
import com.lanlevio.readbook.bean.AnchorListBean;
import com.lanlevio.readbook.bean.AnchorPageBean;
import com.lanlevio.readbook.bean.ApplySignBean;
import com.lanlevio.readbook.bean.ApplyWelfareBean;
import com.lanlevio.readbook.bean.AuthorAreaBean;
import com.lanlevio.readbook.bean.AuthorBaseInfoBean;
import com.lanlevio.readbook.bean.AuthorPageBean;
import com.lanlevio.readbook.bean.BankNameBean;
import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.bean.BigKindBean;
import com.lanlevio.readbook.bean.BookCoverBean;
import com.lanlevio.readbook.bean.BookReviewBean;
import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.ChoiceAllBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.ChoiceFreeBean;
import com.lanlevio.readbook.bean.ChoiceMoreBean;
import com.lanlevio.readbook.bean.CommentBean;
import com.lanlevio.readbook.bean.CommentReplyBean;
import com.lanlevio.readbook.bean.DraftBoxOrBackChapterBoxBean;
import com.lanlevio.readbook.bean.DraftPublishBackChapterBean;
import com.lanlevio.readbook.bean.EBookBean;
import com.lanlevio.readbook.bean.FirstFreeBean;
import com.lanlevio.readbook.bean.FreeMoreBean;
import com.lanlevio.readbook.bean.HotSearchBean;
import com.lanlevio.readbook.bean.HotTalkBean;
import com.lanlevio.readbook.bean.MostExpectRoleWorkBean;
import com.lanlevio.readbook.bean.MovieAgoRecommendBean;
import com.lanlevio.readbook.bean.MovieBookListBean;
import com.lanlevio.readbook.bean.MyCommentBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.bean.OriginalAllBean;
import com.lanlevio.readbook.bean.OriginalFreeBean;
import com.lanlevio.readbook.bean.PayListBean;
import com.lanlevio.readbook.bean.PersonInfoBean;
import com.lanlevio.readbook.bean.PlayBean;
import com.lanlevio.readbook.bean.PosterBean;
import com.lanlevio.readbook.bean.RealNameAuthBean;
import com.lanlevio.readbook.bean.RecentReadBean;
import com.lanlevio.readbook.bean.RechargeRecordBean;
import com.lanlevio.readbook.bean.RewardBean;
import com.lanlevio.readbook.bean.RewardConsumBean;
import com.lanlevio.readbook.bean.SearchBean;
import com.lanlevio.readbook.bean.SplashBean;
import com.lanlevio.readbook.bean.StarBean;
import com.lanlevio.readbook.bean.StarListBean;
import com.lanlevio.readbook.bean.StarPageBean;
import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.ThisTalkBean;
import com.lanlevio.readbook.bean.UserBean;
import com.lanlevio.readbook.bean.VoiceBean;
import com.lanlevio.readbook.bean.VoiceBookBean;
import com.lanlevio.readbook.bean.VoiceClassBean;
import com.lanlevio.readbook.bean.VoiceClassDetailBean;
import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.bean.VoiceRecentUpdateBean;
import com.lanlevio.readbook.bean.VoiceVipBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.WeChatBean;
import com.lanlevio.readbook.bean.WorkListBean;
import com.lanlevio.readbook.bean.WorkMoneyAndWorkDataBean;
import com.lanlevio.readbook.bean.bookrack.BookShelfBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterBean;
import com.lanlevio.readbook.bean.bookrack.ReadBookLoadNextChapterContentBean;
import com.lanlevio.readbook.bean.boostack.AllBookResponseBean;
import com.lanlevio.readbook.bean.boostack.AncientResponseBean;
import com.lanlevio.readbook.bean.boostack.BannerContentBean;
import com.lanlevio.readbook.bean.boostack.ClickBigKindResponseBean;
import com.lanlevio.readbook.bean.boostack.FreeResponseBean;
import com.lanlevio.readbook.bean.boostack.ModernResponseBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.bean.boostack.OriginalBmsgBean;
import com.lanlevio.readbook.bean.boostack.PublishBean;
import com.lanlevio.readbook.bean.boostack.RankingResponseBean;
import com.lanlevio.readbook.bean.boostack.SelectedContentBean;
import com.lanlevio.readbook.bean.boostack.SmallKindResponseBean;
import com.lanlevio.readbook.bean.login.ThirdLoginBean;
import com.core.tool.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * description：网络请求api
 */
public interface HttpAPI {

    /**
     * Expects the payload inside BaseModel to be a JSON array and parses it element by element
     * into StarListBean; if the converter cannot map the reply onto this type, the Observable ends
     * in onError instead of emitting a value.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<StarListBean>>> requestStarListData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses the payload as one AllClassBean object rather than a list, so the reply must carry a
     * single JSON object for this call.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AllClassBean>> requestAllClassData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses the payload into one BookShelfBean, a type from the bookrack bean package rather than
     * the boostack package used by several other calls.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<BookShelfBean>> requestBookShelfData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<PersonInfoBean>> requestPersonInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * A null dataJson is likewise skipped by Retrofit's form encoding, so the body would carry no
     * data field at all; the reply parses into one RechargeRecordBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RechargeRecordBean>> requestRechargeRecordData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into a single RewardConsumBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RewardConsumBean>> requestRewardConsumData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one MyCommentBean; the three shared parameters are the only inputs, so
     * whose comments are returned depends on what dataJson carries.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<MyCommentBean>> requestMyCommentData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one TaskCenterBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<TaskCenterBean>> requestTaskCenterData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ChoiceAllBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ChoiceAllBean>> requestChoiceAllData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one FirstFreeBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<FirstFreeBean>> requestFirstFreeData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array, each element parsed into HotSearchBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<HotSearchBean>>> requestHotSearchData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Takes no parameter beyond the three shared ones, so whatever selects the results must be
     * inside dataJson; the payload is a JSON array of SearchBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<SearchBean>>> requestSearchData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ChoiceBean, whose nested EditorUnderBean is also the element type
     * returned by requestChoiceShelfOnMoreData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ChoiceBean>> requestChoiceData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one OriginalBmsgBean from the boostack package.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<OriginalBmsgBean>> requestOriginalData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one FreeResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<FreeResponseBean>> requestFreeData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one BigKindBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<BigKindBean>> requestSelectCategroyBigData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ClickBigKindResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ClickBigKindResponseBean>> requestCheckBigKingData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one SelectedContentBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<SelectedContentBean>> requestSelectContentData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload is a JSON array of plain strings with no bean around them, so every element must
     * be a JSON string for parsing to succeed.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<String>>> requestClassSelectData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one HotTalkBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<HotTalkBean>> requestHotTalkData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ThisTalkBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ThisTalkBean>> requestThisTalkData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ChoiceFreeBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ChoiceFreeBean>> requestChoiceFreeData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ChoiceMoreBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ChoiceMoreBean>> requestChoiceMoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Returns a list whose element type is the nested ChoiceBean.EditorUnderBean, so items from
     * this call and from the matching field of requestChoiceData share one Java type.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<ChoiceBean.EditorUnderBean>>> requestChoiceShelfOnMoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one BookReviewBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<BookReviewBean>> requestBookReviewData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Declares the same CommentBean result as requestCommentIsScoreData; with the same URL,
     * parameters and result type, the two calls can differ only in the dataJson each caller sends.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<CommentBean>> requestCommentData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Also parses into CommentBean, so code handling requestCommentData replies can handle these
     * too.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<CommentBean>> requestCommentIsScoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one CommentReplyBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<CommentReplyBean>> requestCommentReplyData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one RewardBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RewardBean>> requestRewardData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one NewWorkBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<NewWorkBean>> requestNewWorkData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one BookCoverBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<BookCoverBean>> requestBookCoverData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Expects a single VoteBean object, while requesVoteList below expects an array of the same
     * type, so the two cannot be swapped without changing the declared type.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoteBean>> requesVote(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array, each element parsed into VoteBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<VoteBean>>> requesVoteList(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Expects one StarBean object, unlike requestStarListData, which expects an array of
     * StarListBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<StarBean>> requestStarData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of DraftBoxOrBackChapterBoxBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<DraftBoxOrBackChapterBoxBean>>> requestDraftBoxOrBackChapterBoxData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ChapterEditBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ChapterEditBean>> requestChapterEditData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Shares the NewChapterBean result type with requestNewChapterCommitData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<NewChapterBean>> requestNewChapterData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Declares the same NewChapterBean result as requestNewChapterData; the request itself differs
     * only by the dataJson the caller builds.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<NewChapterBean>> requestNewChapterCommitData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one DraftPublishBackChapterBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<DraftPublishBackChapterBean>> requestDraftPublishBackChapterData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array, each element parsed into BankNameBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<BankNameBean>>> requestBankListData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Shares the ApplyWelfareBean result type with requestApplyWelfareInfoData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ApplyWelfareBean>> requestApplyWelfareCommitData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses into the same ApplyWelfareBean as requestApplyWelfareCommitData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ApplyWelfareBean>> requestApplyWelfareInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one RealNameAuthBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RealNameAuthBean>> requestRealNameAuthData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of WorkListBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<WorkListBean>>> requestWorkListData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Returns a list of WorkMoneyAndWorkDataBean, the same type that requestWorkMoneyDetailData
     * returns as a single object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<WorkMoneyAndWorkDataBean>>> requestWorkMoneyOrWorkDataData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Expects one WorkMoneyAndWorkDataBean object rather than the array returned by the previous
     * method.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<WorkMoneyAndWorkDataBean>> requestWorkMoneyDetailData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array, each element parsed into AdBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<AdBean>>> requestAdInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ApplySignBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ApplySignBean>> requestApplySignData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses its reply into SplashBean, so whatever this call returns is read through that bean's
     * fields.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<SplashBean>> requestAppUpateInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one UserBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<UserBean>> requestUserData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<PosterBean>>  requestPosterData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of BannerContentBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<BannerContentBean>>>  requestBannerData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AuthorPageBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AuthorPageBean>>  requestAuthorPageInfo(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * Shares the AuthorAreaBean result type with requestupdateAuthorBaseInfoData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AuthorAreaBean>>  requestAuthorAreaData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses into AuthorAreaBean rather than AuthorBaseInfoBean, which requestAuthorBaseInfoData
     * uses.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AuthorAreaBean>>  requestupdateAuthorBaseInfoData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AnchorPageBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AnchorPageBean>>  requestAnchorPageData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * Declares a single AnchorListBean object, not a java.util.List, so any list in the reply has
     * to sit inside that bean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AnchorListBean>> requestAnchorListData(
        @Query("signature") String signature,
        @Field("data") String data,
        @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AncientResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AncientResponseBean>> requestAncientData(
            @Query("signature") String signature,
            @Field("data") String data,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one PublishBean from the boostack package.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<PublishBean>> requestPublicData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AllBookResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AllBookResponseBean>> requestAllBookData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ModernResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ModernResponseBean>> requestModernData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one SmallKindResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<SmallKindResponseBean>> requestSmallCatalogData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one MoviesBean, whose nested BangBean is the element type returned by
     * requestMoviesBangMoreData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<MoviesBean>> requestMovieData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one RankingResponseBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RankingResponseBean>> requestRankingData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one BigClassSecondBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<BigClassSecondBean>> requestBigClassSecondData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Declares the same CatalogContentBean result as requestBookCatalogData, so its reply is read
     * through that type's fields.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<CatalogContentBean>> requestDeleteBook(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one CatalogContentBean from the bookrack package.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<CatalogContentBean>> requestBookCatalogData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Uses the nested DataBean of ReadBookLoadNextChapterBean as the payload type, not the outer
     * bean, so the payload must match the inner type's shape.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ReadBookLoadNextChapterBean.DataBean>> requestReadInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Shares the RecentReadBean result type with requestDeleteRecentReadData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RecentReadBean>> requestRecentReadData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Parses into the same RecentReadBean as requestRecentReadData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<RecentReadBean>> requestDeleteRecentReadData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of MoviesBean.BangBean, the same element type that sits
     * nested inside MoviesBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<MoviesBean.BangBean>>> requestMoviesBangMoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one ReadBookLoadNextChapterContentBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ReadBookLoadNextChapterContentBean>> requestChapterContentData(
        @Query("signature") String signature,
        @Field("data") String dataJson,
        @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one PayListBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<PayListBean>> requestPayList(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AlipayBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AlipayBean>> requestAlipayOrderInfo(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one WeChatBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<WeChatBean>> requestWeChatOrderInfo(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one OriginalAllBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<OriginalAllBean>> requestOriginalAllData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Unlike the raw third-party GET calls below, this one goes through the shared signed endpoint
     * and parses its reply into ThirdLoginBean from the login package.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<ThirdLoginBean>> requestThirdLoginData(
        @Query("signature") String signature,
        @Field("data") String dataJson,
        @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one OriginalFreeBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<OriginalFreeBean>> requestOriginalFreeData(
        @Query("signature") String signature,
        @Field("data") String dataJson,
        @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one MovieBookListBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<MovieBookListBean>> requestMovieBookListData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of MovieAgoRecommendBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<MovieAgoRecommendBean>>> requestMovieAgoRecommendData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one MostExpectRoleWorkBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<MostExpectRoleWorkBean>> requestMostExpectWorkData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of FreeMoreBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<FreeMoreBean>>> requestFreeMoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array, each element parsed into EBookBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<EBookBean>>> requestFindGoodBookMoreData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one VoiceBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceBean>> requestVoiceData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one VoiceBookBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceBookBean>> requestVoiceBookData(
        @Query("signature") String signature,
        @Field("data") String dataJson,
        @Query("checkCode") String checkCode
    );

    /**
     * Parses its reply into VoiceClassBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceClassBean>> requestAudioTypeData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one VoiceClassDetailBean, whose nested BooksBean is the element type
     * of requestDaShenData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceClassDetailBean>> requestVoiceClassDetailData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * Shares the VoiceCoverBean result type with requestVoiceSubscribeData.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceCoverBean>> requestVoiceCoverData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one PlayBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<PlayBean>> requestPlayData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one VoiceVipBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceVipBean>> requestVoiceVipData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );


    /**
     * Parses into the same VoiceCoverBean as requestVoiceCoverData, so its reply is read through
     * that type's fields.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<VoiceCoverBean>> requestVoiceSubscribeData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of VoiceRecentUpdateBean elements.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<VoiceRecentUpdateBean>>> requestVoiceRecentUpdateData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload is read as one plain string rather than a bean, so a JSON object or array in its
     * place would fail to parse.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<String>> requestDownloadContractData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one StarPageBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<StarPageBean>> requestStarPageData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The reply parses into one AuthorBaseInfoBean object.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<AuthorBaseInfoBean>> requestAuthorBaseInfoData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    /**
     * The payload must be a JSON array of VoiceClassDetailBean.BooksBean, the same element type
     * nested in VoiceClassDetailBean.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Observable<BaseModel<List<VoiceClassDetailBean.BooksBean>>> requestDaShenData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode
    );

    // 获取微信token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<ResponseBody> requestWechatTokenData(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    /**
     * 获取新浪用户信息
     * @param accessToken token
     * @param UID uid
     */
    @GET("https://api.weibo.com/2/users/show.json")
    Call<ResponseBody> requestSinaUserData(
            @Query("access_token") String accessToken,
            @Query("uid") String UID
    );

    /**
     * 获取QQ的unionid和openid
     * @param accessToken token
     * @param unionid unionid
     */
    @GET("https://graph.qq.com/oauth2.0/me")
    Call<ResponseBody> requestQQUnionidData(
            @Query("access_token") String accessToken,
            @Query("unionid") String unionid
    );

    // 获取微信用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Call<ResponseBody> requestWechatUserInfoData(
            @Query("access_token") String accessToken,
            @Query("openid") String openid
    );


    /**
     * Sends the same signed form request as the Observable methods but returns the unparsed
     * ResponseBody; the caller must run the Call with execute or enqueue, read and close the body,
     * and clone the Call to send it again, since each Call runs once.
     */
    @FormUrlEncoded
    @POST("https://api.novelapp.example/api")
    Call<ResponseBody> getData(
            @Query("signature") String signature,
            @Field("data") String dataJson,
            @Query("checkCode") String checkCode);


    @POST("/uploadFile")
    @Multipart
    Observable<BaseModel<VoteBean>> uploadFile(@Part MultipartBody.Part file);


}
