/*
 * Hides a held ImageView through ViewUtils.hide when invoked. The overlay sets it as the end
 * action of the lock-substrate grow-and-fade set, so the substrate is hidden after each burst
 * until the next run shows it again.
 */
package com.dradario.piano.ui.instruments;

import android.view.View;
import android.widget.ImageView;

import com.dradario.piano.ui.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideImageAction extends Lambda<Unit> implements Function0<Unit> {
    final ImageView view;

    @Override
    public Unit invoke() {
        hideImage();
        return Unit.INSTANCE;
    }

    public final void hideImage() {
        ViewUtils.hide((View) view);
    }

    HideImageAction(ImageView imageView) {
        super(0);
        this.view = imageView;
    }
}
