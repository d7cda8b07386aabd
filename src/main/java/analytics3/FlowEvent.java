/*
 * Enumerates the analytics event keys for the game flow. Each constant stores its key string
 * through the constructor, and getKey returns it, so a constant can be passed wherever a
 * KeyedEvent is expected. Some keys differ from the constant names: COMPLETE reports
 * complete_screen and SPLIT reports split_screen.
 */
package analytics3;

import analytics.api.KeyedEvent;

public enum FlowEvent implements KeyedEvent {
    FIRST_GAME_FLOW_LAUNCH("first_game_flow_launch"),

    LAUNCH("launch"),

    TUTORIAL_FAIL("tutorial_fail"),

    ON_BOARDING("on_boarding"),

    PAUSE_SCREEN("pause_screen"),

    COMPLETE("complete_screen"),

    COMPLETE_FAIL("complete_fail"),

    COMPLETE_TROPHY("complete_trophy"),

    COMPLETE_TROPHY_FAIL("complete_trophy_fail"),

    COMPLETE_SPLIT("complete_split"),

    COMPLETE_SPLIT_FAIL("complete_split_fail"),

    SPLIT("split_screen"),

    GAME("game"),

    GAME_INTERNAL_FAILURE("game_internal_failure"),

    GAME_FAIL_SCREEN("game_fail_screen"),

    LIGHTNING_OFFER("lightning_offer"),
    SUBSCRIPTION("subscription"),

    INSTRUMENTS("instruments"),

    INSTRUMENTS_FAIL("instruments_fail"),

    DAILY_MISSION("daily_mission"),

    UNSUBSCRIBE_OFFER("unsubscribe_offer");

    /**
     * Fixed per constant when the enum is initialized.
     */
    private final String value;

    FlowEvent(String value) {
        this.value = value;
    }


    @Override
    public String getKey() {
        return value;
    }
}
