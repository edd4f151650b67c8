/*
 * Presenter typed directly to MainActivity as its view, with no requests or state.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.ui.activity.MainActivity;
import com.core.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainActivity> {

    public MainPresenter() {
    }

}
