/*
 * Fills a FragmentCatalog's mRecyclerView field from its inflated view, and nulls it in unbind,
 * which may run only once.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class FragmentCatalog_ViewBinding<T extends FragmentCatalog> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCatalog_ViewBinding(T target, View source) {
    this.target = target;

    // The list is read from id recycler_catalog; a missing or mistyped view throws an exception
    // naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_catalog, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
