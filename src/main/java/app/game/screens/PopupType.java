/*
 * Popup placements as AdvtPlacement constants. getKey returns each constant's stored string, and
 * several keys differ from the names; for example, GET_MORE_STARS reports stars_popup and
 * FANCY_SPLIT reports split_popup.
 */
package app.game.screens;

import analytics.event.AdvtPlacement;

public enum PopupType implements AdvtPlacement {
    GAME_SKIP_LEVEL("skip_level"),
    GAME_FAIL("game_fail"),
    GAME_FAIL_NEW("game_fail_2"),
    MYSTERY_BOX("mystery_box"),
    DAILY_MISSION("daily_mission"),
    FANCY_SPLIT("split_popup"),
    GET_MORE_STARS("stars_popup"),
    COMPLETE_SPLIT("complete_split_popup");

    private final String value;

    PopupType(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
