/*
 * Starts a held ScaleAnimation on a held ImageView when invoked. The overlay registers it as the
 * end action of the icon's one-second 1.0→1.2 growth during show, so the 150 ms settle to 1.05
 * runs only after that growth.
 */
package com.dradario.piano.ui.instruments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IconScaleStarter extends Lambda<Unit> implements Function0<Unit> {
    final ImageView view;
    final ScaleAnimation animation;

    @Override
    public Unit invoke() {
        startIconScale();
        return Unit.INSTANCE;
    }

    public final void startIconScale() {
        view.startAnimation((Animation) animation);
    }

    IconScaleStarter(ImageView imageView, ScaleAnimation scaleAnimation) {
        super(0);
        this.view = imageView;
        this.animation = scaleAnimation;
    }
}
