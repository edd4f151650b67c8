/*
 * Fills a WorkListActivity's view-pager field from its inflated view, and clears it in unbind,
 * which may run only once.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class WorkListActivity_ViewBinding<T extends WorkListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if ultraViewpager is missing or is not a ViewPager.
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultraViewpager, "field 'ultraViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling this.target last makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ultraViewpager = null;

    this.target = null;
  }
}
