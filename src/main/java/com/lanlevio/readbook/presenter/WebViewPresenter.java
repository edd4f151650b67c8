package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.WebViewContract;
import com.lanlevio.readbook.model.WebViewModel;
import com.core.base.BasePresenter;

/**
 * 功能描述:网页Presenter. The web view screen makes no requests of its own, so this only attaches
 * and detaches the view.
 */
public class WebViewPresenter extends BasePresenter<WebViewContract.View> implements WebViewContract.Presenter<WebViewContract.View> {

    /**
     * This is created with each presenter instance, so every web view screen gets its own
     * WebViewModel.
     */
    private final WebViewModel model = new WebViewModel();
}
