/*
 * Binds the selection activity's view fields and the click handlers for the bottom button and the
 * back view. The constructor looks up each view by id, stores it in the target, and routes both
 * clicks to onViewClick. unbind nulls the fields and detaches the listeners.
 */
package com.lanlevio.readbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MovieBookListTagSelectActivity_ViewBinding<T extends MovieBookListTagSelectActivity> implements Unbinder {
  protected T target;

  private View bottomButtonView;

  private View backView;

  @UiThread
  public MovieBookListTagSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups throw when the layout lacks the id. A layout without any of these
    // views therefore fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.selectTagLL = Utils.findRequiredViewAsType(source, R.id.selectTagLL, "field 'selectTagLL'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottomButton, "field 'bottomButton' and method 'onViewClick'");
    target.bottomButton = Utils.castView(view, R.id.bottomButton, "field 'bottomButton'", TextView.class);
    bottomButtonView = view;
    // The debouncing listener ignores clicks that arrive right after an earlier one, so rapid taps
    // do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The back view has no field in the activity. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.selectTagLL = null;
    target.title = null;
    target.bottomButton = null;

    // Detaching the listeners means the views no longer hold references to the activity after
    // unbind.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
