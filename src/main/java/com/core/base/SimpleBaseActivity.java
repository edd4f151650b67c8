/*
 * Abstract activity base that implements process, handleTitleBarEvent and init from BaseActivity
 * as empty methods, so subclasses override only the hooks they need.
 */
package com.core.base;

import android.os.Bundle;
import android.view.View;

import com.lanlevio.readbook.base.BaseActivity;

/**
 * 通用activity
 */
public abstract class SimpleBaseActivity extends BaseActivity {
    @Override
    protected void process(Bundle bundle) {

    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {

    }

    @Override
    protected void init() {

    }
}
