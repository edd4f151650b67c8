/*
 * Bookshelf screen presenter defining no members; it only ties BasePresenter to
 * BookShelfContract's view type.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.BookShelfContract;
import com.core.base.BasePresenter;

public class BookShelfPresenter extends BasePresenter<BookShelfContract.View>
        implements BookShelfContract.Presenter<BookShelfContract.View> {
    
}
