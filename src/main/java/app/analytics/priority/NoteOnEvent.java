/*
 * Note-on channel event with command 9; the four-argument constructor fills in a fixed duration of
 * 9.
 */
package app.analytics.priority;

public class NoteOnEvent extends NoteEvent {

    public NoteOnEvent(long tick, int channel, int data1, int data2) {
        super(tick, 9L, 9, channel, data1, data2);
    }

    public NoteOnEvent(long tick, long duration, int channel, int data1, int data2) {
        super(tick, duration, 9, channel, data1, data2);
    }
}
