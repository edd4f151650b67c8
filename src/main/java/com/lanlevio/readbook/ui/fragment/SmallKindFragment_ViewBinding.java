/*
 * Looks up seven views of a SmallKindFragment in its inflated layout, stores them in the
 * fragment's fields, and clears them again on unbind. The constructor must run with the fragment's
 * root view before the fragment touches any of these fields. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or the view has another type,
 * and puts the quoted field name in that error. unbind nulls every field and then drops the
 * target, so calling it a second time throws.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallKindFragment_ViewBinding<T extends SmallKindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SmallKindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The list field is bound from rcv_small_kinds2, an id that does not match the field's name,
    // so a layout change must keep that id.
    target.rcvSmallKindsBot = Utils.findRequiredViewAsType(source, R.id.rcv_small_kinds2, "field 'rcvSmallKindsBot'", RecyclerView.class);
    target.suspensionView = Utils.findRequiredViewAsType(source, R.id.suspensionView, "field 'suspensionView'", LinearLayout.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.finishTextView = Utils.findRequiredViewAsType(source, R.id.finishTextView, "field 'finishTextView'", TextView.class);
    target.freeTextView = Utils.findRequiredViewAsType(source, R.id.freeTextView, "field 'freeTextView'", TextView.class);
    target.sorTextView = Utils.findRequiredViewAsType(source, R.id.sorTextView, "field 'sorTextView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; failing loudly stops a second unbind from
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvSmallKindsBot = null;
    target.suspensionView = null;
    target.typeTextView = null;
    target.finishTextView = null;
    target.freeTextView = null;
    target.sorTextView = null;
    target.refreshLayout = null;

    // Dropping the target both frees the fragment and gives the check above something to detect.
    this.target = null;
  }
}
