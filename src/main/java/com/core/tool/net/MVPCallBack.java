/*
 * Generic callback that receives a request's Disposable, typed result, Throwable, BaseModel
 * exception and completion.
 */
package com.core.tool.net;

import io.reactivex.disposables.Disposable;

public interface MVPCallBack<T> {

    void onSuccess(T t);

    void onError(Throwable e);

    void onException(BaseModel baseModel);

    void onComplete();

    void onPre(Disposable d);
}
