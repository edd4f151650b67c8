/*
 * Binds the player screen's views into a PlayActivity2 and sends taps on nine of them to the
 * activity's single onViewClick handler. The constructor finds each view in source by ID and
 * stores nineteen of them in the activity's fields. It also keeps a private reference to every
 * clickable view so that unbind can detach that view's listener later. The binding is single-use:
 * unbind clears the activity fields, then the listeners, then target, and a second call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;
import com.lanlevio.readbook.view.InnerWebView;

public class PlayActivity2_ViewBinding<T extends PlayActivity2> implements Unbinder {
  /**
   * The activity being bound. It is nulled at the end of unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity also holds the same
   * view in its own playImageView field.
   */
  private View playImageViewView;

  private View detailInfoLLView;

  /**
   * The comment, reward, write-comment, previous, next, pan and menu views have no field in the
   * activity, so these private references are the only way unbind can reach them.
   */
  private View commentImageViewView;

  private View rewardImageViewView;

  private View writeCommentView;

  private View preImageViewView;

  private View nextImageViewView;

  private View panImageViewView;

  private View menuImageViewView;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, with the field or
   * method name from its description in the message, when source has no view with that ID or the
   * view is of another type. A layout missing any of these IDs therefore fails here rather than
   * later with a null field.
   */
  @UiThread
  public PlayActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast to the field type if the
    // activity keeps it, saved privately, and then given a listener.
    View view;
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", InnerWebView.class);
    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.centerImageView, "field 'centerImageView'", CircleImageView.class);
    target.needleImageView = Utils.findRequiredViewAsType(source, R.id.needleImageView, "field 'needleImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchorName, "field 'anchorName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.totalTimeTextView = Utils.findRequiredViewAsType(source, R.id.totalTimeTextView, "field 'totalTimeTextView'", TextView.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    // The layout ID play_seek differs from the field name playSeek; the lookup goes by ID.
    target.playSeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'playSeek'", SeekBar.class);
    // The view is first fetched untyped because it serves both a field and a click listener;
    // castView then checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onViewClick'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    playImageViewView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run. That gate is shared by every debounced listener, so a double tap across
    // any of these views reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClick has to tell its nine sources apart by the view's
        // ID.
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.authorTextView = Utils.findRequiredViewAsType(source, R.id.authorTextView, "field 'authorTextView'", TextView.class);
    target.voiceNameTextView = Utils.findRequiredViewAsType(source, R.id.voiceNameTextView, "field 'voiceNameTextView'", TextView.class);
    target.voiceBookTextView = Utils.findRequiredViewAsType(source, R.id.voiceBookTextView, "field 'voiceBookTextView'", TextView.class);
    target.timeAndCountTextView = Utils.findRequiredViewAsType(source, R.id.timeAndCountTextView, "field 'timeAndCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailInfoLL, "field 'detailInfoLL' and method 'onViewClick'");
    // detailInfoLL must be a LinearLayout in the layout, or castView throws.
    target.detailInfoLL = Utils.castView(view, R.id.detailInfoLL, "field 'detailInfoLL'", LinearLayout.class);
    detailInfoLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view has no field in the activity, so the description names only the method, for the
    // error text.
    view = Utils.findRequiredView(source, R.id.commentImageView, "method 'onViewClick'");
    commentImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardImageView, "method 'onViewClick'");
    rewardImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeComment, "method 'onViewClick'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preImageView, "method 'onViewClick'");
    preImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextImageView, "method 'onViewClick'");
    nextImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panImageView, "method 'onViewClick'");
    panImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuImageView, "method 'onViewClick'");
    menuImageViewView = view;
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
    // A local copy, so that the null check and the field clearing below work on the same
    // reference.
    T target = this.target;
    // A second unbind lands here, because the last step of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's view references lets the view tree be collected even while the
    // activity object is still reachable.
    target.contentTextView = null;
    target.webView = null;
    target.centerImageView = null;
    target.needleImageView = null;
    target.nameTextView = null;
    target.playNum = null;
    target.anchorName = null;
    target.createTime = null;
    target.totalTimeTextView = null;
    target.progressTextView = null;
    target.playSeek = null;
    target.playImageView = null;
    target.recyclerView = null;
    target.commentCount = null;
    target.authorTextView = null;
    target.voiceNameTextView = null;
    target.voiceBookTextView = null;
    target.timeAndCountTextView = null;
    target.detailInfoLL = null;

    // Each listener reaches the activity through target, so the listener is removed before the
    // saved view reference is dropped.
    playImageViewView.setOnClickListener(null);
    playImageViewView = null;
    detailInfoLLView.setOnClickListener(null);
    detailInfoLLView = null;
    commentImageViewView.setOnClickListener(null);
    commentImageViewView = null;
    rewardImageViewView.setOnClickListener(null);
    rewardImageViewView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    preImageViewView.setOnClickListener(null);
    preImageViewView = null;
    nextImageViewView.setOnClickListener(null);
    nextImageViewView = null;
    panImageViewView.setOnClickListener(null);
    panImageViewView = null;
    menuImageViewView.setOnClickListener(null);
    menuImageViewView = null;

    // Cleared last, so the check above fires on any later call.
    this.target = null;
  }
}
