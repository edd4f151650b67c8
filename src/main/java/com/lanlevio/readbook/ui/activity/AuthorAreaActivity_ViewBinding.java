/*
 * Connects AuthorAreaActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id in source, casts it into the target's field, and gives the
 * banner image and the more button debouncing listeners that both call onViewClick. unbind undoes
 * all of this and may run only once, because it throws after the target has been cleared.
 */
package com.lanlevio.readbook.ui.activity;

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

public class AuthorAreaActivity_ViewBinding<T extends AuthorAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the banner image so unbind can detach its listener; the next field does the same for the
   * more button.
   */
  private View view2131296374;

  private View view2131296903;

  @UiThread
  public AuthorAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectedRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gongGaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.gongGaoRecyclerView, "field 'gongGaoRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The banner is looked up once and serves both as a field and as a click source, hence the
    // combined description.
    view = Utils.findRequiredView(source, R.id.bannerImage, "field 'bannerImage' and method 'onViewClick'");
    target.bannerImage = Utils.castView(view, R.id.bannerImage, "field 'bannerImage'", ImageView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClick'");
    view2131296903 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.gongGaoRecyclerView = null;
    target.refreshLayout = null;
    target.bannerImage = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;

    this.target = null;
  }
}
