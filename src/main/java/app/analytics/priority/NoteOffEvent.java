package app.analytics.priority;

/**
 * Built on MidiMessage; the constructor passes every argument through unchanged.
 */
public class NoteOffEvent extends NoteEvent {
    public NoteOffEvent(long tick, long duration, int channel, int data1, int data2) {
        super(tick, duration, channel, data1, data2);
    }
}
