/*
 * Two display modes for a screen: full screen or popup.
 */
package app.ui.display;

public enum ScreenMode {
    FULLSCREEN, POPUP;
}
