/*
 * Single-method callback receiving an updated time as an int.
 */
package app.player;

public interface TimeListener {
    void setTimeUpdate(int timeMs);
}
