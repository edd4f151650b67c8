/*
 * Binds a CommentReplyActivity's layout views to its fields and routes taps on the send and
 * reply-prompt views to the activity's single onViewClick. The constructor looks up every view
 * with ButterKnife's required-view helpers and attaches the click listeners. unbind clears the
 * fields and detaches those listeners, and it can run only once. The activity's switch on the view
 * id decides what each tap does, so both listeners call the same method.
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

public class CommentReplyActivity_ViewBinding<T extends CommentReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can remove the send view's listener.
   */
  private View sendClickView;

  /**
   * Stored so unbind can remove the reply prompt's listener.
   */
  private View replyCommentTextViewClickView;

  @UiThread
  public CommentReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.replyCommentRootView = Utils.findRequiredViewAsType(source, R.id.replyCommentRootView, "field 'replyCommentRootView'", LinearLayout.class);
    target.commentLength = Utils.findRequiredViewAsType(source, R.id.commentLength, "field 'commentLength'", TextView.class);
    View view;
    // A shared local serves two lookups in turn; each view is cast for its field and given its own
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    // The debouncing listener drops repeat taps in quick succession before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replyCommentTextView, "field 'replyCommentTextView' and method 'onViewClick'");
    target.replyCommentTextView = Utils.castView(view, R.id.replyCommentTextView, "field 'replyCommentTextView'", TextView.class);
    replyCommentTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.replyCommentRootView = null;
    target.commentLength = null;
    target.send = null;
    target.replyCommentTextView = null;
    target.inputComment = null;

    // Both listeners are detached so the views stop calling into the activity once it is unbound.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    replyCommentTextViewClickView.setOnClickListener(null);
    replyCommentTextViewClickView = null;

    this.target = null;
  }
}
