/*
 * Looks up the two RecyclerViews of a CategroyBigFragment layout by id and assigns them to its
 * fields; a lookup fails if an id is absent or the view has another type. unbind clears both
 * fields and the target.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class CategroyBigFragment_ViewBinding<T extends CategroyBigFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategroyBigFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvCategoryLeft = Utils.findRequiredViewAsType(source, R.id.rcv_categroy, "field 'rcvCategoryLeft'", RecyclerView.class);
    target.rcvCategoryRight = Utils.findRequiredViewAsType(source, R.id.rcv_categroy_detail, "field 'rcvCategoryRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcvCategoryLeft = null;
    target.rcvCategoryRight = null;

    this.target = null;
  }
}
