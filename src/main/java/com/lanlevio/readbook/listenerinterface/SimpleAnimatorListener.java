package com.lanlevio.readbook.listenerinterface;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty bodies, so a caller overrides only the callbacks it needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    /**
     * A cancelled animation also receives onAnimationEnd afterwards, so work placed only in the
     * end override still runs on cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
