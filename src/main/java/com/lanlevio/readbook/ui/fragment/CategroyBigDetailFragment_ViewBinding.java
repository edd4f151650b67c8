/*
 * Binds three views from a CategroyBigDetailFragment layout into the fragment's fields and routes
 * clicks on the scroll image to the fragment's onViewClicked. unbind undoes all of this. The
 * constructor runs on the UI thread with the inflated root as source. unbind may be called only
 * once, because a second call finds target null and throws.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategroyBigDetailFragment_ViewBinding<T extends CategroyBigDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own ivScroll field has
   * been nulled.
   */
  private View ivScrollView;

  @UiThread
  public CategroyBigDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rcvCategroyClickDetail = Utils.findRequiredViewAsType(source, R.id.rcv_categroy_click_detail, "field 'rcvCategroyClickDetail'", RecyclerView.class);
    View view;
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given the click listener; a missing id fails here.
    view = Utils.findRequiredView(source, R.id.iv_scroll, "field 'ivScroll' and method 'onViewClicked'");
    target.ivScroll = Utils.castView(view, R.id.iv_scroll, "field 'ivScroll'", ImageView.class);
    ivScrollView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding one to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcvCategroyClickDetail = null;
    target.ivScroll = null;
    target.refreshLayout = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the fragment.
    ivScrollView.setOnClickListener(null);
    ivScrollView = null;

    this.target = null;
  }
}
