/*
 * SysEx event holding the status byte, the payload and a variable-length prefix encoding the
 * payload length. dataLength counts the status byte, the prefix and the payload. compareTo orders
 * by tick, then puts longer durations first, then compares the payload text.
 */
package app.analytics.priority;

import app.midi.util.VarLengthInt;

//*********************************************//
//********** Sysex Event *************//
//*********************************************//

/**
 * A SysexEvent represents a MIDI system exclusive event.
 */

public class SysexEvent extends MidiEvent {

    private int status;
    private VarLengthInt lengthPrefix;
    private byte[] data;

    public SysexEvent(int status, long tick, long duration, byte[] data) {
        super(tick, duration);
        int unsignedStatus = status & 0xFF;
        this.status = unsignedStatus;
        // data must be non-null, since its length is read here; the prefix encodes that length
        // once at construction.
        this.lengthPrefix = new VarLengthInt((int) data.length);
        this.data = data;
    }

    @Override
    protected int dataLength() {
        // A 5-byte payload whose prefix takes one byte gives 1 + 1 + 5 = 7.
        return 1 + lengthPrefix.getByteCount() + data.length;
    }

    public int compareTo(MidiEvent other) {
        MidiEvent that = (MidiEvent)other;
        if (this.tick < that.tick) {
            return -1;
        }
        else if (this.tick > that.tick) {
            return 1;
        }
        else if (this.duration.getValue() > that.duration.getValue()) {
            return -1;
        }
        else if (this.duration.getValue() < that.duration.getValue()) {
            return 1;
        }
        else if (!(that instanceof SysexEvent)) {
            // A SysEx event comes after other event types at the same position
            return 1;
        }
        // Payloads are decoded with the platform default charset and compared as strings, so equal
        // tick, duration and payload give 0.
        String thisData = new String(this.data);
        String thatData = new String(((SysexEvent)that).data);
        return thisData.compareTo(thatData);
    }
}
