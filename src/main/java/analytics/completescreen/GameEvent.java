/*
 * Enum with a single constant, GAME, whose getKey returns the analytics key "game".
 */
package analytics.completescreen;

import analytics.api.KeyedEvent;

public enum GameEvent implements KeyedEvent {
    GAME("game");

    private final String value;

    GameEvent(String param) {
        this.value = param;
    }

    @Override
    public String getKey() {
        return value;
    }
}
