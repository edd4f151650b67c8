/*
 * Presenter with no requests or state, typed to MovieBookListTagSelectContract.View through
 * BasePresenter.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.MovieBookListTagSelectContract;
import com.core.base.BasePresenter;

public class MovieBookListTagSelectPresenter extends BasePresenter<MovieBookListTagSelectContract.View> implements MovieBookListTagSelectContract.Presenter<MovieBookListTagSelectContract.View> {

}
