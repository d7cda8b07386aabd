/*
 * Narrows the looping intro rays after their first pass. On the first repeat it bounds Lottie
 * progress to 0.75–1.0 and sets the shared BooleanRef, so later repeats loop only the last quarter
 * without resetting the bounds.
 */
package com.dradario.piano.ui.instruments;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Ref;

public final class RaysStartListener implements Animator.AnimatorListener {
    final LottieAnimationView view;
    final Ref.BooleanRef repeated;

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if(!repeated.element) {
            view.setMinAndMaxProgress(0.75F, 1.0F);
            repeated.element = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    RaysStartListener(LottieAnimationView lottieAnimationView, Ref.BooleanRef repeated) {
        this.view = lottieAnimationView;
        this.repeated = repeated;
    }
}
