/*
 * Binds a NewChapterActivity's view fields to views found under source and wires a debounced click
 * on addAuthorFeel to the activity's onViewClick. The constructor does all the binding. unbind
 * then clears every bound field and the click listener, and it may run only once per binding,
 * because a second call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class NewChapterActivity_ViewBinding<T extends NewChapterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can still detach its listener after target.addAuthorFeel has
   * been set to null.
   */
  private View addAuthorFeelView;

  @UiThread
  public NewChapterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, so a layout missing any of
    // these views fails here, during construction.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.chapterStyleLL = Utils.findRequiredViewAsType(source, R.id.chapterStyleLL, "field 'chapterStyleLL'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.chapterStyleText = Utils.findRequiredViewAsType(source, R.id.chapterStyleText, "field 'chapterStyleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addAuthorFeel, "field 'addAuthorFeel' and method 'onViewClick'");
    target.addAuthorFeel = Utils.castView(view, R.id.addAuthorFeel, "field 'addAuthorFeel'", TextView.class);
    addAuthorFeelView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps reach
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wordNum = Utils.findRequiredViewAsType(source, R.id.wordNum, "field 'wordNum'", TextView.class);
    target.chapterNameEditText = Utils.findRequiredViewAsType(source, R.id.chapterNameEditText, "field 'chapterNameEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check turns a second unbind into an
    // exception instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.chapterStyleLL = null;
    target.rootView = null;
    target.chapterStyleText = null;
    target.addAuthorFeel = null;
    target.wordNum = null;
    target.chapterNameEditText = null;
    target.contentEditText = null;

    // Clearing the listener drops the anonymous callback, which captures target, so the view no
    // longer refers to the activity.
    addAuthorFeelView.setOnClickListener(null);
    addAuthorFeelView = null;

    this.target = null;
  }
}
