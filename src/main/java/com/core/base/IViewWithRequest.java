/*
 * Adds four request-state callbacks to IView: a start hook with the Disposable, a string error, a
 * BaseModel exception and completion.
 */
package com.core.base;

import com.core.tool.net.BaseModel;

import io.reactivex.disposables.Disposable;

/**
 * 带网络请求状态回调的View
 */

public  interface IViewWithRequest  extends IView{

    void getDataError(String msg);

    void getDataComplete();

    void getDataException(BaseModel baseModel);

    void getDataPre(Disposable d);
}
