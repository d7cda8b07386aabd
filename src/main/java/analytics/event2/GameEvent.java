/*
 * Enumerates game analytics events, each holding a fixed string key that getKey returns through
 * the KeyedEvent contract.
 */
package analytics.event2;

public enum GameEvent implements AnalyticsEvent {
    GAME_RESUME("game_resume"),
    GAME_START("game_start"),
    /**
     * The key differs from the constant name, so INSTRUMENTS reports as select_instrument.
     */
    INSTRUMENTS("select_instrument"),
    COMPLETE("complete"),
    SPLIT("split"),
    DAILY_MISSION("daily_mission"),
    CONTENT_AWARD("content_award"),
    COMPLETE_TROPHY_SONG("complete_trophy_song");

    private final String value;

    GameEvent(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
