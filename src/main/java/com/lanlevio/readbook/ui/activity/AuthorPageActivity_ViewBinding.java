/*
 * Binds AuthorPageActivity's annotated view fields to views found under a source view, and routes
 * clicks on the intro text to the activity's onViewClick. The constructor looks up each id with
 * ButterKnife's required-view helpers, which throw when a view is absent or of the wrong type.
 * unbind reverses everything: it nulls the fields, detaches the click listener and drops the
 * target, so it can run only once.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorPageActivity_ViewBinding<T extends AuthorPageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the click listener after the target's own field has been
   * nulled.
   */
  private View authorIntroView;

  @UiThread
  public AuthorPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.authorHeadImage = Utils.findRequiredViewAsType(source, R.id.authorHeadImage, "field 'authorHeadImage'", CircleImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    View view;
    // Looked up once and used both as the field value and as the click source; the description
    // string appears in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.authorIntro, "field 'authorIntro' and method 'onViewClick'");
    target.authorIntro = Utils.castView(view, R.id.authorIntro, "field 'authorIntro'", TextView.class);
    authorIntroView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bookCount = Utils.findRequiredViewAsType(source, R.id.bookCount, "field 'bookCount'", TextView.class);
    target.bookCountText = Utils.findRequiredViewAsType(source, R.id.bookCountText, "field 'bookCountText'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
    target.totalCountText = Utils.findRequiredViewAsType(source, R.id.totalCountText, "field 'totalCountText'", TextView.class);
    target.createDay = Utils.findRequiredViewAsType(source, R.id.createDay, "field 'createDay'", TextView.class);
    target.createDayText = Utils.findRequiredViewAsType(source, R.id.createDayText, "field 'createDayText'", TextView.class);
    target.totalBook = Utils.findRequiredViewAsType(source, R.id.totalBook, "field 'totalBook'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.authorRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authorHeadImage = null;
    target.authorName = null;
    target.authorIntro = null;
    target.bookCount = null;
    target.bookCountText = null;
    target.totalCount = null;
    target.totalCountText = null;
    target.createDay = null;
    target.createDayText = null;
    target.totalBook = null;
    target.open = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clearing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    authorIntroView.setOnClickListener(null);
    authorIntroView = null;

    this.target = null;
  }
}
