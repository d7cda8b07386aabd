/*
 * Makes a button glow. It defers a resize action, built from the button, its parent and a size
 * delta, until the parent's layout, then starts one of two alpha animations. Each animation gets
 * an end listener that is given the button and the other animation.
 */
package app.ui.util2;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dradario.piano.android.R;

public final class ButtonGlowAnimator {
    public static void animateGlow(
            View parentView, View button, int sizeDelta, int offsetDelta) {
        // Bit 2 of the mask replaces the given offset with the default glow offset.
        if ((offsetDelta & 2) != 0) {
            // When the bit is set, the dimension resource overrides whatever sizeDelta the caller
            // passed. offsetDelta itself is read only as this flag.
            sizeDelta = parentView.getResources().getDimensionPixelSize(R.dimen.button_glow_offset);
        }

        int offsetAddition = sizeDelta;
        // The resize runs through doOnLayout on the parent instead of immediately, and it receives
        // the possibly overridden delta.
        ViewExtensions.doOnLayout(
                parentView,
                new ResizeViewAction(button, parentView, offsetAddition)
        );

        AlphaAnimation alphaIn = Animations.createAlphaAnimation(
                70L,
                0f,
                0.5f,
                null,
                null,
                700L,
                null,
                88
        );

        AlphaAnimation alphaOut = Animations.createAlphaAnimation(
                1000L,
                0.5f,
                0f,
                null,
                null,
                null,
                null,
                120
        );

        // The two end listeners each reference the other animation, so both animations must exist
        // before either listener is attached.
        Animations.setEndListener(
                alphaIn,
                new StartAnimationAction(
                        button,
                        alphaOut
                )
        );

        Animations.setEndListener(
                alphaOut,
                new StartAnimationCallback(
                        button,
                        alphaIn
                )
        );

        // Only alphaIn is started here; alphaOut is reachable only through the listener attached
        // to alphaIn.
        button.startAnimation(alphaIn);
    }
}
