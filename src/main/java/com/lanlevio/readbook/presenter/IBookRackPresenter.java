/*
 * Presenter contract that adds one bookshelf request, chosen by an int type.
 */
package com.lanlevio.readbook.presenter;

import com.core.base.IPresenter;

public interface IBookRackPresenter<V> extends IPresenter<V> {

    void getBookRackInfo(int bookrackType);

}
