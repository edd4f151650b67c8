/*
 * Assigns AllClassActivity's two RecyclerView fields from the views with matching ids in the
 * source view; unbind sets them back to null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class AllClassActivity_ViewBinding<T extends AllClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a RecyclerView.
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagRecyclerView = null;
    target.classRecyclerView = null;

    this.target = null;
  }
}
