/*
 * Binds the views of an AncientFragment layout into that fragment's fields, and later clears them.
 * The constructor looks up each view id inside the given source view and stores the result in the
 * matching target field, typed as that field's class. unbind() must come after construction and
 * may run only once: it nulls every field it set and then its own target reference, so a second
 * call throws.
 */
package com.lanlevio.readbook.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.widgets.MySwipeRefreshLayout;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binding fill fields on AncientFragment or any subclass of it.
 */
public class AncientFragment_ViewBinding<T extends AncientFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards is the marker that the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public AncientFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts to the given class; a
    // missing view or wrong type makes construction fail, and the quoted field name labels that
    // error, so layout ids and field types must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.girlRootView = Utils.findRequiredViewAsType(source, R.id.girlRootView, "field 'girlRootView'", LinearLayout.class);
    target.tvTitleGirl = Utils.findRequiredViewAsType(source, R.id.tv_title_girl, "field 'tvTitleGirl'", TextView.class);
    target.tvTitleGirlSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_girl_small, "field 'tvTitleGirlSmall'", TextView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvRightGirlTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_girl_title, "field 'tvRightGirlTitle'", TextView.class);
    target.tvRightGirlSmall = Utils.findRequiredViewAsType(source, R.id.tv_right_girl_small, "field 'tvRightGirlSmall'", TextView.class);
    target.btRightNewBook = Utils.findRequiredViewAsType(source, R.id.bt_right_new_book, "field 'btRightNewBook'", ImageView.class);
    target.tvRightHotBook = Utils.findRequiredViewAsType(source, R.id.tv_right_hot_book, "field 'tvRightHotBook'", TextView.class);
    target.tvRightHeightBook = Utils.findRequiredViewAsType(source, R.id.tv_right_height_book, "field 'tvRightHeightBook'", TextView.class);
    target.btRightHotBook = Utils.findRequiredViewAsType(source, R.id.bt_right_hot_book, "field 'btRightHotBook'", ImageView.class);
    target.rcvAncientDashen = Utils.findRequiredViewAsType(source, R.id.rcv_ancient_dashen, "field 'rcvAncientDashen'", RecyclerView.class);
    target.rlAncientDashen = Utils.findRequiredViewAsType(source, R.id.rl_ancient_dashen, "field 'rlAncientDashen'", RelativeLayout.class);
    target.rcvAncientEditor = Utils.findRequiredViewAsType(source, R.id.rcv_ancient_editor, "field 'rcvAncientEditor'", RecyclerView.class);
    target.rlAncientEditor = Utils.findRequiredViewAsType(source, R.id.rl_ancient_editor, "field 'rlAncientEditor'", RelativeLayout.class);
    target.rcvAncientWeight = Utils.findRequiredViewAsType(source, R.id.rcv_ancient_weight, "field 'rcvAncientWeight'", RecyclerView.class);
    target.rlAncientWeight = Utils.findRequiredViewAsType(source, R.id.rl_ancient_weight, "field 'rlAncientWeight'", RelativeLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so calling unbind() twice lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference lets the fragment outlive its view hierarchy without holding on
    // to it.
    target.banner = null;
    target.girlRootView = null;
    target.tvTitleGirl = null;
    target.tvTitleGirlSmall = null;
    target.ivBookImg = null;
    target.tvRightGirlTitle = null;
    target.tvRightGirlSmall = null;
    target.btRightNewBook = null;
    target.tvRightHotBook = null;
    target.tvRightHeightBook = null;
    target.btRightHotBook = null;
    target.rcvAncientDashen = null;
    target.rlAncientDashen = null;
    target.rcvAncientEditor = null;
    target.rlAncientEditor = null;
    target.rcvAncientWeight = null;
    target.rlAncientWeight = null;
    target.srl = null;

    // Cleared last, after the fields, so the check above only trips once all fields are already
    // null.
    this.target = null;
  }
}
