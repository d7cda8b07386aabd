/*
 * Declares haptic output: vibration at a HapticStrength level, a click, and cancellation.
 */
package app.notifications;

public interface HapticFeedback {

    void vibrate(HapticStrength hapticStrength);

    void playClick();

    void cancel();
}
