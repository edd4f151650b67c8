/*
 * Binds LoginActivity to a layout that holds both a login form and a register form, each under its
 * own ConstraintLayout root. The constructor fills sixteen view fields of the activity and
 * attaches a listener to each of eleven clickable views. Every listener forwards to the same
 * onViewClicked, so that method has to tell the buttons apart by view id. Seven clickable views
 * double as activity fields, and four (the weixin, weibo and qq buttons and the agreement text)
 * are reachable only from this class. unbind may run once, after which the activity's fields are
 * null.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * These fields exist only so unbind can remove the click listeners; each is assigned right after
   * its view is found.
   */
  private View view2131297090;

  private View view2131297435;

  private View view2131296452;

  private View view2131296637;

  private View view2131296627;

  private View view2131296453;

  private View view2131296636;

  private View view2131297476;

  private View view2131297475;

  private View view2131297029;

  private View view2131297427;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every listed id.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A plain lookup like this throws IllegalStateException when the id is absent or the view is
    // not an EditText. Because both forms are bound together, the layout must contain the login
    // and register views at the same time.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, then given a listener. Its description mentions both uses, so a missing-view error
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.registerTextView, "field 'registerTextView' and method 'onViewClicked'");
    target.registerTextView = Utils.castView(view, R.id.registerTextView, "field 'registerTextView'", TextView.class);
    view2131297090 = view;
    // The debouncing listener ignores a tap that comes before the re-enable posted after the
    // previous tap has run, so a double tap on register results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verificationLoginTextView, "field 'verificationLoginTextView' and method 'onViewClicked'");
    target.verificationLoginTextView = Utils.castView(view, R.id.verificationLoginTextView, "field 'verificationLoginTextView'", TextView.class);
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", TextView.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdTextView, "field 'forgetPwdTextView' and method 'onViewClicked'");
    target.forgetPwdTextView = Utils.castView(view, R.id.forgetPwdTextView, "field 'forgetPwdTextView'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both form roots and the register fields below are looked up unconditionally, whichever of
    // them is visible at bind time.
    target.loginRoot = Utils.findRequiredViewAsType(source, R.id.loginRoot, "field 'loginRoot'", ConstraintLayout.class);
    target.registerRoot = Utils.findRequiredViewAsType(source, R.id.registerRoot, "field 'registerRoot'", ConstraintLayout.class);
    target.phoneNumRegister = Utils.findRequiredViewAsType(source, R.id.phoneNumRegister, "field 'phoneNumRegister'", EditText.class);
    target.codeRegister = Utils.findRequiredViewAsType(source, R.id.codeRegister, "field 'codeRegister'", EditText.class);
    target.passwordRegister = Utils.findRequiredViewAsType(source, R.id.passwordRegister, "field 'passwordRegister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClicked'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getCodeRegister, "field 'getCodeRegister' and method 'onViewClicked'");
    target.getCodeRegister = Utils.castView(view, R.id.getCodeRegister, "field 'getCodeRegister'", TextView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", CheckBox.class);
    target.userAgreeLL = Utils.findRequiredViewAsType(source, R.id.userAgreeLL, "field 'userAgreeLL'", LinearLayout.class);
    // From here on the views have no activity field. They are looked up only to receive the shared
    // click handler, and the local variable view is reused each time.
    view = Utils.findRequiredView(source, R.id.weixinButton, "method 'onViewClicked'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiboButton, "method 'onViewClicked'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqButton, "method 'onViewClicked'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreeTextView, "method 'onViewClicked'");
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here because the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the sixteen fields lets the views be collected even if the activity object outlives
    // its layout.
    target.etPhoneNumber = null;
    target.registerTextView = null;
    target.verificationLoginTextView = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.getVerificationCode = null;
    target.forgetPwdTextView = null;
    target.loginRoot = null;
    target.registerRoot = null;
    target.phoneNumRegister = null;
    target.codeRegister = null;
    target.passwordRegister = null;
    target.btn_register = null;
    target.getCodeRegister = null;
    target.agreeCheckBox = null;
    target.userAgreeLL = null;

    // Each listener captures target, so leaving any of the eleven attached would keep the activity
    // reachable through its views.
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;

    this.target = null;
  }
}
