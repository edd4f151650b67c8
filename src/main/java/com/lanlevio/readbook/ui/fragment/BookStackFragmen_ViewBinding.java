/*
 * Connects BookStackFragmen's annotated fields and click method to views in the inflated layout.
 * The constructor looks up each required view by id and casts it into the target's field. For the
 * title bar, class text and five tags, it also installs a debouncing listener that forwards to
 * onViewClick and keeps a reference to each of those seven views. unbind clears the target's
 * fields, removes those seven listeners and drops the target, and may be called only once.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.ArcView;

public class BookStackFragmen_ViewBinding<T extends BookStackFragmen> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these seven fields holds a view with a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131297306;

  private View view2131296501;

  private View view2131297254;

  private View view2131297255;

  private View view2131297256;

  private View view2131297257;

  private View view2131297258;

  /**
   * Must run on the UI thread with the layout already inflated. A missing id throws an exception
   * carrying the quoted description, and a view of the wrong type makes castView throw naming the
   * field.
   */
  @UiThread
  public BookStackFragmen_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBarBookStack, "field 'titleBarBookStack' and method 'onViewClick'");
    target.titleBarBookStack = Utils.castView(view, R.id.titleBarBookStack, "field 'titleBarBookStack'", LinearLayout.class);
    view2131297306 = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the clicked view to
    // onViewClick, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click method are looked up and cast in a single call.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.arcBottomView = Utils.findRequiredViewAsType(source, R.id.arcView, "field 'arcBottomView'", ArcView.class);
    view = Utils.findRequiredView(source, R.id.classTextView, "field 'classTextView' and method 'onViewClick'");
    target.classTextView = Utils.castView(view, R.id.classTextView, "field 'classTextView'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bookStackXuanfuImage = Utils.findRequiredViewAsType(source, R.id.bookStackXuanfuImage, "field 'bookStackXuanfuImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'onViewClick'");
    target.tag1 = Utils.castView(view, R.id.tag1, "field 'tag1'", TextView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'onViewClick'");
    target.tag2 = Utils.castView(view, R.id.tag2, "field 'tag2'", TextView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'onViewClick'");
    target.tag3 = Utils.castView(view, R.id.tag3, "field 'tag3'", TextView.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag4, "field 'tag4' and method 'onViewClick'");
    target.tag4 = Utils.castView(view, R.id.tag4, "field 'tag4'", TextView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag5, "field 'tag5' and method 'onViewClick'");
    target.tag5 = Utils.castView(view, R.id.tag5, "field 'tag5'", TextView.class);
    view2131297258 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarBookStack = null;
    target.mViewPager = null;
    target.arcBottomView = null;
    target.classTextView = null;
    target.bookStackXuanfuImage = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.tag4 = null;
    target.tag5 = null;

    // Removing the listeners stops these views from referencing the target through the anonymous
    // classes that forward to it.
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;

    this.target = null;
  }
}
