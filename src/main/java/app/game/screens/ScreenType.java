/*
 * Screens as AdvtRequest values, where getValue returns each constant's string. GAME_FAIL_NEW
 * reports game_fail, not game_fail_new.
 */
package app.game.screens;

import analytics.event.AdvtRequest;

public enum ScreenType implements AdvtRequest {
    GAME_FAIL_NEW ("game_fail"),
    GAME("game"),
    SPLASH("splash");

    private final String value;

    ScreenType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
