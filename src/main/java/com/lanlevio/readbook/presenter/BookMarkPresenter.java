/*
 * Bookmark presenter defining no members; it only binds BasePresenter to BookMarkContract's view
 * type.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.BookMarkContract;
import com.core.base.BasePresenter;

public class BookMarkPresenter extends BasePresenter<BookMarkContract.View>
        implements BookMarkContract.Presenter<BookMarkContract.View>{



}
