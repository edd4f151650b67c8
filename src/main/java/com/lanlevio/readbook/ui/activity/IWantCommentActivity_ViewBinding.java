/*
 * Connects IWantCommentActivity to its layout through ButterKnife. The constructor looks up six
 * views in the given root, stores them in the activity's fields and routes clicks on commentText
 * and bookComment to onViewClick. unbind later reverses all of it. The two click targets are also
 * kept in private fields so unbind can detach their listeners.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class IWantCommentActivity_ViewBinding<T extends IWantCommentActivity> implements Unbinder {
  protected T target;

  private View view2131296524;

  private View view2131296398;

  @UiThread
  public IWantCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type, so a layout that drops one of these ids fails here at bind time. The quoted
    // text only names the field in that message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    target.commentTextNum = Utils.findRequiredViewAsType(source, R.id.commentTextNum, "field 'commentTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentText, "field 'commentText' and method 'onViewClick'");
    target.commentText = Utils.castView(view, R.id.commentText, "field 'commentText'", TextView.class);
    view2131296524 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click has run, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookComment, "field 'bookComment' and method 'onViewClick'");
    target.bookComment = Utils.castView(view, R.id.bookComment, "field 'bookComment'", TextView.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.commentBookCommentLL = Utils.findRequiredViewAsType(source, R.id.commentBookCommentLL, "field 'commentBookCommentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of doing nothing, since target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.inputComment = null;
    target.commentTextNum = null;
    target.commentText = null;
    target.bookComment = null;
    target.commentBookCommentLL = null;

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable through its views.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;

    this.target = null;
  }
}
