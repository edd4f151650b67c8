/*
 * Binds the activity's four @BindView fields to views found by id in the given source view,
 * requiring each one to be present with the expected type. unbind sets those fields and the stored
 * target to null, and a second call throws IllegalStateException. RewardRecordActivity keeps the
 * returned Unbinder and calls unbind in onDestroy.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RewardRecordActivity_ViewBinding<T extends RewardRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RewardRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleChapter = Utils.findRequiredViewAsType(source, R.id.titleChapter, "field 'titleChapter'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_catalog, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleChapter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noData = null;

    this.target = null;
  }
}
