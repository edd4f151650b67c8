/*
 * Wires the activity's list and refresh layout to views in the given root on construction, and
 * sets both fields back to null in unbind.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceFreeActivity_ViewBinding<T extends ChoiceFreeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceFreeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list field reads the id selectedRecyclerView. Either lookup throws if its view is absent
    // or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbound, target is null, so a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
