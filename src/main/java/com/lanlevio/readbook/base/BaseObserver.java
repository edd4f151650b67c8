/*
 * Unwraps BaseModel responses for RxJava subscribers. onNext passes the data of a code-200
 * response to the subclass's onSuccess and sends any other code to onException. onSubscribe hands
 * the Disposable to the onPre hook, while errors and completion are only logged.
 */
package com.lanlevio.readbook.base;

import com.lanlevio.readbook.MyApp;
import com.lanlevio.readbook.utils.ToastUtil;
import com.core.tool.net.BaseModel;
import com.core.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    private static final String TAG = "Cml";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onPre(d);
    }

    protected void onPre(Disposable d) {
    }



    protected abstract void onSuccess(T t);

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }

    @Override
    public void onNext(BaseModel<T> value) {

        if (200 == value.getCode()) {
            // Appending an empty string turns a null message into "null", so contains cannot
            // throw.
            if((value.getMsg()+"").contains("成长值")){
                ToastUtil.showToast(MyApp.getContext(), value.getMsg()+"");
            }

            onSuccess(value.getData());
        } else {
            onException(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError:" + e.toString());
    }

    protected void onException(BaseModel model) {
        Logger.e(TAG, "onException:" + model.toString());
    }
}
