/*
 * Two task events, each exposing a fixed lowercase string key through getKey, set once in the enum
 * constructor.
 */
package app.dailymission;

import analytics.api.KeyedEvent;

public enum TaskEventType implements KeyedEvent {

    SHOW("show"),
    TASK_WITH_FULFILLED_CONDITION("task_with_fulfilled_condition");

    private final String key;

    @Override
    public String getKey() {
        return key;
    }

    TaskEventType(final String key) {
        this.key = key;
    }
}
