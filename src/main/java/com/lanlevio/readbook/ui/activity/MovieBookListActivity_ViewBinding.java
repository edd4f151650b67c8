/*
 * Connects the activity's four view fields to views in the given source and sends clicks on
 * selectTagLL, back and bottomButton to onViewClick through debouncing listeners. Each required
 * lookup fails with the quoted field or method name when a view is missing. The three clicked
 * views are kept in fields so that unbind can remove their listeners. unbind also nulls the four
 * view fields and the target, so a second call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieBookListActivity_ViewBinding<T extends MovieBookListActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the selectTagLL, back and bottomButton views, in that order, so unbind
   * can detach their click listeners.
   */
  private View view2131297178;

  private View view2131296360;

  private View view2131296441;

  @UiThread
  public MovieBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.selectTag, "field 'selectTag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.selectTagLL, "method 'onViewClick'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomButton, "method 'onViewClick'");
    view2131296441 = view;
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
    // The target is cleared at the end of unbind, so this check makes a repeated unbind fail
    // instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectTag = null;
    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;

    this.target = null;
  }
}
