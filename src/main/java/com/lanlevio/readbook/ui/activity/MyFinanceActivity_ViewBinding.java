/*
 * Binds MyFinanceActivity's views. It stores the balance texts, the pay button and the banner in
 * the activity's fields, and attaches debouncing listeners to pay, consumptionRecorder and
 * payRecorder that all forward to onViewClick. unbind nulls those fields, removes each listener,
 * clears target, and throws if it is called again.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class MyFinanceActivity_ViewBinding<T extends MyFinanceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the three clickable views so unbind can detach their listeners. consumptionRecorder and
   * payRecorder have no activity field, so these are their only references.
   */
  private View view2131296976;

  private View view2131296528;

  private View view2131296980;

  @UiThread
  public MyFinanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.totalBalance, "field 'totalBalance'", TextView.class);
    target.rechargeBalance = Utils.findRequiredViewAsType(source, R.id.rechargeBalance, "field 'rechargeBalance'", TextView.class);
    target.giveBalance = Utils.findRequiredViewAsType(source, R.id.giveBalance, "field 'giveBalance'", TextView.class);
    target.matijinBalance = Utils.findRequiredViewAsType(source, R.id.matijinBalance, "field 'matijinBalance'", TextView.class);
    // pay is both a field and a click source, so the one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // These two views only get listeners, and onViewClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.consumptionRecorder, "method 'onViewClick'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payRecorder, "method 'onViewClick'");
    view2131296980 = view;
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalBalance = null;
    target.rechargeBalance = null;
    target.giveBalance = null;
    target.matijinBalance = null;
    target.pay = null;
    target.banner = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the activity.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;

    this.target = null;
  }
}
