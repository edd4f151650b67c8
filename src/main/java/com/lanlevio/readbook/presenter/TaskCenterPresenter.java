/*
 * Connects the task-center view to a TaskCenterModel that is created with the presenter and reused
 * for both requests: one loads the task list for a customer, the other claims tickets for the
 * given task ids. Each request's callbacks look up the view on every event and do nothing when it
 * is null, so late responses after the view detaches are discarded. Success hands each bean to its
 * own view method, while start, exception, error and completion share common view methods.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.bean.TaskCenterBean;
import com.lanlevio.readbook.bean.VoteBean;
import com.lanlevio.readbook.contract.TaskCenterContract;
import com.lanlevio.readbook.model.TaskCenterModel;
import com.core.base.BasePresenter;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.View> implements TaskCenterContract.Presenter<TaskCenterContract.View> {

    private final TaskCenterModel model;

    public TaskCenterPresenter() {
        this.model = new TaskCenterModel();
    }

    /**
     * Loads task-center data for customerId and passes the TaskCenterBean on to
     * getTaskCenterDataSuccess.
     */
    @Override
    public void getTaskCenterData(String customerId) {
        model.getTaskCenterData(customerId, new MVPCallBack<TaskCenterBean>() {

            @Override
            public void onPre(Disposable disposable) {
                // Handing over the Disposable lets the view dispose of a pending request.
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(TaskCenterBean bean) {
                if (getView() != null) {
                    getView().getTaskCenterDataSuccess(bean);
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
                // The view gets e.toString(), that is the class name plus any message.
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

    @Override
    public void getTaskTicket(String customerId, String ids, String type) {
        // type is passed straight through with customerId and ids; this presenter does not
        // check it.
        model.getTaskTicket(customerId, ids, type, new MVPCallBack<VoteBean>() {

            @Override
            public void onPre(Disposable disposable) {
                if (getView() != null) {
                    getView().getDataPre(disposable);
                }
            }

            @Override
            public void onSuccess(VoteBean bean) {
                // Here the VoteBean result is passed to the view, which decides how to show the
                // claimed ticket.
                if (getView() != null) {
                    getView().getTaskTicketSuccess(bean);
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
