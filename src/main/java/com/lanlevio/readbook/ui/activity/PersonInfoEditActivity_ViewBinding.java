/*
 * Connects PersonInfoEditActivity to its layout. The constructor stores six views in the
 * activity's fields and sends clicks on five row views to the activity's onViewClick. The row
 * views are kept in this object's own fields so that unbind can remove their listeners before
 * clearing everything. unbind may run once; a second call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;

public class PersonInfoEditActivity_ViewBinding<T extends PersonInfoEditActivity> implements Unbinder {
  protected T target;

  /**
   * This and the four fields below keep the clickable rows only so that unbind can detach their
   * listeners.
   */
  private View viewHeadImageLL;

  private View viewSexLL;

  private View viewBirthdayLL;

  private View viewEducationLL;

  private View viewPersonIntroLL;

  @UiThread
  public PersonInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // headImageView must be the app's CircleImageView, which the activity passes to ImageLoader.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", CircleImageView.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nickNameText, "field 'nickNameText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    target.educationText = Utils.findRequiredViewAsType(source, R.id.educationText, "field 'educationText'", TextView.class);
    target.personIntroText = Utils.findRequiredViewAsType(source, R.id.personIntroText, "field 'personIntroText'", TextView.class);
    // The five rows are click targets only. onViewClick tells them apart by view id, and it
    // ignores clicks until the profile has loaded.
    view = Utils.findRequiredView(source, R.id.headImageLL, "method 'onViewClick'");
    viewHeadImageLL = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLL, "method 'onViewClick'");
    viewSexLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLL, "method 'onViewClick'");
    viewBirthdayLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.educationLL, "method 'onViewClick'");
    viewEducationLL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personIntroLL, "method 'onViewClick'");
    viewPersonIntroLL = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImageView = null;
    target.nickNameText = null;
    target.sexText = null;
    target.birthdayText = null;
    target.educationText = null;
    target.personIntroText = null;

    // Removing each listener releases the anonymous listener holding the activity. The view field
    // is then nulled as well.
    viewHeadImageLL.setOnClickListener(null);
    viewHeadImageLL = null;
    viewSexLL.setOnClickListener(null);
    viewSexLL = null;
    viewBirthdayLL.setOnClickListener(null);
    viewBirthdayLL = null;
    viewEducationLL.setOnClickListener(null);
    viewEducationLL = null;
    viewPersonIntroLL.setOnClickListener(null);
    viewPersonIntroLL = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
