/*
 * Binds a CommentActivity's layout views to its fields and routes taps on the send view to the
 * activity's onViewClick. The constructor does all the lookups and wiring at once, and unbind
 * undoes them, so the pair must be called in that order, once each. Each lookup uses ButterKnife's
 * required-view helpers, which fail fast if an id is missing or has the wrong type.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it attached to the send view.
   */
  private View sendClickView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    View view;
    // One lookup serves both the send field and the click handler, so the field and the listener
    // sit on the same view.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    // ButterKnife's debouncing listener drops repeat taps that come in quick succession, so a
    // double tap sends only one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.commentLength = Utils.findRequiredViewAsType(source, R.id.commentLength, "field 'commentLength'", TextView.class);
    target.replyCommentRootView = Utils.findRequiredViewAsType(source, R.id.replyCommentRootView, "field 'replyCommentRootView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.inputComment = null;
    target.send = null;
    target.commentLength = null;
    target.replyCommentRootView = null;
    target.recyclerView = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    sendClickView.setOnClickListener(null);
    sendClickView = null;

    this.target = null;
  }
}
