// Stand-in for FlycoDialog 1.3 (com.flyco.dialog), which no registry serves: the base of its
// dialogs, an android.app.Dialog whose content the subclass makes.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

/**
 * The subclass makes the content in onCreateView() and fills it in setUiBeforShow(), which runs
 * each time the dialog is shown. The dialog is widthScale times the screen width (0: as wide as
 * its content); the show animation plays on the content when it appears, the dismiss animation
 * before it goes. The builder methods return the subclass, so calls can be chained.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private View mContentView;
    private float mWidthScale = 1;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDismissing = false;
        setUiBeforShow();
        int width = mWidthScale == 0 ? WindowManager.LayoutParams.WRAP_CONTENT
                : (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseDialog.super.dismiss();
            }
        }).playOn(mContentView);
    }
}
