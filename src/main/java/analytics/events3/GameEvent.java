/*
 * Maps each game analytics event to the string key it reports through getKey; for example, SHOW
 * reports "show".
 */
package analytics.events3;

import analytics.api.KeyedEvent;

public enum GameEvent implements KeyedEvent {
    SHOW("show"),
    PLAY_BUTTON_CLICK("play_button");

    private final String eventName;

    GameEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getKey() {
        return eventName;
    }
}
