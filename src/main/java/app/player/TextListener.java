/*
 * Callback to show text with a right-to-left flag and a duration.
 */
package app.player;

public interface TextListener {
    void showText(CharSequence text, boolean isRTL, int duration);
}
