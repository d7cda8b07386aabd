/*
 * Holds a MIDI channel message as a 4-bit command number, a 4-bit channel and two data bytes, and
 * defines how such events sort. The constructor masks each input to its range, and dataLength
 * reports 2 or 3 bytes depending on the command. compareTo ranks events by tick, then puts longer
 * durations first, then ranks by command type through a rank table built on first use, then
 * compares data1, data2 and channel.
 */
package app.analytics.priority;

import java.util.HashMap;

//**********************************//
//**********  ChannelEvent *************//
//**********************************//

public class ChannelEvent extends MidiEvent {
    /**
     * Rank of each command number among events with equal tick and duration. It is built on the
     * first call that needs it and shared by all instances.
     */
    private static HashMap<Integer, Integer> TYPE_ORDER = null;

    protected int status;
    protected int channel;
    protected int data1;
    protected int data2;

    protected ChannelEvent(long tick, long duration, int status, int channel, int data1, int data2) {
        super(tick, duration);
        // The 0xf mask keeps only the low four bits, so the shown subclasses pass the command
        // number itself (9, not 0x90).
        this.status = status & 0xf;
        this.channel = channel & 0xf;
        // The 0xff mask folds any int into 0–255, so -1 becomes 255.
        this.data1 = data1 & 0xff;
        this.data2 = data2 & 0xff;
    }

    @Override
    protected int dataLength() {
        // Program change (12) and channel pressure (13) carry a single data byte
        return status == 12 || status == 13 ? 2 : 3;
    }
    public int getChannel() {
        return channel;
    }
    @Override
    public int compareTo(MidiEvent other) {
        MidiEvent that = (MidiEvent)other;
        if (this.tick != that.tick) {
            return this.tick < that.tick ? -1 : 1;
        } else if (this.getDuration() != that.getDuration()) {
            // At equal ticks, the longer duration returns -1 and sorts first; durations 10 and 4
            // give -1 for the 10.
            return this.getDuration() < that.getDuration() ? 1 : -1;
        }
        else if (!(that instanceof ChannelEvent)) {
            // SysEx event comes before a Channel event
            return 1;
        }
        else if (this.status != ((ChannelEvent)other).status) {
            // Equal start times, compare by the command ordering
            // ProgramChange < ControlChange < NoteOn < NoteOff <
            //    PolyPressure < ChannelPressure < PitchBend
            if (TYPE_ORDER == null) {
                TYPE_ORDER = new HashMap<Integer, Integer>();
                TYPE_ORDER.put(12, 0);
                TYPE_ORDER.put(11, 1);
                TYPE_ORDER.put(9, 2);
                TYPE_ORDER.put(8, 3);
                TYPE_ORDER.put(10, 4);
                TYPE_ORDER.put(13, 5);
                TYPE_ORDER.put(14, 6);
            }

            // Both statuses must be keys of the table, because a missing key makes get return null
            // and the unboxing throw NullPointerException.
            int thisOrder = TYPE_ORDER.get(this.status);
            int thatOrder = TYPE_ORDER.get(((ChannelEvent)other).status);
            // Equal ranks cannot reach this line, since the statuses differ and each rank is
            // distinct.
            return (thisOrder < thatOrder) ? -1 : 1;
        }

        // Events with the same type are compared by data1, then data2, then channel, each
        // ascending.
        int diff = this.data1 - ((ChannelEvent)other).data1;
        if (diff != 0) return (diff < 0) ? -1 : 1;

        diff = this.data2 - ((ChannelEvent)other).data2;
        if (diff != 0) return (diff < 0) ? -1 : 1;

        diff = this.channel - ((ChannelEvent)other).channel;
        if (diff != 0) return (diff < 0) ? -1 : 1;

        return 0;
    }
}
