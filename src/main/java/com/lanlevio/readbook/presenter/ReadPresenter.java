/*
 * Empty presenter that binds ReadContract.View to BasePresenter and adds no requests of its own.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.ReadContract;
import com.core.base.BasePresenter;

public class ReadPresenter extends BasePresenter<ReadContract.View> implements ReadContract.Presenter<ReadContract.View> {




}
