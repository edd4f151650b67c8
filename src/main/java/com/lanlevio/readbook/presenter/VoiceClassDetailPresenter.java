/*
 * Presenter that sends eleven listing requests for the voice-class detail screen to a
 * VoiceClassDetailModel and passes each result back to the attached view. Every public method
 * passes its arguments unchanged to the model method of the same name, along with a fresh
 * anonymous MVPCallBack. Only onSuccess differs between requests, calling a view method for that
 * request. onPre, onException, onError and onComplete go to the shared getData handlers, which
 * carry no request identifier, so those calls do not say which request they belong to. Every
 * callback does nothing when getView() returns null.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.BigClassSecondBean;
import com.lanlevio.readbook.bean.ChoiceBean;
import com.lanlevio.readbook.bean.EBookBean;
import com.lanlevio.readbook.bean.FreeMoreBean;
import com.lanlevio.readbook.bean.MovieAgoRecommendBean;
import com.lanlevio.readbook.bean.VoiceClassDetailBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.bean.boostack.MoviesBean;
import com.lanlevio.readbook.contract.VoiceClassDetailContract;
import com.lanlevio.readbook.model.VoiceClassDetailModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VoiceClassDetailPresenter extends BasePresenter<VoiceClassDetailContract.View>
        implements VoiceClassDetailContract.Presenter<VoiceClassDetailContract.View> {

    /**
     * Created once with the presenter and shared by every request method, so all eleven requests
     * go through this one object; the field is final and never replaced.
     */
    private final VoiceClassDetailModel model = new VoiceClassDetailModel();

    /**
     * Requests the detail listing for one category chosen by typeVal and bookType, with page and
     * num passed straight through as paging values and no range check here. On success the whole
     * VoiceClassDetailBean, not a list, is handed to the view.
     */
    @Override
    public void getVoiceClassDetailData(String typeVal, String bookType, int page, int num) {
        model.getVoiceClassDetailData(typeVal, bookType, page, num, new MVPCallBack<VoiceClassDetailBean>() {
            @Override
            public void onPre(Disposable disposable) {
                // The Disposable from the model is passed on to the view; the presenter keeps no
                // reference to it, so the view is the only holder this class gives it to.
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceClassDetailBean data) {
                if (getView() != null) {
                    getView().getVoiceClassDetailSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                // Inside onException the name model means the callback's BaseModel parameter,
                // which shadows the presenter's model field; the parameter is what reaches the
                // view.
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    // throwable.toString() yields the exception's class name followed by its
                    // message, so the view receives text only and never the Throwable or its stack
                    // trace.
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Fetches one page of EBookBean entries for the good-book "more" list. page and num reach the
     * model unchanged, and the model's list is given to getFindGoodBookMoreSuccess without
     * filtering here.
     */
    @Override
    public void getFindGoodBookMoreData(int page, int num) {
        model.getFindGoodBookMoreData(page, num, new MVPCallBack<List<EBookBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<EBookBean> data) {
                if (getView() != null) {
                    getView().getFindGoodBookMoreSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Same flow and same List<EBookBean> result type as getFindGoodBookMoreData, but it calls the
     * model's getDuJiaMoreData and reports through getDuJiaMoreSuccess. The view can tell the two
     * lists apart only by which success method fires.
     */
    @Override
    public void getDuJiaMoreData(int page, int num) {
        model.getDuJiaMoreData(page, num, new MVPCallBack<List<EBookBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<EBookBean> data) {
                if (getView() != null) {
                    getView().getDuJiaMoreSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Unlike the other EBookBean requests, this one takes no paging values. commendAddr and type
     * are its only inputs, and the whole result list goes to getChoice70MoreSuccess.
     */
    @Override
    public void getChoice70MoreData(String commendAddr, int type) {
        model.getChoice70MoreData(commendAddr, type, new MVPCallBack<List<EBookBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<EBookBean> data) {
                if (getView() != null) {
                    getView().getChoice70MoreSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Takes no arguments, so nothing from the caller shapes the request; the MovieAgoRecommendBean
     * list from the model goes to getMovieAgoRecommendSuccess.
     */
    @Override
    public void getMovieAgoRecommend() {
        model.getMovieAgoRecommend(new MVPCallBack<List<MovieAgoRecommendBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<MovieAgoRecommendBean> data) {
                if (getView() != null) {
                    getView().getMovieAgoRecommendSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Pages through items of the nested type VoiceClassDetailBean.BooksBean. The list goes to
     * getDaShenDataSuccess as a bare list, without an enclosing VoiceClassDetailBean.
     */
    @Override
    public void getDaShenData(int page, int num) {
        model.getDaShenData(page, num, new MVPCallBack<List<VoiceClassDetailBean.BooksBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<VoiceClassDetailBean.BooksBean> data) {
                if (getView() != null) {
                    getView().getDaShenDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Fetches one page of MoviesBean.BangBean items for getMoviesBangMoreDataSuccess; page and num
     * are not checked here, so a zero or negative value reaches the model as given.
     */
    @Override
    public void getMoviesBangMoreData(int page, int num) {
        model.getMoviesBangMoreData(page, num, new MVPCallBack<List<MoviesBean.BangBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<MoviesBean.BangBean> data) {
                if (getView() != null) {
                    getView().getMoviesBangMoreDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * type, page and num are forwarded in that order; the result is a list of
     * ChoiceBean.EditorUnderBean delivered through getChoiceShelfOnMoreDataSuccess.
     */
    @Override
    public void getChoiceShelfOnMoreData(int type, int page, int num) {
        model.getChoiceShelfOnMoreData(type, page, num, new MVPCallBack<List<ChoiceBean.EditorUnderBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<ChoiceBean.EditorUnderBean> data) {
                if (getView() != null) {
                    getView().getChoiceShelfOnMoreDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Takes the same four inputs as getVoiceClassDetailData, in the same order. It calls the
     * model's getBigClassClickData and delivers a single BigClassSecondBean to
     * getBigClassClickDataSuccess. Because the parameter lists match, choosing the wrong one of
     * the two still compiles.
     */
    @Override
    public void getBigClassClickData(String typeVal, String bookType, int page, int num) {
        model.getBigClassClickData(typeVal, bookType, page, num, new MVPCallBack<BigClassSecondBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(BigClassSecondBean data) {
                if (getView() != null) {
                    getView().getBigClassClickDataSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * The id string alone selects this request; the VoteBean list goes to
     * getVoiceVipRecorderSuccess.
     */
    @Override
    public void getVoiceVipRecorder(String id) {
        model.getVoiceVipRecorder(id, new MVPCallBack<List<VoteBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<VoteBean> data) {
                if (getView() != null) {
                    getView().getVoiceVipRecorderSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }

    /**
     * Five inputs pass through unchanged in the order original, free, bookType, page, num. The
     * first three are all String, so swapping them would still compile and callers must keep this
     * order.
     */
    @Override
    public void getFreeMoreData(String original, String free, String bookType, int page, int num) {
        model.getFreeMoreData(original, free, bookType, page, num, new MVPCallBack<List<FreeMoreBean>>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(List<FreeMoreBean> data) {
                if (getView() != null) {
                    // This calls the view's own getFreeMoreData, which shares this presenter
                    // method's name but takes the FreeMoreBean list; it is not a recursive call.
                    getView().getFreeMoreData(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().getDataError(throwable.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().getDataComplete();
                }
            }
        });
    }
}
