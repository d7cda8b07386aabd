/*
 * Two states telling whether the app is in the foreground or the background.
 */
package app.promo.config;

public enum AppState {
    FOREGROUND,
    BACKGROUND
}
