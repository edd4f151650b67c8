/*
 * Connects the task center's bound fields to views found by id in the source view, and routes
 * clicks on the back image to onViewClick. unbind reverses this: it nulls every field, detaches
 * the click listener and clears target, so a second call throws. The constructor needs a source
 * view that already contains every required id.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;

public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the back view.
   */
  private View view2131296361;

  @UiThread
  public TaskCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mLevelTextView = Utils.findRequiredViewAsType(source, R.id.levelTextView, "field 'mLevelTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mUserHeadImage = Utils.findRequiredViewAsType(source, R.id.userHeadImage, "field 'mUserHeadImage'", CircleImageView.class);
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'mTitleContent'", ConstraintLayout.class);
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickNameTextView, "field 'mNickNameTextView'", TextView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClick'");
    view2131296361 = view;
    // The debouncing listener ignores repeat clicks that come before the first one has been
    // handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, this check trips on any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mLevelTextView = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mUserHeadImage = null;
    target.mTitleContent = null;
    target.mNickNameTextView = null;
    target.mCollapsingToolbarLayout = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
