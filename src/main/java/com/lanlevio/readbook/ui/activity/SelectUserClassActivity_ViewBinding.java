/*
 * Wires SelectUserClassActivity's annotated fields and click handler to views found in the source
 * view tree, and undoes that wiring on unbind. Required-view lookups throw when an id is absent,
 * and the finish and skip buttons both forward to onViewClick through debouncing listeners. The
 * clicked views are kept so unbind can detach their listeners. unbind clears the target references
 * and may run only once.
 */
package com.lanlevio.readbook.ui.activity;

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

public class SelectUserClassActivity_ViewBinding<T extends SelectUserClassActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view2131296945;

  private View view2131297296;

  @UiThread
  public SelectUserClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.classSelectRoot = Utils.findRequiredViewAsType(source, R.id.classSelectRoot, "field 'classSelectRoot'", LinearLayout.class);
    // nowInto is both a field and a click target, so the single lookup serves both.
    view = Utils.findRequiredView(source, R.id.nowInto, "field 'nowInto' and method 'onViewClick'");
    target.nowInto = Utils.castView(view, R.id.nowInto, "field 'nowInto'", TextView.class);
    view2131296945 = view;
    // Debouncing listener suppresses rapid repeat taps before forwarding the view to onViewClick,
    // where the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaoguo, "method 'onViewClick'");
    view2131297296 = view;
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
    // A second call throws because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.classSelectRoot = null;
    target.nowInto = null;

    // Removing the listeners keeps the views from holding the activity after unbind.
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;

    this.target = null;
  }
}
