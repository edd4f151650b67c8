/*
 * Wires PosterActivity's nine view fields to views found by id in the source view;
 * ButterKnife.bind in PosterActivity.init creates it, and the activity keeps it as its Unbinder.
 * Each lookup is required and typed, so a missing id or a view of another class fails during bind
 * rather than later. unbind nulls every field and then its own target, so after onDestroy the
 * activity holds no views through these fields.
 */
package com.lanlevio.readbook.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.view.CircleImageView;

public class PosterActivity_ViewBinding<T extends PosterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PosterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.posterFrameLayout = Utils.findRequiredViewAsType(source, R.id.posterFrameLayout, "field 'posterFrameLayout'", FrameLayout.class);
        target.posterTopImageView = Utils.findRequiredViewAsType(source, R.id.posterTopImageView, "field 'posterTopImageView'", ImageView.class);
        target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'qrCodeImageView'", ImageView.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.bookNameAd = Utils.findRequiredViewAsType(source, R.id.bookNameAd, "field 'bookNameAd'", TextView.class);
        target.shareMessage = Utils.findRequiredViewAsType(source, R.id.shareMessage, "field 'shareMessage'", TextView.class);

        target.userText = Utils.findRequiredViewAsType(source, R.id.userText, "field 'userText'", TextView.class);
        target.picText = Utils.findRequiredViewAsType(source, R.id.picText, "field 'picText'", TextView.class);
        target.userHeadImage = Utils.findRequiredViewAsType(source, R.id.userHeadImage, "field 'userHeadImage'", CircleImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.posterFrameLayout = null;
        target.posterTopImageView = null;
        target.qrCodeImageView = null;
        target.bookName = null;
        target.bookNameAd = null;
        target.shareMessage = null;

        target.userText = null;
        target.picText = null;
        target.userHeadImage = null;

        // Clearing target last marks this binding as spent for the check above.
        this.target = null;
    }
}
