/*
 * Binds the SlidingTabLayout and the ViewPager of a RewardRecordActivity2 by ID, throwing
 * IllegalStateException if either view is absent or of another class. unbind nulls both fields and
 * the target.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RewardRecordActivity2_ViewBinding<T extends RewardRecordActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public RewardRecordActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
