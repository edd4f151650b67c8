/*
 * Binds the original player screen's views into a PlayActivity and routes taps on seven views to
 * its onViewClick handler. The constructor stores twelve views in the activity's fields and keeps
 * a private reference to each clickable view. unbind then nulls the activity fields, removes every
 * listener and finally clears target, which makes a second unbind throw.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;

public class PlayActivity_ViewBinding<T extends PlayActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, which is what the guard at the top
   * of unbind checks.
   */
  protected T target;

  private View playImageViewView;

  /**
   * The clickable views other than playImageView have no field in the activity; unbind can reach
   * them only through these references.
   */
  private View commentImageViewView;

  private View writeCommentView;

  private View nextImageViewView;

  private View preImageViewView;

  private View rewardImageViewView;

  private View menuImageViewView;

  /**
   * Main thread only. A missing ID or a view of the wrong type makes the lookup throw
   * IllegalStateException naming the field, so a broken layout fails at bind time.
   */
  @UiThread
  public PlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchorName, "field 'anchorName'", TextView.class);
    target.centerImageView = Utils.findRequiredViewAsType(source, R.id.centerImageView, "field 'centerImageView'", CircleImageView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.needleImageView = Utils.findRequiredViewAsType(source, R.id.needleImageView, "field 'needleImageView'", ImageView.class);
    // Fetched untyped because this one view is both stored in the activity and given a listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onViewClick'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    playImageViewView = view;
    // The debouncing listener drops a tap that comes before its posted re-enable runs, and the
    // gate is shared across all debounced views, so one fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; onViewClick tells the seven sources apart
        // by its ID.
        target.onViewClick(p0);
      }
    });
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    // Found by the layout ID play_seek, not by the field name.
    target.playSeek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'playSeek'", SeekBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalTimeTextView = Utils.findRequiredViewAsType(source, R.id.totalTimeTextView, "field 'totalTimeTextView'", TextView.class);
    // Listener only: the activity has no field for this view, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.commentImageView, "method 'onViewClick'");
    commentImageViewView = view;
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
    view = Utils.findRequiredView(source, R.id.nextImageView, "method 'onViewClick'");
    nextImageViewView = view;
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
    view = Utils.findRequiredView(source, R.id.rewardImageView, "method 'onViewClick'");
    rewardImageViewView = view;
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
    // A local copy, so the null check and the clearing that follows use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With these fields nulled, the activity no longer keeps the view tree alive.
    target.anchorName = null;
    target.centerImageView = null;
    target.commentCount = null;
    target.createTime = null;
    target.nameTextView = null;
    target.needleImageView = null;
    target.playImageView = null;
    target.playNum = null;
    target.playSeek = null;
    target.progressTextView = null;
    target.recyclerView = null;
    target.totalTimeTextView = null;

    // The listeners reach the activity through target, so each is removed before its saved view
    // reference is dropped.
    playImageViewView.setOnClickListener(null);
    playImageViewView = null;
    commentImageViewView.setOnClickListener(null);
    commentImageViewView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    nextImageViewView.setOnClickListener(null);
    nextImageViewView = null;
    preImageViewView.setOnClickListener(null);
    preImageViewView = null;
    rewardImageViewView.setOnClickListener(null);
    rewardImageViewView = null;
    menuImageViewView.setOnClickListener(null);
    menuImageViewView = null;

    // Set last, so any later unbind hits the IllegalStateException above.
    this.target = null;
  }
}
