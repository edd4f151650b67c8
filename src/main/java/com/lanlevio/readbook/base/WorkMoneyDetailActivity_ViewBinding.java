/*
 * ButterKnife view binding for WorkMoneyDetailActivity. The constructor finds eleven views by id
 * in source and stores them in the target's fields. It also wires the total text's click to
 * onViewClick. unbind clears every field, removes that click listener and drops the target. A
 * missing id or wrong view type makes the constructor throw.
 */
package com.lanlevio.readbook.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class WorkMoneyDetailActivity_ViewBinding<T extends WorkMoneyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can detach its listener later.
   */
  private View view2131297486;

  @UiThread
  public WorkMoneyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast second, because the same view instance also needs the click
    // listener attached below.
    view = Utils.findRequiredView(source, R.id.workMoneyTotalText, "field 'workMoneyTotalText' and method 'onViewClick'");
    target.workMoneyTotalText = Utils.castView(view, R.id.workMoneyTotalText, "field 'workMoneyTotalText'", TextView.class);
    view2131297486 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap toggles the panel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.phoneSubscribeNum = Utils.findRequiredViewAsType(source, R.id.phoneSubscribeNum, "field 'phoneSubscribeNum'", TextView.class);
    target.showDay = Utils.findRequiredViewAsType(source, R.id.showDay, "field 'showDay'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.pcSubscribeNum = Utils.findRequiredViewAsType(source, R.id.pcSubscribeNum, "field 'pcSubscribeNum'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.clickNum, "field 'clickNum'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collectNum, "field 'collectNum'", TextView.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
    target.finishText = Utils.findRequiredViewAsType(source, R.id.finishText, "field 'finishText'", TextView.class);
    target.onShelfText = Utils.findRequiredViewAsType(source, R.id.onShelfText, "field 'onShelfText'", TextView.class);
    target.detailDataRL = Utils.findRequiredViewAsType(source, R.id.detailDataRL, "field 'detailDataRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workMoneyTotalText = null;
    target.phoneSubscribeNum = null;
    target.showDay = null;
    target.dateText = null;
    target.pcSubscribeNum = null;
    target.clickNum = null;
    target.collectNum = null;
    target.signText = null;
    target.finishText = null;
    target.onShelfText = null;
    target.detailDataRL = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    view2131297486.setOnClickListener(null);
    view2131297486 = null;

    this.target = null;
  }
}
