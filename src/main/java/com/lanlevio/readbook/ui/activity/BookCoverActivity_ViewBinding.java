/*
 * Binds BookCoverActivity's list and three text views; the shelf, read and price views also
 * forward clicks to the activity's onViewClick. The constructor fills the fields from the source
 * view, and unbind nulls them, detaches the three listeners and drops the target, so a second
 * unbind throws. All three views share the one handler, which has to tell them apart by view id.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class BookCoverActivity_ViewBinding<T extends BookCoverActivity> implements Unbinder {
  protected T target;

  /**
   * These three references let unbind detach the listeners even after the target's fields have
   * been cleared.
   */
  private View keepBookShelfView;

  private View readBookView;

  private View bookPriceView;

  @UiThread
  public BookCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The local view is reused for each clickable id: looked up once, cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.isKeepBookShelf, "field 'isKeepBookShelf' and method 'onViewClick'");
    target.isKeepBookShelf = Utils.castView(view, R.id.isKeepBookShelf, "field 'isKeepBookShelf'", TextView.class);
    keepBookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isReadBook, "field 'isReadBook' and method 'onViewClick'");
    target.isReadBook = Utils.castView(view, R.id.isReadBook, "field 'isReadBook'", TextView.class);
    readBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookPrice, "field 'bookPrice' and method 'onViewClick'");
    target.bookPrice = Utils.castView(view, R.id.bookPrice, "field 'bookPrice'", TextView.class);
    bookPriceView = view;
    // The same debounced handler as the other two, so rapid taps on different buttons are
    // suppressed together.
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
    // Guards against unbinding twice; the target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.isKeepBookShelf = null;
    target.isReadBook = null;
    target.bookPrice = null;

    keepBookShelfView.setOnClickListener(null);
    keepBookShelfView = null;
    readBookView.setOnClickListener(null);
    readBookView = null;
    bookPriceView.setOnClickListener(null);
    bookPriceView = null;

    this.target = null;
  }
}
