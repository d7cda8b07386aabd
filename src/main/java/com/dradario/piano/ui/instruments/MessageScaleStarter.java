/*
 * Starts a held ScaleAnimation on a held TextView when invoked. The overlay chains it after the
 * message's fade-in and 1.0→1.2 growth during show, so the message then scales back from 1.2 to
 * 1.0.
 */
package com.dradario.piano.ui.instruments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessageScaleStarter extends Lambda<Unit> implements Function0<Unit> {
    final TextView view;
    final ScaleAnimation animation;

    @Override
    public Unit invoke() {
        startMessageScale();
        return Unit.INSTANCE;
    }

    public final void startMessageScale() {
        view.startAnimation((Animation) animation);
    }

    MessageScaleStarter(TextView textView, ScaleAnimation scaleAnimation) {
        super(0);
        this.view = textView;
        this.animation = scaleAnimation;
    }
}
