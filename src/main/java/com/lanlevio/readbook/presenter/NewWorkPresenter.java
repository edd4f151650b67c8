package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.NewWorkBean;
import com.lanlevio.readbook.contract.NewWorkContract;
import com.lanlevio.readbook.model.NewWorkModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for creating a work; it loads the form data and submits the new work.
 */
public class NewWorkPresenter extends BasePresenter<NewWorkContract.View> implements NewWorkContract.Presenter<NewWorkContract.View>{
    private final NewWorkModel model = new NewWorkModel();
    @Override
    public void getNewWorkData(String userId) {
        // Callbacks run only while a view is attached, so late responses are dropped.
        model.getNewWorkData(userId, new MVPCallBack<NewWorkBean>() {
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
     * The parameters are forwarded in this exact order, and the model's signature uses the same
     * order; with every argument a String, a swap still compiles, so keep both sides aligned.
     */
    @Override
    public void getNewWorkCommit(String token, String user_id,String work_title,
                                 String work_cover_img, String work_info,String grant_chapter,
                                 String grant_work,String work_sort,
                                 String select_work,String select_boostack,String is_after,String is_enroll,
                                 String make_up_time,String checked, String editviewStyle,String style,
                                 String content_layout,String after_is_price) {
        model.getNewWorkCommit(token, user_id, work_title, work_cover_img, work_info, grant_chapter,
                grant_work, work_sort, select_work, select_boostack, is_after, is_enroll, make_up_time, checked,editviewStyle,
                style, content_layout,after_is_price,new MVPCallBack<NewWorkBean>() {
                    @Override
                    public void onPre(Disposable d) {
                        if (getView() != null) {
                            getView().getDataPre(d);
                        }
                    }

                    @Override
                    public void onSuccess(NewWorkBean newWorkBean) {
                        if (getView() != null) {
                            // Only success is reported; the returned NewWorkBean is ignored.
                            getView().getNewWorkCommitSuccess();
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        if (getView() != null) {
                            // Server-side failures keep the full BaseModel for the view.
                            getView().getDataException(baseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // Transport errors reach the view as the throwable's toString() text.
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
