/*
 * Binds the RelativeLayout with id rl_stub to the activity's rlStub field and nulls it in unbind.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class CategroyChoicenessActivity_ViewBinding<T extends CategroyChoicenessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CategroyChoicenessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at construction if the layout lacks rl_stub or if that view is not a RelativeLayout.
    target.rlStub = Utils.findRequiredViewAsType(source, R.id.rl_stub, "field 'rlStub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlStub = null;

    this.target = null;
  }
}
