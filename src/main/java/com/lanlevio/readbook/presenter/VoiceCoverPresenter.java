/*
 * Presenter for a voice-item cover screen with three requests: loading cover details, adding a
 * book to the shelf, and subscribing. Cover loading and subscribing go through the presenter's own
 * VoiceCoverModel, while the shelf request uses a BookCoverModel built for that call. Each
 * callback sends onPre, onException, onError and onComplete to the view's shared handlers, and
 * does nothing when getView() returns null. Only the cover request hands its result to the view;
 * the other two report success through view methods that take no arguments.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.VoiceCoverBean;
import com.lanlevio.readbook.bean.bookrack.CatalogContentBean;
import com.lanlevio.readbook.contract.VoiceCoverContract;
import com.lanlevio.readbook.model.BookCoverModel;
import com.lanlevio.readbook.model.VoiceCoverModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class VoiceCoverPresenter extends BasePresenter<VoiceCoverContract.View>
        implements VoiceCoverContract.Presenter<VoiceCoverContract.View> {

    /**
     * Used by getVoiceCoverData and getVoiceSubscribeData; addToBookShelf does not touch this
     * field.
     */
    private final VoiceCoverModel model = new VoiceCoverModel();

    /**
     * audioId, type and customerId go to the model unchanged, and the full VoiceCoverBean is given
     * to getVoiceCoverSuccess.
     */
    @Override
    public void getVoiceCoverData(String audioId, int type, String customerId) {
        model.getVoiceCoverData(audioId, type, customerId, new MVPCallBack<VoiceCoverBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceCoverBean data) {
                if (getView() != null) {
                    getView().getVoiceCoverSuccess(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                if (getView() != null) {
                    // Here model is the callback's BaseModel parameter, which shadows the
                    // presenter's field.
                    getView().getDataException(model);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    // Only the text of throwable.toString(), the class name plus message, reaches
                    // the view.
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
     * A new BookCoverModel is constructed on every call instead of being kept in a field, so each
     * shelf request uses its own model instance.
     */
    @Override
    public void addToBookShelf(String customerId, String bookId) {
        new BookCoverModel().addToBookShelf(customerId, bookId, new MVPCallBack<CatalogContentBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(CatalogContentBean data) {
                // The CatalogContentBean from the model is not read; the view learns only that the
                // add succeeded.
                if (getView() != null) {
                    getView().addShelfSuccess();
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
     * type, bookIds and wishId go to the model in that order. bookIds is one String, so several
     * ids, if any, arrive as a single string.
     */
    @Override
    public void getVoiceSubscribeData(String type, String bookIds, int wishId) {
        model.getVoiceSubscribeData(type, bookIds, wishId, new MVPCallBack<VoiceCoverBean>() {
            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) getView().getDataPre(disposable);
            }

            @Override
            public void onSuccess(VoiceCoverBean data) {
                if (getView() != null) {
                    // The VoiceCoverBean result is ignored and subscribeSuccess takes no
                    // arguments, so nothing from the response body reaches the view.
                    getView().subscribeSuccess();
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
