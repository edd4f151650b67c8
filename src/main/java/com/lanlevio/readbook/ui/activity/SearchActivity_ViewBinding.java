/*
 * Binds SearchActivity's views to its annotated fields by looking them up by id in the given root
 * view. The back, search and clear views also get click listeners that forward to the activity's
 * onViewClicked. Those three views are kept in fields so that unbind can detach their listeners
 * after nulling every bound field. Calling unbind a second time throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Click-bound views are kept so unbind can remove their listeners.
   */
  private View tvBackView;

  private View tvSearchView;

  private View tvClearView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks the found view's type against ImageView before assigning it.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one just handled, then
    // passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcySearch = Utils.findRequiredViewAsType(source, R.id.rcy_search, "field 'rcySearch'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.intoShowLL = Utils.findRequiredViewAsType(source, R.id.intoShowLL, "field 'intoShowLL'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'searchResult'", RelativeLayout.class);
    target.noSearchDataImage = Utils.findRequiredViewAsType(source, R.id.noSearchDataImage, "field 'noSearchDataImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.rcySearch = null;
    target.searchRecyclerView = null;
    target.tvClear = null;
    target.intoShowLL = null;
    target.searchResult = null;
    target.noSearchDataImage = null;

    // Removing the listeners stops these views from holding references back to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;

    // Clearing the target last marks the bindings as released.
    this.target = null;
  }
}
