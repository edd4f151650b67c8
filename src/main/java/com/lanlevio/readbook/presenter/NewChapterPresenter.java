/*
 * Drives the chapter-writing screen by sending each request to one NewChapterModel and relaying
 * that model's callbacks to the attached NewChapterContract.View. All six requests share one
 * pattern: an anonymous MVPCallBack hands the Disposable to getDataPre, maps success to a method
 * specific to that request, and sends exceptions, errors and completion to the shared
 * getDataException, getDataError and getDataComplete hooks. Every callback reads getView() again
 * and does nothing when it is null, so no view reference is held inside the callbacks. Apart from
 * the model, the presenter keeps no state of its own.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.ChapterEditBean;
import com.lanlevio.readbook.bean.NewChapterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.NewChapterContract;
import com.lanlevio.readbook.model.NewChapterModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class NewChapterPresenter extends BasePresenter<NewChapterContract.View> implements NewChapterContract.Presenter<NewChapterContract.View> {
    /**
     * One model instance is created with the presenter and reused by every request; being final,
     * it is never replaced.
     */
    private final NewChapterModel model = new NewChapterModel();

    @Override
    public void getNewChapterData(String customerId,String bookId) {
        // Fetches chapter data for bookId on behalf of customerId; the NewChapterBean that comes
        // back reaches the view without any change.
        model.getNewChapterData(customerId,bookId, new MVPCallBack<NewChapterBean>() {

            @Override
            public void onPre(Disposable d) {
                // getView() is read again on every callback rather than captured once; a null
                // result means the event is dropped.
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(NewChapterBean newChapterBean) {
                if (getView() != null) {
                    getView().getNewChapterSuccess(newChapterBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                // onException carries a BaseModel rather than a Throwable, and it is passed to the
                // view whole so the view can read its fields.
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    // The Throwable is flattened with toString(), which gives class name and
                    // message, e.g. "java.net.SocketTimeoutException: timeout", so the view never
                    // receives the exception object itself.
                    getView().getDataError(e.toString());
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
     * Submits a new chapter; all eleven arguments are passed on in the same order without
     * validation, so wordNum as a String and hanziNumber as an int both reach the model unchanged.
     */
    @Override
    public void getNewChapterCommitData(String customerId, String bookId, int type, String chapterOrder,
                                        String chapterName, String articleContent,String articleMessage,
                                        String isSign,String wordNum,int hanziNumber,String showTime) {
        model.getNewChapterCommitData(customerId, bookId, type, chapterOrder,
                chapterName, articleContent,articleMessage,
                isSign,wordNum,hanziNumber,showTime,new MVPCallBack<NewChapterBean>() {

            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(NewChapterBean newChapterBean) {
                if (getView() != null) {
                    // The NewChapterBean returned by the commit is ignored; the view is only told
                    // that the commit succeeded and gets no data back.
                    getView().getNewChapterCommitSuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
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
     * Loads an existing chapter by chapterId for editing; type is forwarded unchanged and not read
     * here.
     */
    @Override
    public void getEditChapter(String customerId, String chapterId, int type) {
        model.getEditChapter(customerId, chapterId, type, new MVPCallBack<ChapterEditBean>() {

            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(ChapterEditBean chapterEditBean) {
                if (getView() != null) {
                    // Unlike the edit-commit path, this success hands the ChapterEditBean to the
                    // view.
                    getView().getChapterEditSuccess(chapterEditBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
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
     * Commits edits to an existing chapter, keyed by chapterId.
     */
    @Override
    public void getChapterEditCommit(String customerId, String chapterId, int type, String bookId,
                                     String chapterOrder, String chapterName, String articleContent,
                                     String articleMessage, String wordNum, String showTime, String sts) {
        // The eleven edit arguments are passed on in the same order; sts and type are forwarded
        // without being read by this presenter.
        model.getChapterEditCommit(customerId, chapterId, type, bookId,
                chapterOrder, chapterName, articleContent,
                articleMessage, wordNum, showTime, sts, new MVPCallBack<ChapterEditBean>() {
                    @Override
                    public void onPre(Disposable d) {
                        if (getView() != null) {
                            getView().getDataPre(d);
                        }
                    }

                    @Override
                    public void onSuccess(ChapterEditBean chapterEditBean) {
                        if (getView() != null) {
                            // Only success is signalled; the ChapterEditBean returned by the model
                            // is discarded.
                            getView().getChapterEditCommitSuccess();
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        if (getView() != null) {
                            getView().getDataException(baseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().getDataError(e.toString());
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
     * 获取服务器当前时间
     */
    @Override
    public void getCurrentTime(){
        // The reply is typed as VoteBean and handed whole to getCurrentTimeSuccess; reading the
        // time out of it is left to the view.
        model.getCurrentTime(new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                if (getView() != null) {
                    getView().getCurrentTimeSuccess(voteBean);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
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
     * Submits a draft; articleMessage and wordNum are passed on unchanged as strings.
     */
    @Override
    public void getNewDraftCommitData(String customerId, String bookId, String chapterName, String articleContent,
                                      String articleMessage,String wordNum) {
        // This request takes six arguments and, compared with getNewChapterCommitData, sends no
        // type, chapterOrder, isSign, hanziNumber or showTime.
        model.getNewDraftCommitData(customerId, bookId, chapterName, articleContent, articleMessage,wordNum,new MVPCallBack<VoteBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(VoteBean voteBean) {
                if (getView() != null) {
                    // The VoteBean reply is dropped; the view only learns that the draft commit
                    // succeeded.
                    getView().getNewDraftCommitSuccess();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (getView() != null) {
                    getView().getDataException(baseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().getDataError(e.toString());
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    // getDataComplete is called from onComplete of every request in this class, so
                    // the view cannot tell from it which request finished.
                    getView().getDataComplete();
                }
            }
        });
    }
}
