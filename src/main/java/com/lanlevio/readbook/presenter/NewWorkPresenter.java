/*
 * Sends two book-creation requests through one NewWorkModel and relays each MVPCallBack event to
 * NewWorkContract.View. getNewWorkData passes a NewWorkBean to the view, while getNewWorkCommit
 * reports success with no payload. Both requests share the view's getDataPre, getDataException,
 * getDataError and getDataComplete hooks. Each callback checks getView() for null first and drops
 * the event when no view is present.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.contract.NewWorkContract;
import com.lanlevio.readbook.model.NewWorkModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class NewWorkPresenter extends BasePresenter<NewWorkContract.View> implements NewWorkContract.Presenter<NewWorkContract.View>{
    /**
     * Created once per presenter and shared by both requests.
     */
    private final NewWorkModel model = new NewWorkModel();
    @Override
    public void getNewWorkData(String customerId) {
        // The request is keyed only by customerId, and the resulting NewWorkBean reaches the view
        // without any change.
        model.getNewWorkData(customerId, new MVPCallBack<NewWorkBean>() {
            @Override
            public void onPre(Disposable d) {
                if (getView() != null) {
                    getView().getDataPre(d);
                }
            }

            @Override
            public void onSuccess(NewWorkBean newWorkBean) {
                if (getView() != null) {
                    getView().getNewWorkDataSuccess(newWorkBean);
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
                    // The Throwable reaches the view as its toString() text, not as an object.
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

    @Override
    public void getNewWorkCommit(String bookName, String authorId,String bookAuthor,
                                 String editor, String bookType,String maleRole,
                                 String femaleRole,String maleCharacter,
                                 String femaleCharacter,String bookTag,String time,String boy,
                                 String girl,String yujiWordNum, String bookIntroduce,String shortIntroduce,
                                 String story,String personage) {
        // The eighteen String arguments are forwarded by position in their declared order; because
        // every one is a String, swapping two, such as boy and girl or story and personage, would
        // still compile and send wrong values.
        model.getNewWorkCommit(bookName, authorId, bookAuthor, editor, bookType, maleRole,
                femaleRole, maleCharacter, femaleCharacter, bookTag, time, boy, girl, yujiWordNum,bookIntroduce,
                shortIntroduce, story,personage,new MVPCallBack<NewWorkBean>() {
                    @Override
                    public void onPre(Disposable d) {
                        if (getView() != null) {
                            getView().getDataPre(d);
                        }
                    }

                    @Override
                    public void onSuccess(NewWorkBean newWorkBean) {
                        if (getView() != null) {
                            // The NewWorkBean from the commit is discarded; only success is
                            // reported to the view.
                            getView().getNewWorkCommitSuccess();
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
}
