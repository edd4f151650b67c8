/*
 * ButterKnife binding for SplashActivity's @OnClick method. The constructor looks up the four
 * required views and forwards each click to onViewClick through a debouncing listener. unbind
 * detaches those listeners and drops every reference; a second call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View tiaoguoView;
  private View nowIntoView;
  private View adTextViewView;
  private View adImageViewView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.tiaoguo, "method 'onViewClick'");
    tiaoguoView = view;
    // The debouncing base class drops rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowInto, "method 'onViewClick'");
    nowIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adTextView, "method 'onViewClick'");
    adTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adImageView, "method 'onViewClick'");
    adImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tiaoguoView.setOnClickListener(null);
    tiaoguoView = null;
    nowIntoView.setOnClickListener(null);
    nowIntoView = null;
    adTextViewView.setOnClickListener(null);
    adTextViewView = null;
    adImageViewView.setOnClickListener(null);
    adImageViewView = null;

    // Releasing the activity reference lets it be garbage-collected after onDestroy.
    this.target = null;
  }
}
