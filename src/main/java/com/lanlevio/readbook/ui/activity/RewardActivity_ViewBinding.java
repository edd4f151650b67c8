/*
 * Connects RewardActivity's four view fields and its recharge click handler to the views under a
 * source view, and undoes this in unbind. The bound row's click goes through
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RewardActivity_ViewBinding<T extends RewardActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the recharge row so that unbind can remove its click listener.
   */
  private View view2131297080;

  @UiThread
  public RewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // the wrong type.
    target.bookPic = Utils.findRequiredViewAsType(source, R.id.bookPic, "field 'bookPic'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.accountBanlance = Utils.findRequiredViewAsType(source, R.id.accountBanlance, "field 'accountBanlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargeLL, "method 'onViewClick'");
    view2131297080 = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookPic = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.accountBanlance = null;

    // Removes the click listener so the view no longer calls into the activity.
    view2131297080.setOnClickListener(null);
    view2131297080 = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
