/*
 * Connects AnchorPageActivity's bound view fields and its giveLove click handler to views found
 * under a source view, and clears them again on unbind.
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
import com.lanlevio.readbook.view.CircleImageView;

public class AnchorPageActivity_ViewBinding<T extends AnchorPageActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Keeps the giveLove view so that unbind can remove the click listener set on it.
   */
  private View view2131296696;

  @UiThread
  public AnchorPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The string names the
    // field in that error.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", CircleImageView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchorName, "field 'anchorName'", TextView.class);
    target.anchorDesc = Utils.findRequiredViewAsType(source, R.id.anchorDesc, "field 'anchorDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loveNum = Utils.findRequiredViewAsType(source, R.id.loveNum, "field 'loveNum'", TextView.class);
    target.tagLL = Utils.findRequiredViewAsType(source, R.id.tagLL, "field 'tagLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.giveLove, "method 'onViewClick'");
    view2131296696 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImageView = null;
    target.anchorName = null;
    target.anchorDesc = null;
    target.recyclerView = null;
    target.loveNum = null;
    target.tagLL = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;

    this.target = null;
  }
}
