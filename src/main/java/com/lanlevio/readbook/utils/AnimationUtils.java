/*
 * Runs the slide-in and slide-out animations for the top and bottom bars of the reading page's
 * popup. Every move is measured in the view's own size and lasts 500 ms.
 */
package com.lanlevio.readbook.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * 书籍阅读页popwindow的启动动画
     */
    public static void startReadBookPopAnimation(View topLL, View bottomLL) {
        //动画效果
        Animation translateAnimationTopLL = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        // Y goes from -1 to 0 of the bar's own height, so the top bar enters from just above its
        // place. The bottom bar below uses +1 to 0 and enters from below.
        translateAnimationTopLL.setDuration(500);
        topLL.setAnimation(translateAnimationTopLL);

        Animation translateAnimationBottomLL = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        translateAnimationBottomLL.setDuration(500);
        bottomLL.setAnimation(translateAnimationBottomLL);
    }

    /**
     * 书籍阅读页popwindow的消失动画
     */
    public static void dimissReadBookPopAnimation(View topLL, View popview, View bottomLL) {
        Animation translateAnimationTopLL = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimationTopLL.setDuration(500);
        topLL.setAnimation(translateAnimationTopLL);

        Animation translateAnimationBottomLL = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimationBottomLL.setDuration(500);
        // The bottom slide-out is set on popview, not on bottomLL, and its end listener hides both
        // views; the visibility of topLL is left to the caller.
        popview.setAnimation(translateAnimationBottomLL);

        translateAnimationBottomLL.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the animation to end so the slide is seen first.
                bottomLL.setVisibility(View.GONE);

                popview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
