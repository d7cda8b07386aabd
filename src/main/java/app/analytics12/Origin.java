/*
 * Analytics origin values, each exposing through getKey the fixed lowercase string passed to its
 * constructor.
 */
package app.analytics12;

import analytics.api.KeyedEvent;

public enum Origin implements KeyedEvent {

    SHOW("show"),

    RESUME("resume"),

    SELROVEX("selrovex");

    private final String value;

    Origin(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
