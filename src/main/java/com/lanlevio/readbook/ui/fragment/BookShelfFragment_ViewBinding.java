/*
 * Fills BookShelfFragment's view fields from the inflated layout and sends clicks on six views to
 * its onViewClick; unbind undoes both. The constructor looks up each view by id and fails if it is
 * missing or of the wrong type. It stores the view in the target's field and gives each clickable
 * view a debounced listener. Clickable views are also kept in fields of their own, so that unbind
 * can remove their listeners later.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the target from construction until unbind, which is the only step that releases it.
 */
public class BookShelfFragment_ViewBinding<T extends BookShelfFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one clicked view: set in the constructor, and its listener is
   * removed in unbind.
   */
  private View view2131297174;

  private View view2131297208;

  private View view2131296903;

  private View view2131297347;

  private View view2131297157;

  private View view2131296458;

  /**
   * Runs on the UI thread. findRequiredView throws if an id is missing from source, so the layout
   * must contain all fifteen bound views plus searchImageView and cancelTextView.
   */
  @UiThread
  public BookShelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up only once. The same View is cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.selectAllTextView, "field 'selectAllTextView' and method 'onViewClick'");
    target.selectAllTextView = Utils.castView(view, R.id.selectAllTextView, "field 'selectAllTextView'", TextView.class);
    view2131297174 = view;
    // Every listener only passes the view to target.onViewClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.normalToolBar = Utils.findRequiredViewAsType(source, R.id.normalToolBar, "field 'normalToolBar'", RelativeLayout.class);
    target.editModeToolBar = Utils.findRequiredViewAsType(source, R.id.editModeToolBar, "field 'editModeToolBar'", RelativeLayout.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'bookImage'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.bookIntro = Utils.findRequiredViewAsType(source, R.id.bookIntro, "field 'bookIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.singInText, "field 'singInText' and method 'onViewClick'");
    target.singInText = Utils.castView(view, R.id.singInText, "field 'singInText'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'moreTextView' and method 'onViewClick'");
    target.moreTextView = Utils.castView(view, R.id.more, "field 'moreTextView'", ImageView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.readTimeText = Utils.findRequiredViewAsType(source, R.id.readTimeText, "field 'readTimeText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tuiJianView, "field 'tuiJianView' and method 'onViewClick'");
    target.tuiJianView = Utils.castView(view, R.id.tuiJianView, "field 'tuiJianView'", ConstraintLayout.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // searchImageView and cancelTextView are click targets only; no field on the target receives
    // them.
    view = Utils.findRequiredView(source, R.id.searchImageView, "method 'onViewClick'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "method 'onViewClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, so later code in the fragment sees null views. It then
   * removes every listener, so the views no longer refer to the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectAllTextView = null;
    target.normalToolBar = null;
    target.editModeToolBar = null;
    target.bookImage = null;
    target.bookName = null;
    target.bookIntro = null;
    target.singInText = null;
    target.moreTextView = null;
    target.readTimeText = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tuiJianView = null;
    target.collapsingToolbarLayout = null;

    // The clicked-view fields are needed at this point, because two of these views have no field
    // on the target to reach them by.
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
