/*
 * Connects a MineFragment's layout to the fragment: the constructor finds each view by id, stores
 * eleven of them in the fragment's fields, and routes taps on seventeen views to the fragment's
 * single onViewClick method. Six views are both a field and a click target. The other eleven click
 * targets are held only in this object's own fields. unbind() reverses the work: it nulls the
 * fragment's fields, detaches every listener and clears the target. After that, the object cannot
 * be used again.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. It stays set from construction until unbind(), and unbind() uses its
   * null value to detect that it was already called.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so unbind() can remove its listener; the number in the
   * name is that view's resource id (movieCustomView is named after its id instead).
   */
  private View view2131296353;

  private View movieCustomView;

  private View view2131296909;

  private View view2131297430;

  private View view2131297450;

  private View view2131297452;

  private View view2131297270;

  private View view2131296693;

  private View view2131296911;

  private View view2131296341;

  private View view2131296277;

  private View view2131296707;

  private View view2131296529;

  private View view2131297205;

  private View view2131297183;

  private View view2131296899;

  private View view2131296857;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused temporary for views that need both a cast and a listener, so each id is looked up
    // only once.
    View view;
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    target.privilegeTextView = Utils.findRequiredViewAsType(source, R.id.privilegeTextView, "field 'privilegeTextView'", TextView.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.userNickName, "field 'userNickName'", TextView.class);
    target.voiceVipState = Utils.findRequiredViewAsType(source, R.id.voiceVipState, "field 'voiceVipState'", ImageView.class);
    target.matijinTextView = Utils.findRequiredViewAsType(source, R.id.matijinTextView, "field 'matijinTextView'", TextView.class);
    target.totalYinPiao = Utils.findRequiredViewAsType(source, R.id.totalYinPiao, "field 'totalYinPiao'", TextView.class);
    target.openTextView = Utils.findRequiredViewAsType(source, R.id.openTextView, "field 'openTextView'", TextView.class);
    // authorWork is both a field and a click target: one findRequiredView call, then castView to
    // TextView. The description string only feeds the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.authorWork, "field 'authorWork' and method 'onViewClick'");
    target.authorWork = Utils.castView(view, R.id.authorWork, "field 'authorWork'", TextView.class);
    view2131296353 = view;
    // Every listener in this constructor calls the same target.onViewClick. The fragment must tell
    // the sources apart by the id of the clicked view. The listener captures the final target, so
    // it keeps the fragment reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field name movieDingZhi does not match the id movieCustom. The binding goes by this
    // explicit id, not by the field name, so renaming either side means editing this line.
    view = Utils.findRequiredView(source, R.id.movieCustom, "field 'movieDingZhi' and method 'onViewClick'");
    target.movieDingZhi = Utils.castView(view, R.id.movieCustom, "field 'movieDingZhi'", TextView.class);
    movieCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.myBalanceRight = Utils.findRequiredViewAsType(source, R.id.myBalanceRight, "field 'myBalanceRight'", TextView.class);
    target.taskCenterRight = Utils.findRequiredViewAsType(source, R.id.taskCenterRight, "field 'taskCenterRight'", TextView.class);
    // Click-only view: no fragment field receives it. The reference kept here is the only way
    // unbind() can reach it to detach the listener.
    view = Utils.findRequiredView(source, R.id.myBalanceLL, "method 'onViewClick'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoCL, "method 'onViewClick'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipLL, "method 'onViewClick'");
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipTextView, "method 'onViewClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskCenterTextView, "method 'onViewClick'");
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giftExchangeTextView, "method 'onViewClick'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myComment, "method 'onViewClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorGood, "method 'onViewClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutWe, "method 'onViewClick'");
    view2131296277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactWe, "method 'onViewClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInLL, "method 'onViewClick'");
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClick'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyLL, "method 'onViewClick'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maTiJinLL, "method 'onViewClick'");
    view2131296857 = view;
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
    // A second unbind() call fails here, because the last step of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view tree be released. Fragment code must
    // not use these fields after unbind() until a new binding runs.
    target.userImage = null;
    target.privilegeTextView = null;
    target.userNickName = null;
    target.voiceVipState = null;
    target.matijinTextView = null;
    target.totalYinPiao = null;
    target.openTextView = null;
    target.authorWork = null;
    target.movieDingZhi = null;
    target.myBalanceRight = null;
    target.taskCenterRight = null;

    // Each anonymous listener holds the fragment, so clearing it cuts the link from the view back
    // to the fragment. Each saved view is then dropped as well.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    movieCustomView.setOnClickListener(null);
    movieCustomView = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296277.setOnClickListener(null);
    view2131296277 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;

    // Done last, so that the null check above only trips once every field and listener has been
    // cleared.
    this.target = null;
  }
}
