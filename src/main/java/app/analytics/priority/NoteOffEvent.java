package app.analytics.priority;

import app.midi.message.MidiMessage;

/**
 * Built on MidiMessage; the constructor passes every argument through unchanged.
 */
public class NoteOffEvent extends MidiMessage {
    public NoteOffEvent(long tick, long duration, int channel, int data1, int data2) {
        super(tick, duration, channel, data1, data2);
    }
}
