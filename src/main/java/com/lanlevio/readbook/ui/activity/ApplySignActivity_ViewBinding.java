/*
 * Wires ApplySignActivity's annotated fields to views found by id under the given root view, and
 * routes clicks on the bank field and the bank label to onViewClick. unbind clears the fields and
 * detaches both listeners. It can run only once, because it nulls target first and throws if
 * called again.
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

public class ApplySignActivity_ViewBinding<T extends ApplySignActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept here so that unbind can remove their listeners.
   */
  private View bankNameEditTextView;

  private View bankNameView;

  @UiThread
  public ApplySignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or has the wrong type, and the quoted text
    // names the field in the error.
    target.cardNameEditText = Utils.findRequiredViewAsType(source, R.id.cardNameEditText, "field 'cardNameEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bankNameEditText, "field 'bankNameEditText' and method 'onViewClick'");
    target.bankNameEditText = Utils.castView(view, R.id.bankNameEditText, "field 'bankNameEditText'", TextView.class);
    bankNameEditTextView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // opens the bank list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bankBranchNameEditText = Utils.findRequiredViewAsType(source, R.id.bankBranchNameEditText, "field 'bankBranchNameEditText'", EditText.class);
    target.cardNoEditText = Utils.findRequiredViewAsType(source, R.id.cardNoEditText, "field 'cardNoEditText'", EditText.class);
    target.insuranceEditText = Utils.findRequiredViewAsType(source, R.id.insuranceEditText, "field 'insuranceEditText'", EditText.class);
    // yesRadioButton comes from the maleRadioButton id and noRadioButton from femaleRadioButton;
    // the activity's commit reads only yesRadioButton.
    target.yesRadioButton = Utils.findRequiredViewAsType(source, R.id.maleRadioButton, "field 'yesRadioButton'", RadioButton.class);
    target.noRadioButton = Utils.findRequiredViewAsType(source, R.id.femaleRadioButton, "field 'noRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.bankName, "method 'onViewClick'");
    bankNameView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a second unbind hits the check above instead of
    // touching nulled fields.
    this.target = null;

    target.cardNameEditText = null;
    target.bankNameEditText = null;
    target.bankBranchNameEditText = null;
    target.cardNoEditText = null;
    target.insuranceEditText = null;
    target.yesRadioButton = null;
    target.noRadioButton = null;

    bankNameEditTextView.setOnClickListener(null);
    bankNameEditTextView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;

  }
}
