/*
 * Declares a single callback that receives an integer position.
 */
package app.instrument.picker;

public interface PositionListener {
    void onPosition(int position);
}
