/*
 * Connects AuthorBaseInfoActivity's annotated fields and its onViewClick handler to views found
 * under a source view. The constructor looks up each required view, casts it to the declared field
 * type and assigns it to the target. Three of those views also get click listeners that forward to
 * onViewClick. unbind reverses this by nulling the fields and detaching the listeners, and it may
 * run only once.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class AuthorBaseInfoActivity_ViewBinding<T extends AuthorBaseInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null so a second call can be detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the bank name view.
   */
  private View view2131296370;

  /**
   * Kept only so unbind can remove the click listener from the intro text view.
   */
  private View view2131296345;

  /**
   * Kept only so unbind can remove the click listener from the intro label.
   */
  private View view2131296344;

  @UiThread
  public AuthorBaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.penEditText = Utils.findRequiredViewAsType(source, R.id.penEditText, "field 'penEditText'", EditText.class);
    target.realEditText = Utils.findRequiredViewAsType(source, R.id.realEditText, "field 'realEditText'", EditText.class);
    target.idCardNoEditText = Utils.findRequiredViewAsType(source, R.id.idCardNoEditText, "field 'idCardNoEditText'", EditText.class);
    target.qqEditText = Utils.findRequiredViewAsType(source, R.id.qqEditText, "field 'qqEditText'", EditText.class);
    target.wechatEditText = Utils.findRequiredViewAsType(source, R.id.wechatEditText, "field 'wechatEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.zipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipCodeEditText, "field 'zipCodeEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.cardNameEditText = Utils.findRequiredViewAsType(source, R.id.cardNameEditText, "field 'cardNameEditText'", EditText.class);
    // Fetched as a plain View first, so the same reference can get the listener after it is cast
    // and stored.
    view = Utils.findRequiredView(source, R.id.bankNameEditText, "field 'bankNameEditText' and method 'onViewClick'");
    target.bankNameEditText = Utils.castView(view, R.id.bankNameEditText, "field 'bankNameEditText'", TextView.class);
    view2131296370 = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so quick
    // repeated taps do not open several dialogs or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.bankBranchNameEditText = Utils.findRequiredViewAsType(source, R.id.bankBranchNameEditText, "field 'bankBranchNameEditText'", EditText.class);
    target.cardNoEditText = Utils.findRequiredViewAsType(source, R.id.cardNoEditText, "field 'cardNoEditText'", EditText.class);
    target.insuranceEditText = Utils.findRequiredViewAsType(source, R.id.insuranceEditText, "field 'insuranceEditText'", EditText.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.maleRadioButton, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.femaleRadioButton, "field 'femaleRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.authorIntroTextView, "field 'authorIntroTextView' and method 'onViewClick'");
    target.authorIntroTextView = Utils.castView(view, R.id.authorIntroTextView, "field 'authorIntroTextView'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This view has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.authorIntro, "method 'onViewClick'");
    view2131296344 = view;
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
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; activity code that reads them
    // afterwards sees null.
    target.penEditText = null;
    target.realEditText = null;
    target.idCardNoEditText = null;
    target.qqEditText = null;
    target.wechatEditText = null;
    target.mobileEditText = null;
    target.zipCodeEditText = null;
    target.addressEditText = null;
    target.cardNameEditText = null;
    target.bankNameEditText = null;
    target.bankBranchNameEditText = null;
    target.cardNoEditText = null;
    target.insuranceEditText = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.authorIntroTextView = null;

    // Listeners are detached so the views no longer call back into the activity.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
