/*
 * Starts a stored alpha animation on a stored view when invoked as a Kotlin Function0. The overlay
 * registers it as the end action of the 150 ms background step, so the 500 ms background fade-out
 * follows that step.
 */
package com.dradario.piano.ui.instruments;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BackgroundFadeStarter extends Lambda<Unit> implements Function0<Unit> {
    final View view;
    final AlphaAnimation animation;

    @Override
    public Unit invoke() {
        startBackgroundFade();
        return Unit.INSTANCE;
    }

    public final void startBackgroundFade() {
        view.startAnimation((Animation) animation);
    }

    BackgroundFadeStarter(View view, AlphaAnimation alphaAnimation) {
        super(0);
        this.view = view;
        this.animation = alphaAnimation;
    }
}
