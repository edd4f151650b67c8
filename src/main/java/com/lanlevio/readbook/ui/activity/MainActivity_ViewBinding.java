/*
 * Binds MainActivity's thirteen annotated view fields and attaches click listeners to six views
 * that all call onViewClick: the share bar, the four tab containers and the delete bar. Clickable
 * views are kept in private fields so unbind can detach their listeners before clearing target.
 * Only shareLL is both an activity field and a click target; the tab containers and deleteLL are
 * held only here.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses null to detect a second call.
   */
  protected T target;

  private View view2131297191;

  private View view2131297121;

  private View view2131297123;

  private View view2131297122;

  private View view2131297127;

  private View view2131296563;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // shareLL is found once as a View, cast to LinearLayout for the field, then given the
    // listener, so its error text names both uses.
    view = Utils.findRequiredView(source, R.id.shareLL, "field 'shareLL' and method 'onViewClick'");
    target.shareLL = Utils.castView(view, R.id.shareLL, "field 'shareLL'", LinearLayout.class);
    view2131297191 = view;
    // The debouncing listener drops a tap that arrives before the re-enable posted after the
    // previous tap has run, so a quick double tap on a tab switches pages once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.deleteSizeTextView = Utils.findRequiredViewAsType(source, R.id.deleteTextView, "field 'deleteSizeTextView'", TextView.class);
    // A missing id or wrong type throws IllegalStateException here. The view with this id must be
    // a NoScrollViewPager for the cast to pass.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", NoScrollViewPager.class);
    target.editModelLL = Utils.findRequiredViewAsType(source, R.id.editModelLL, "field 'editModelLL'", LinearLayout.class);
    target.main_bottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'main_bottom'", LinearLayout.class);
    target.bookShelfImage = Utils.findRequiredViewAsType(source, R.id.iv_bookrack_icon, "field 'bookShelfImage'", ImageView.class);
    target.bookStackfImage = Utils.findRequiredViewAsType(source, R.id.iv_bookstack_icon, "field 'bookStackfImage'", ImageView.class);
    target.bookReviewfImage = Utils.findRequiredViewAsType(source, R.id.iv_bookreview_icon, "field 'bookReviewfImage'", ImageView.class);
    target.mineImage = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'mineImage'", ImageView.class);
    target.bookShelfText = Utils.findRequiredViewAsType(source, R.id.tv_bookrack, "field 'bookShelfText'", TextView.class);
    target.bookStackText = Utils.findRequiredViewAsType(source, R.id.tv_bookstack, "field 'bookStackText'", TextView.class);
    target.bookReviewText = Utils.findRequiredViewAsType(source, R.id.discovery_text, "field 'bookReviewText'", TextView.class);
    target.mineText = Utils.findRequiredViewAsType(source, R.id.mineText, "field 'mineText'", TextView.class);
    // From here on each view has no field in the activity; only its listener is needed, and
    // onViewClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_bookrack, "method 'onViewClick'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookstack, "method 'onViewClick'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookreview, "method 'onViewClick'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onViewClick'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLL, "method 'onViewClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same thirteen fields the constructor set, so code that uses them after onDestroy
    // gets a NullPointerException.
    target.shareLL = null;
    target.deleteSizeTextView = null;
    target.mainViewPager = null;
    target.editModelLL = null;
    target.main_bottom = null;
    target.bookShelfImage = null;
    target.bookStackfImage = null;
    target.bookReviewfImage = null;
    target.mineImage = null;
    target.bookShelfText = null;
    target.bookStackText = null;
    target.bookReviewText = null;
    target.mineText = null;

    // Each listener captures target, so each must be removed to stop the views from keeping the
    // activity reachable.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    this.target = null;
  }
}
