/*
 * Binds MovieInformationWriteActivity's views. It finds each required view in source, stores it in
 * the activity's fields, and gives each clickable view a debouncing listener that forwards to
 * onViewClick. The constructor keeps the four clickable views so that unbind can detach their
 * listeners, null the activity's fields and then clear target. A second unbind throws
 * IllegalStateException.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class MovieInformationWriteActivity_ViewBinding<T extends MovieInformationWriteActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners. submitButton has
   * no activity field, so this reference is its only handle.
   */
  private View view2131297422;

  private View view2131297421;

  private View view2131297243;

  private View view2131296360;

  @UiThread
  public MovieInformationWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when a required view is missing or has a different type, with the field name in the
    // message.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.companyEditText = Utils.findRequiredViewAsType(source, R.id.companyEditText, "field 'companyEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    // uploadRL is both a field and a click source, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.uploadRL, "field 'uploadRL' and method 'onViewClick'");
    target.uploadRL = Utils.castView(view, R.id.uploadRL, "field 'uploadRL'", RelativeLayout.class);
    view2131297422 = view;
    // The debouncing listener ignores further clicks until its next main-thread post, so a quick
    // double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadImageView, "field 'uploadImageView' and method 'onViewClick'");
    target.uploadImageView = Utils.castView(view, R.id.uploadImageView, "field 'uploadImageView'", ImageView.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // submitButton only receives a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this guard makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEditText = null;
    target.phoneEditText = null;
    target.companyEditText = null;
    target.emailEditText = null;
    target.uploadRL = null;
    target.uploadImageView = null;
    target.back = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;

    this.target = null;
  }
}
