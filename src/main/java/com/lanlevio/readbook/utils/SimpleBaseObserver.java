/*
 * Passes BaseObserver events on to an MVPCallBack: success, exception, error, completion and
 * subscription, each only when a callback is set. Server exceptions with codes 3001 or 3007 go
 * instead to a modal dialog on the main activity that ends in logout, and only one such dialog is
 * shown at a time. One specific host-resolution error shows a toast before it is passed on.
 */
package com.lanlevio.readbook.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.BaseObserver;
import com.core.tool.net.BaseModel;
import com.core.tool.net.MVPCallBack;

import io.reactivex.disposables.Disposable;

/**
 * 简单的回调封装
 */
public abstract class SimpleBaseObserver<T> extends BaseObserver<T> {

    /**
     * May be null; every forwarding method checks it, so with a null callback the events are
     * simply dropped.
     */
    MVPCallBack<T> callBack;

    public SimpleBaseObserver(MVPCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onSuccess(T result) {
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    @Override
    protected void onException(BaseModel exception) {
        // MyApp.isAlertOtherLoginDialog stops a second dialog from opening while one is showing.
        // If the main activity is null, or a dialog is already up, the exception goes to the
        // callback instead.
        if ((exception.getCode() == 3001 || exception.getCode() == 3007) && MyApp.mainActivity != null && !MyApp.isAlertOtherLoginDialog) {
            MyApp.isAlertOtherLoginDialog = true;
            AlertDialog alertDialog = new AlertDialog.Builder(MyApp.mainActivity).setMessage("您的账号在其他设备登录,请检查您的账号安全").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The flag is cleared before logout so the dialog can be shown again later.
                    MyApp.isAlertOtherLoginDialog = false;
                    AppUtils.exitLogin(MyApp.getContext());
                }
            }).create();
            // The dialog can't be closed by touching outside it or pressing back, so the button is
            // the only way out and logout always runs.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            if (callBack != null) {
                callBack.onException(exception);
            }
        }

    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            // Compares the whole message with one fixed unresolved-host text; any other error is
            // passed on unchanged.
            if ("Unable to resolve host \"api.books.example\": No address associated with hostname".equals(e.getMessage())) {
                ToastUtil.showToast(MyApp.getContext(), MyApp.getContext().getResources().getString(R.string.pleaseCheckNetworkOrRetryAfter));
                // Replaces the original Throwable with one carrying a fixed message, so the
                // callback no longer sees the original exception.
                e = new Throwable("Cml");
            }
            callBack.onError(e);
            // onComplete follows onError, so callbacks get a completion signal on failure as well.
            callBack.onComplete();
        }
    }

    @Override
    protected void onPre(Disposable d) {
        if (callBack != null) {
            callBack.onPre(d);
        }
    }
}
