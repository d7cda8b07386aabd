/*
 * Callback for time updates and for switching mute on or off.
 */
package app.player;

public interface PlayerListener {
    void setTimeUpdate(int timeUpdate);

    void setSoundMute(boolean mute);
}
