/*
 * Builds a color filter from the color that a ColorStateList selects for the drawable's current
 * state, or returns null when either the colors or the blend mode is missing.
 */
package ui.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTints {
    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable,
            ColorStateList colors,
            PorterDuff.Mode mode) {

        if (colors != null && mode != null) {
            int[] states = drawable.getState();
            // 0 is the fallback color used when no entry matches the drawable's state, which gives
            // a fully transparent tint.
            int tint = colors.getColorForState(states, 0);

            return new PorterDuffColorFilter(tint, mode);
        }

        return null;
    }
}
