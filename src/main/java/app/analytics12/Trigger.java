/*
 * Analytics trigger values; getKey returns the snake_case string each constant carries, such as
 * back_button for BACK_BUTTON.
 */
package app.analytics12;

import analytics.api.KeyedEvent;

public enum Trigger implements KeyedEvent {

    BACK_BUTTON("back_button"),

    BUTTON("button"),

    FOREGROUND("foreground");

    private final String value;

    Trigger(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
