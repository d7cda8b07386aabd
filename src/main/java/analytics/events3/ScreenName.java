/*
 * Gives each screen a fixed analytics key string that getKey returns; for example, DAILY_GIFT
 * reports "daily_gift_screen" and DAILY_MISSION reports "daily_mission_screen".
 */
package analytics.events3;

import analytics.api.KeyedEvent;

public enum ScreenName implements KeyedEvent {
    DAILY_GIFT("daily_gift_screen"),
    DAILY_MISSION("daily_mission_screen");

    private final String eventName;

    ScreenName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getKey() {
        return eventName;
    }
}
