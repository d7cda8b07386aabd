package app.analytics.priority;

/**
 * Built on MidiMessage; the constructor passes every argument through unchanged, with the
 * note-off status 8.
 */
public class NoteOffEvent extends NoteEvent {
    public NoteOffEvent(long tick, long duration, int channel, int data1, int data2) {
        super(tick, duration, 8, channel, data1, data2);
    }
}
