/*
 * Presenter for MyBookCommentContract.View through BasePresenter, declaring no requests and
 * holding no state.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.MyBookCommentContract;
import com.core.base.BasePresenter;

public class MyBookCommentPresenter extends BasePresenter<MyBookCommentContract.View> implements MyBookCommentContract.Presenter<MyBookCommentContract.View> {

}
