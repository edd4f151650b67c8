package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.readlayout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLayout = null;

    this.target = null;
  }
}
