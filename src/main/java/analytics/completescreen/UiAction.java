/*
 * Five complete-screen UI actions usable as CompleteScreenParams; getKey returns each constant's
 * lowercase key string unchanged.
 */
package analytics.completescreen;

public enum UiAction implements CompleteScreenEvent.CompleteScreenParams {
    SHOW("show"),
    NEXT("next"),
    CLOSE("close"),
    BACK_BUTTON("back_button"),
    SELROVEX("selrovex");

    private final String value;

    UiAction(String param) {
        this.value = param;
    }

    @Override
    public String getKey() {
        return value;
    }
}
