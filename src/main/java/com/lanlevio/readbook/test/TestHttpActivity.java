/*
 * Screen that fires a login request through its presenter as soon as process runs; the view
 * contract is empty, so results surface only in the presenter's logging.
 */
package com.lanlevio.readbook.test;

import android.os.Bundle;
import android.view.View;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;

public class TestHttpActivity extends MVPBaseActivity<TestHttpContract.Presenter,TestHttpContract.View> implements TestHttpContract.View{
    @Override
    protected void process(Bundle savedInstanceState) {
        // Fixed credentials; the presenter only logs the outcome.
        getPresenter().login("13000000000","PASSWORD_PLACEHOLDER");
    }

    @Override
    protected int layoutContentId() {
        return R.layout.activity_test_http;
    }

    @Override
    protected TestHttpContract.Presenter createPresenter() {
        return new TestHttpPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }
}
