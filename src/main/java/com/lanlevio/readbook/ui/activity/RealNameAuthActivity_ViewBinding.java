/*
 * Wires RealNameAuthActivity's four view fields by id and sends clicks on authTextView and getCode
 * to onViewClick, which tells them apart by view id. Both listeners are DebouncingOnClickListener,
 * which filters out rapid repeat clicks, so a quick double tap does not submit or request a code
 * twice. The clicked views are kept in fields so unbind can remove their listeners; unbind throws
 * if it is called a second time.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class RealNameAuthActivity_ViewBinding<T extends RealNameAuthActivity> implements Unbinder {
    protected T target;

    private View authTextViewClickView;

    private View getCodeClickView;

    @UiThread
    public RealNameAuthActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.realNameEditText = Utils.findRequiredViewAsType(source, R.id.realNameEditText, "field 'realNameEditText'", EditText.class);
        target.idCardNoEditText = Utils.findRequiredViewAsType(source, R.id.idCardNoEditText, "field 'idCardNoEditText'", EditText.class);
        // findRequiredView followed by castView lets the same view serve as both the typed field
        // and the click source.
        View authTextView = Utils.findRequiredView(source, R.id.authTextView, "field 'authTextView' and method 'onViewClick'");
        target.authTextView = Utils.castView(authTextView, R.id.authTextView, "field 'authTextView'", TextView.class);

        authTextViewClickView = authTextView;
        authTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        View getCode = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClick'");
        target.getCode = Utils.castView(getCode, R.id.getCode, "field 'getCode'", TextView.class);

        getCodeClickView = getCode;
        getCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.realNameEditText = null;
        target.idCardNoEditText = null;
        target.authTextView = null;
        target.getCode = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the target after unbind.
        authTextViewClickView.setOnClickListener(null);
        authTextViewClickView = null;

        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;

        this.target = null;
    }
}
