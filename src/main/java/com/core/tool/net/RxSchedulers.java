/*
 * Supplies a reusable transformer that runs a BaseModel stream's request work on the io scheduler
 * and delivers its results on the Android main thread; callers apply it with compose before
 * subscribing.
 */
package com.core.tool.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程
 */
public class RxSchedulers {

    /**
     * A new transformer is built on each call, and the generic T lets each call site keep its own
     * data type.
     */
    public static <T> ObservableTransformer<BaseModel<T>, BaseModel<T>> compose() {
        return new ObservableTransformer<BaseModel<T>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<BaseModel<T>> observable) {
                // subscribeOn decides where the upstream request runs, while observeOn moves only
                // the downstream callbacks to the main thread.
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
