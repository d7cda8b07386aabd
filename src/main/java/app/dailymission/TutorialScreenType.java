/*
 * Three tutorial screens, each exposing a fixed string key through getKey.
 */
package app.dailymission;

import analytics.api.KeyedEvent;

public enum TutorialScreenType implements KeyedEvent {

    SELROVEX_TOP_BAR("selrovex_top_bar"),
    /**
     * The key is the singular instrument_screen, so it does not follow the constant's name.
     */
    INSTRUMENTS_SCREEN("instrument_screen"),
    COMPLETE_SCREEN("complete_screen");

    private final String key;

    @Override
    public String getKey() {
        return key;
    }

    TutorialScreenType(final String key) {
        this.key = key;
    }
}
