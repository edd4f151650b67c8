/*
 * Wires SettingActivity's bound fields and its onViewClick handler to views found in the source
 * view tree, and undoes that wiring on unbind. Each of the five clickable entries gets a
 * debouncing listener that forwards the clicked view, and the views are saved so their listeners
 * can be detached. Required-view lookups throw when an id is missing. unbind nulls the fields and
 * listeners and throws if it is called a second time.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View view2131296388;

  private View view2131296966;

  private View view2131297076;

  private View view2131296987;

  private View view2131296499;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // bindPhoneNumber and realNameAuth are each both a field and a click target, so one lookup
    // sets the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.bindPhoneNumber, "field 'bindPhoneNumber' and method 'onViewClick'");
    target.bindPhoneNumber = Utils.castView(view, R.id.bindPhoneNumber, "field 'bindPhoneNumber'", TextView.class);
    view2131296388 = view;
    // Debouncing listener suppresses rapid repeat taps; every entry forwards to the same
    // onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.realNameAuth, "field 'realNameAuth' and method 'onViewClick'");
    target.realNameAuth = Utils.castView(view, R.id.realNameAuth, "field 'realNameAuth'", TextView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // line2 is only a field with no listener, so unbind just nulls it.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // outLogin, personInfo and classSelect are click targets without fields, so only the saved
    // view references keep them.
    view = Utils.findRequiredView(source, R.id.outLogin, "method 'onViewClick'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personInfo, "method 'onViewClick'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classSelect, "method 'onViewClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindPhoneNumber = null;
    target.realNameAuth = null;
    target.line2 = null;

    // Detaching every listener stops the views from keeping the activity reachable after unbind.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;

    this.target = null;
  }
}
