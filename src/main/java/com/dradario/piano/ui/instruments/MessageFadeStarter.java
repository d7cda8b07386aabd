/*
 * Starts a held AnimationSet on a held TextView when invoked. During dismiss the overlay chains it
 * after the message's 1.0→1.2 scale-up, so the fade and the 1.2→0.8 shrink follow that growth.
 */
package com.dradario.piano.ui.instruments;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MessageFadeStarter extends Lambda<Unit> implements Function0<Unit> {
    final TextView view;
    final AnimationSet set;

    @Override
    public Unit invoke() {
        startMessageFade();
        return Unit.INSTANCE;
    }

    public final void startMessageFade() {
        view.startAnimation((Animation) set);
    }

    MessageFadeStarter(TextView textView, AnimationSet animationSet) {
        super(0);
        this.view = textView;
        this.set = animationSet;
    }
}
