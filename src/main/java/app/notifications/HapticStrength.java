/*
 * Three vibration intensities, LIGHT, MEDIUM and HEAVY, that HapticFeedback.vibrate accepts.
 */
package app.notifications;

public enum HapticStrength {

    LIGHT,

    MEDIUM,

    HEAVY
}
