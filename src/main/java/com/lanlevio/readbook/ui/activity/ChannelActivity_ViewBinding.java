/*
 * Binds the RecyclerView with id rv_changeChannel to rvChangeChannel and clears it in unbind,
 * after which the binding cannot be used again.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class ChannelActivity_ViewBinding<T extends ChannelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChannelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or mistyped view makes this lookup throw, with rvChangeChannel named in the
    // message.
    target.rvChangeChannel = Utils.findRequiredViewAsType(source, R.id.rv_changeChannel, "field 'rvChangeChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvChangeChannel = null;

    this.target = null;
  }
}
