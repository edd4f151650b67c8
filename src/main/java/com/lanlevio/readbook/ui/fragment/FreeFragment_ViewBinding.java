/*
 * Connects FreeFragment's recyclerView field to the freeRecyclerView view of its inflated layout
 * through ButterKnife. unbind() undoes this: it nulls the field and drops the target, which leaves
 * the binding spent after one bind-and-unbind cycle.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class FreeFragment_ViewBinding<T extends FreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no freeRecyclerView or it is not a RecyclerView; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.freeRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a second unbind() can get here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
