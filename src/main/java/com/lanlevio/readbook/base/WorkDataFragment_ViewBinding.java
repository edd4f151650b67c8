/*
 * ButterKnife view binding for WorkDataFragment. The constructor looks up eight TextViews by id
 * inside source and writes them into the target's package-visible fields. findRequiredViewAsType
 * throws when an id is absent or has the wrong type, so the layout must contain all of them.
 * unbind clears those fields and the target reference.
 */
package com.lanlevio.readbook.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class WorkDataFragment_ViewBinding<T extends WorkDataFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public WorkDataFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneSubscribeNum, "field 'phoneNum'", TextView.class);
    target.appNum = Utils.findRequiredViewAsType(source, R.id.appNum, "field 'appNum'", TextView.class);
    target.pcNum = Utils.findRequiredViewAsType(source, R.id.pcSubscribeNum, "field 'pcNum'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.clickNum, "field 'clickNum'", TextView.class);
    target.collectNum = Utils.findRequiredViewAsType(source, R.id.collectNum, "field 'collectNum'", TextView.class);
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.rewardNum, "field 'rewardNum'", TextView.class);
    target.showDay = Utils.findRequiredViewAsType(source, R.id.showDay, "field 'showDay'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNum = null;
    target.appNum = null;
    target.pcNum = null;
    target.clickNum = null;
    target.collectNum = null;
    target.rewardNum = null;
    target.showDay = null;
    target.dateText = null;

    this.target = null;
  }
}
