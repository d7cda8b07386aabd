/*
 * Starts a held ScaleAnimation on a held ImageView when invoked. During dismiss the overlay chains
 * it after the 150 ms 1.05→1.2 bounce, so the 400 ms return from 1.2 to 1.0 begins at the scale
 * where the bounce stopped.
 */
package com.dradario.piano.ui.instruments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImageScaleStarter extends Lambda<Unit> implements Function0<Unit> {
    final ImageView view;
    final ScaleAnimation animation;

    @Override
    public Unit invoke() {
        startImageScale();
        return Unit.INSTANCE;
    }

    public final void startImageScale() {
        view.startAnimation((Animation) animation);
    }

    ImageScaleStarter(ImageView imageView, ScaleAnimation scaleAnimation) {
        super(0);
        this.view = imageView;
        this.animation = scaleAnimation;
    }
}
