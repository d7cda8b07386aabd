/*
 * Screen sections used as analytics keys, where each constant's key is a lowercase string such as
 * "trophy_songs", and getValue returns that same key.
 */
package analytics9;

public enum SelrovexSection implements ScreenItem {
    SELROVEX("selrovex"),
    SPLIT("split"),
    TROPHY_SONGS("trophy_songs"),
    COMPLETE_TROPHY_SONG("complete_trophy_song"),
    COMPLETE("complete"),
    COMPLETE_SPLIT("complete_split");

    private final String value;

    SelrovexSection(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.value;
    }

    @Override
    public String getValue() {
        return getKey();
    }
}
