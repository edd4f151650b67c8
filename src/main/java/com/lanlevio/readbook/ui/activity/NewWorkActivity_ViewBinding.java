/*
 * Connects NewWorkActivity to its layout: the constructor looks up 17 views by id and stores them
 * in the activity's fields, and it attaches click listeners to twelve views. Each of those
 * listeners forwards the clicked view to the activity's onViewClick. The twelve clickable views
 * are also kept in this object's own fields, so that unbind can detach their listeners and then
 * clear everything. The constructor must run first, and unbind may run only once, because a second
 * call throws.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class NewWorkActivity_ViewBinding<T extends NewWorkActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the eleven View fields below hold the click targets only so that unbind can remove
   * their listeners. The activity never reads them.
   */
  private View plotMainView;

  private View renWuView;

  private View responsiblEditorLLView;

  private View workClassLLView;

  private View maleRoleLLView;

  private View femaleRoleLLView;

  private View maleRolePeopleSetLLView;

  private View femaleRolePeopleSetLLView;

  private View storyElementLLView;

  private View timesLLView;

  private View bookIntroLLView;

  private View bookIntroShotrLLView;

  @UiThread
  public NewWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The work name, the two role names and the planned count are bound as EditText because the
    // user types into them. The other fields are bound as TextView, which only shows values.
    target.workNameEditText = Utils.findRequiredViewAsType(source, R.id.workNameEditText, "field 'workNameEditText'", EditText.class);
    target.authorNameEditText = Utils.findRequiredViewAsType(source, R.id.authorNameEditText, "field 'authorNameEditText'", TextView.class);
    target.responsiblEditor = Utils.findRequiredViewAsType(source, R.id.responsiblEditor, "field 'responsiblEditor'", TextView.class);
    target.workClass = Utils.findRequiredViewAsType(source, R.id.workClass, "field 'workClass'", TextView.class);
    target.maleRole = Utils.findRequiredViewAsType(source, R.id.maleRole, "field 'maleRole'", TextView.class);
    target.femaleRole = Utils.findRequiredViewAsType(source, R.id.femaleRole, "field 'femaleRole'", TextView.class);
    target.maleRolePeopleSet = Utils.findRequiredViewAsType(source, R.id.maleRolePeopleSet, "field 'maleRolePeopleSet'", TextView.class);
    target.femaleRolePeople = Utils.findRequiredViewAsType(source, R.id.femaleRolePeople, "field 'femaleRolePeople'", TextView.class);
    target.storyElement = Utils.findRequiredViewAsType(source, R.id.storyElement, "field 'storyElement'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.maleRoleName = Utils.findRequiredViewAsType(source, R.id.maleRoleName, "field 'maleRoleName'", EditText.class);
    target.femaleRoleName = Utils.findRequiredViewAsType(source, R.id.femaleRoleName, "field 'femaleRoleName'", EditText.class);
    target.planInputNumEditText = Utils.findRequiredViewAsType(source, R.id.planInputNumEditText, "field 'planInputNumEditText'", EditText.class);
    target.bookIntro = Utils.findRequiredViewAsType(source, R.id.bookIntro, "field 'bookIntro'", TextView.class);
    target.bookIntroShotr = Utils.findRequiredViewAsType(source, R.id.bookIntroShotr, "field 'bookIntroShotr'", TextView.class);
    // plotMain is both a field and a click target. It is looked up once and the same view is
    // reused for both roles. The description names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.plotMain, "field 'plotMain' and method 'onViewClick'");
    // castView checks the found view against TextView before assigning it. A view of another class
    // throws here instead of failing later in the activity.
    target.plotMain = Utils.castView(view, R.id.plotMain, "field 'plotMain'", TextView.class);
    plotMainView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // renWu is wired exactly like plotMain, as a field and a click target at the same time.
    view = Utils.findRequiredView(source, R.id.renWu, "field 'renWu' and method 'onViewClick'");
    target.renWu = Utils.castView(view, R.id.renWu, "field 'renWu'", TextView.class);
    renWuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the *LL views are click targets only. They get no field on the activity, and
    // onViewClick tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.responsiblEditorLL, "method 'onViewClick'");
    responsiblEditorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workClassLL, "method 'onViewClick'");
    workClassLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maleRoleLL, "method 'onViewClick'");
    maleRoleLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleRoleLL, "method 'onViewClick'");
    femaleRoleLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maleRolePeopleSetLL, "method 'onViewClick'");
    maleRolePeopleSetLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleRolePeopleSetLL, "method 'onViewClick'");
    femaleRolePeopleSetLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.storyElementLL, "method 'onViewClick'");
    storyElementLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timesLL, "method 'onViewClick'");
    timesLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookIntroLL, "method 'onViewClick'");
    bookIntroLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookIntroShotrLL, "method 'onViewClick'");
    bookIntroShotrLLView = view;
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
    // A second unbind, or one after a failed bind, stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workNameEditText = null;
    target.authorNameEditText = null;
    target.responsiblEditor = null;
    target.workClass = null;
    target.maleRole = null;
    target.femaleRole = null;
    target.maleRolePeopleSet = null;
    target.femaleRolePeople = null;
    target.storyElement = null;
    target.times = null;
    target.maleRoleName = null;
    target.femaleRoleName = null;
    target.planInputNumEditText = null;
    target.bookIntro = null;
    target.bookIntroShotr = null;
    target.plotMain = null;
    target.renWu = null;

    // Removing each listener releases the anonymous listener that holds target. Nulling the field
    // afterwards leaves this object holding no views.
    plotMainView.setOnClickListener(null);
    plotMainView = null;
    renWuView.setOnClickListener(null);
    renWuView = null;
    responsiblEditorLLView.setOnClickListener(null);
    responsiblEditorLLView = null;
    workClassLLView.setOnClickListener(null);
    workClassLLView = null;
    maleRoleLLView.setOnClickListener(null);
    maleRoleLLView = null;
    femaleRoleLLView.setOnClickListener(null);
    femaleRoleLLView = null;
    maleRolePeopleSetLLView.setOnClickListener(null);
    maleRolePeopleSetLLView = null;
    femaleRolePeopleSetLLView.setOnClickListener(null);
    femaleRolePeopleSetLLView = null;
    storyElementLLView.setOnClickListener(null);
    storyElementLLView = null;
    timesLLView.setOnClickListener(null);
    timesLLView = null;
    bookIntroLLView.setOnClickListener(null);
    bookIntroLLView = null;
    bookIntroShotrLLView.setOnClickListener(null);
    bookIntroShotrLLView = null;

    // Cleared last, so that the null check above rejects any later call.
    this.target = null;
  }
}
