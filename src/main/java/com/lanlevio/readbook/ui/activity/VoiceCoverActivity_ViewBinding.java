/*
 * Wires a VoiceCoverActivity to the views of its inflated layout. The constructor looks up each
 * required view in source by id and casts it into the matching target field. Four views (goRead,
 * addShelf, subscribeText2, listenText) also get a debouncing click listener that forwards to
 * target.onViewClick, and each is kept in a private field so unbind can detach its listener later.
 * unbind clears every target field, removes the listeners and drops the target; a second call
 * throws IllegalStateException.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VoiceCoverActivity_ViewBinding<T extends VoiceCoverActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the same view is also cast into target.goRead.
   */
  private View goReadView;

  private View addShelfView;

  private View subscribeText2View;

  private View listenTextView;

  @UiThread
  public VoiceCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // exact instance that was looked up.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the given class.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.bookImageView = Utils.findRequiredViewAsType(source, R.id.bookImageView, "field 'bookImageView'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tagGroup, "field 'tagGroup'", LinearLayout.class);
    target.authorRecyclerView = Utils.findRequiredViewAsType(source, R.id.authorRecyclerView, "field 'authorRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goRead, "field 'goRead' and method 'onViewClick'");
    target.goRead = Utils.castView(view, R.id.goRead, "field 'goRead'", ImageView.class);
    goReadView = view;
    // All four listeners call the same onViewClick, which must tell the views apart by the view
    // passed in; the debouncing base suppresses clicks that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'slidingTabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.addShelf, "field 'addShelf' and method 'onViewClick'");
    target.addShelf = Utils.castView(view, R.id.addShelf, "field 'addShelf'", TextView.class);
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribeText2, "field 'subscribeText2' and method 'onViewClick'");
    target.subscribeText2 = Utils.castView(view, R.id.subscribeText2, "field 'subscribeText2'", RelativeLayout.class);
    subscribeText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.subscribeText2InnerText = Utils.findRequiredViewAsType(source, R.id.subscribeText2InnerText, "field 'subscribeText2InnerText'", TextView.class);
    target.voiceSmallBanner = Utils.findRequiredViewAsType(source, R.id.voiceSmallBanner, "field 'voiceSmallBanner'", ImageView.class);
    // listenText has no target field, only a click handler, so only the local reference is stored.
    view = Utils.findRequiredView(source, R.id.listenText, "method 'onViewClick'");
    listenTextView = view;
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
    // Guards against a second unbind, when the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroundImageView = null;
    target.bookImageView = null;
    target.bookName = null;
    target.tagGroup = null;
    target.authorRecyclerView = null;
    target.goRead = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.addShelf = null;
    target.subscribeText2 = null;
    target.subscribeText2InnerText = null;
    target.voiceSmallBanner = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    goReadView.setOnClickListener(null);
    goReadView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
    subscribeText2View.setOnClickListener(null);
    subscribeText2View = null;
    listenTextView.setOnClickListener(null);
    listenTextView = null;

    // Cleared last so the guard above catches a repeated call.
    this.target = null;
  }
}
