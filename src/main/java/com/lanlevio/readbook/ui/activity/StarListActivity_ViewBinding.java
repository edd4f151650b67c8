/*
 * Binds the SmartRefreshLayout and the list of a StarListActivity, matching its @BindView
 * annotations. The list uses the ID selectedRecyclerView, and a missing or mistyped view throws at
 * bind time. unbind nulls both fields and the target.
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

public class StarListActivity_ViewBinding<T extends StarListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
