/*
 * Loops an animated vector drawable by starting it again whenever its animation ends.
 */
package com.dradario.piano.ui.songs.selrovex.views;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class AnimationRestartCallback extends Animatable2Compat.AnimationCallback {

  final AnimatedVectorDrawableCompat animatedDrawable;

  AnimationRestartCallback(AnimatedVectorDrawableCompat drawable) {
    animatedDrawable = drawable;
  }

  @Override
  public void onAnimationEnd(Drawable drawable) {
    // Restarts the stored drawable rather than the argument, so registering this on that same
    // drawable makes it repeat without end.
    animatedDrawable.start();
  }
}
