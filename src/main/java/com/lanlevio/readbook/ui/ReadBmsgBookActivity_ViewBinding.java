/*
 * Binds the single ViewPager field mViewPager from the view with id viewPager, and clears it again
 * in unbind.
 */
package com.lanlevio.readbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class ReadBmsgBookActivity_ViewBinding<T extends ReadBmsgBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadBmsgBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
