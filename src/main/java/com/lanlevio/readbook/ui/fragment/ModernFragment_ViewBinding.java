/*
 * Connects a ModernFragment's layout to its ten view fields. It wires the single clickable view,
 * the promotional image, to the fragment's onViewClick through a listener that ignores rapid
 * repeat taps. unbind() nulls the fields, detaches the listener and clears the target, so calling
 * it a second time throws.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.widgets.MySwipeRefreshLayout;
import com.youth.banner.Banner;

public class ModernFragment_ViewBinding<T extends ModernFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable promotional image so that unbind() can remove its listener.
   */
  private View view2131296799;

  @UiThread
  public ModernFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rcvModernSmallKinds = Utils.findRequiredViewAsType(source, R.id.rcv_modern_small_kinds, "field 'rcvModernSmallKinds'", RecyclerView.class);
    target.rlSmallKinds = Utils.findRequiredViewAsType(source, R.id.rl_small_kinds, "field 'rlSmallKinds'", RelativeLayout.class);
    target.rcvModernDashen = Utils.findRequiredViewAsType(source, R.id.rcv_modern_dashen, "field 'rcvModernDashen'", RecyclerView.class);
    target.rlModernDashen = Utils.findRequiredViewAsType(source, R.id.rl_modern_dashen, "field 'rlModernDashen'", RelativeLayout.class);
    // One lookup serves both the ivMoviesBanner field and the click wiring.
    view = Utils.findRequiredView(source, R.id.iv_movies_banner, "field 'ivMoviesBanner' and method 'onViewClick'");
    target.ivMoviesBanner = Utils.castView(view, R.id.iv_movies_banner, "field 'ivMoviesBanner'", ImageView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rcvModernPotential = Utils.findRequiredViewAsType(source, R.id.rcv_modern_potential, "field 'rcvModernPotential'", RecyclerView.class);
    target.rcvModernIntegralWorks = Utils.findRequiredViewAsType(source, R.id.rcv_modern_integral_works, "field 'rcvModernIntegralWorks'", RecyclerView.class);
    target.rlModernPotential = Utils.findRequiredViewAsType(source, R.id.rl_modern_potential, "field 'rlModernPotential'", RelativeLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target marks an earlier unbind(), so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.rcvModernSmallKinds = null;
    target.rlSmallKinds = null;
    target.rcvModernDashen = null;
    target.rlModernDashen = null;
    target.ivMoviesBanner = null;
    target.rcvModernPotential = null;
    target.rcvModernIntegralWorks = null;
    target.rlModernPotential = null;
    target.srl = null;

    // Detaching the listener drops its captured reference to the fragment.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;

    this.target = null;
  }
}
