/*
 * Listens to the closing rays animation. When it ends, the listener hides that view and then calls
 * the held callback; start, repeat and cancel do nothing here.
 */
package com.dradario.piano.ui.instruments;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dradario.piano.ui.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RaysEndListener implements Animator.AnimatorListener {
    final LottieAnimationView view;
    final Function0<Unit> callback;

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The rays view is hidden before the callback runs, so the caller sees the rays already
        // gone when it is notified.
        ViewUtils.hide((View) view);
        callback.invoke();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    RaysEndListener(LottieAnimationView lottieAnimationView, Function0<Unit> callback) {
        this.view = lottieAnimationView;
        this.callback = callback;
    }
}
