/*
 * Callback contract for ad display timing, plus enable and mute toggles.
 */
package ads.callback;

import app.analytics.priority.MidiEvent;

public interface AdEventListener {
    void onAdShown(MidiEvent midiEvent, long time);

    void setEnabled(boolean enabled);

    void setMuted(boolean muted);
}
