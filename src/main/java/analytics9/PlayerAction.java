/*
 * Player actions used as keyed analytics events, where each constant's key is a lowercase string
 * such as "back_button" for BACK_BUTTON.
 */
package analytics9;

import analytics.api.KeyedEvent;

public enum PlayerAction implements KeyedEvent {
    SHOW("show"),
    SELECT("select"),
    PLAY("play"),
    BACK_BUTTON("back_button"),
    BACK_NAVIGATION("back_navigation"),
    TRY_FREE("try_free"),
    LOCKED("locked"),
    UNLOCK("unlock");

    private final String value;

    PlayerAction(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }
}
