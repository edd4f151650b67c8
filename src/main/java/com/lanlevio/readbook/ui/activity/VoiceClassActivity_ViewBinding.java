/*
 * Connects VoiceClassActivity's three view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor looks up each view as its required type. unbind
 * nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;

public class VoiceClassActivity_ViewBinding<T extends VoiceClassActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VoiceClassActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, with the quoted field name in the
        // error message.
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'contentRecyclerView'", RecyclerView.class);
        target.noDataImage = Utils.findRequiredViewAsType(source, R.id.noDataImage, "field 'noDataImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classRecyclerView = null;
        target.contentRecyclerView = null;
        target.noDataImage = null;

        // Clearing target makes any later unbind call hit the check above.
        this.target = null;
    }
}
