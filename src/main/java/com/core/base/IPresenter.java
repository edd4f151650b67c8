/*
 * Contract for binding a presenter to its view and releasing it.
 */
package com.core.base;

/**
 * MVP框架中的-P 的接口
 */

public interface IPresenter<V> {


    void attachView(V view);

    void detachView(boolean retainInstance);
}
