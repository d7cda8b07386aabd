/*
 * Two level kinds, each carrying a lowercase text label that both getLabel and the StringValue
 * getValue return unchanged.
 */
package app.level;

import app.billing6.StringValue;

public enum LevelType implements StringValue {
    ORDINARY("ordinary"),
    FIRST("first");

    private final String label;

    LevelType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String getValue() {
        return this.label;
    }
}
