/*
 * Connects RankingFragment's annotated fields to views in the inflated layout. The constructor
 * looks up each required view by id and type, and unbind clears those fields again.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingFragment_ViewBinding<T extends RankingFragment> implements Unbinder {
  protected T target;
  
  @UiThread
  public RankingFragment_ViewBinding(T target, View source) {
    this.target = target;
    
    target.rcvRankingName = Utils.findRequiredViewAsType(source, R.id.rcv_ranking_name, "field 'rcvRankingName'", RecyclerView.class);
    target.rcvRankings = Utils.findRequiredViewAsType(source, R.id.rcv_rankings, "field 'rcvRankings'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.rcvRankingName = null;
    target.rcvRankings = null;
    target.refreshLayout = null;
    
    // Dropping the target reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
