/*
 * RxJava observer for BaseModel responses: the subscription's Disposable goes to onPre, each
 * emitted model is routed by its code to onSuccess with the data or to onException, and completion
 * and errors are only logged by default.
 */
package com.core.tool.net;

import com.core.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基类观察者
 *
 * @param <T>
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    private static final String TAG = "Cml";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onPre(d);
    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        // Only a code of exactly 200 counts as success; any other code, such as 500, sends the
        // whole model to onException.
        if (200 == baseModel.getCode()) {
            onSuccess(baseModel.getData());
        } else {
            onException(baseModel);
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError:" + e.toString());
    }


    /**
     * 规定前置动作
     */
    protected void onPre(Disposable d) {
        
    }

    /**
     * 请求成功时的回调
     *
     * @param t 模型
     */
    protected abstract void onSuccess(T t);

    /**
     * 服务器成功以外的异常时回调
     *
     * @param baseModel 通用模型
     */
    protected void onException(BaseModel baseModel) {
        Logger.e(TAG, "onException:" + baseModel.toString());
    }

}
