/*
 * Presenter typed to MyFinanceContract.View through BasePresenter, with no requests or state.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.MyFinanceContract;
import com.core.base.BasePresenter;

public class MyFinancePresenter extends BasePresenter<MyFinanceContract.View> implements MyFinanceContract.Presenter<MyFinanceContract.View>{
}
