/*
 * Fills the activity's text and list fields from the source view and nulls them in unbind, which
 * may run only once.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bmsgText = Utils.findRequiredViewAsType(source, R.id.bmsgText, "field 'bmsgText'", TextView.class);
    // The list field maps to the id recyclerViewAboutUs. The lookup throws if that view is missing
    // or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewAboutUs, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bmsgText = null;
    target.recyclerView = null;

    this.target = null;
  }
}
