/*
 * Callback interface that receives a single boolean result through onChanged.
 */
package app.callback2;

public interface BooleanCallback {
    void onChanged(boolean result);
}
