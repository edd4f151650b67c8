/*
 * Holds its view only through a WeakReference, so a presenter that outlives its view does not keep
 * it from being collected. Subclasses should check isViewAttached before using getView, and
 * detachView drops the reference.
 */
package com.core.base;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * MVP框架中的-P 的基类
 */

public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected Gson mGson = new Gson();

    private WeakReference<V> viewRef;


    @Override
    public void attachView(V view) {

        viewRef = new WeakReference<V>(view);

    }


    protected V getView() {

        return viewRef == null ? null : viewRef.get();

    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;

    }


    @Override
    public void detachView(boolean retainInstance) {
if(viewRef != null){
    viewRef.clear();
    viewRef = null;
}
    }
}
