/*
 * Base class for events read from a MIDI track; it holds the start tick and a duration stored as a
 * variable-length integer whose byte count feeds getSize. readEvent reads one status byte. Using
 * static last-status state shared by every call, it hands the rest of the event to the meta-event
 * reader, to readSysexData, or to one of the channel-event subclasses. A data byte in place of a
 * status byte triggers running status: the stream steps back, and the previous channel command and
 * channel are reused. Events must therefore be read in stream order.
 */
package app.analytics.priority;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import app.midi.meta.MetaEventReader;

import app.midi.util.VarLengthInt;

//***********************************//
//********** MidiEvent **************//
//***********************************//

/**
 * A MidiEvent represents one event from a MIDI file.
 */
public abstract class MidiEvent implements Comparable<MidiEvent>, Serializable {

    protected long tick;
    protected VarLengthInt duration;

    public MidiEvent(long tick, long duration) {
        this.tick = tick;
        // The duration is narrowed to int before storage, so values above Integer.MAX_VALUE wrap.
        this.duration = new VarLengthInt((int) duration);
    }

    public long getDuration() {
        return duration.getValue();
    }

    public int getSize() {
        // Counts the event's own bytes plus the encoded length of its duration.
        return dataLength() + duration.getByteCount();
    }

    public long getTick() {
        return tick;
    }

    public void setDuration(long duration) {
        this.duration.setValue((int) duration);
    }

    protected abstract int dataLength();

    public static MidiEvent readEvent(long tick, long duration, InputStream stream) throws IOException {
        int status = 0;
        int type = 0;
        int channel = 0;
        boolean isValid = true;
        boolean unread = false;

        // mark(1) lets reset step back over the byte just read when it turns out to be data. The
        // stream must support mark and reset, otherwise reset throws IOException.
        stream.mark(1);
        status = stream.read();
        // At end of stream read returns -1, which falls into the invalid branch like a data byte.
        lastStatus = status;

        // Parse the status byte
        unread = false;
        // The upper nibble is the command and the lower nibble the channel, so 0x93 gives type 9
        // and channel 3.
        type = status >> 4;
        channel = status & 0xf;
        if (type >= 8 && type <= 14) {
            lastStatus = status;
            lastType = type;
            lastChannel = channel;
        }
        else if (status == 0xff) {
            lastStatus = status;
            lastType = -1;
            lastChannel = -1;
        }
        else if (type == 0xf) {
            lastStatus = status;
            lastType = type;
            lastChannel = -1;
        }
        else {
            isValid = false;
            unread = true;
        }

        // If the status byte is invalid, reuse the last valid type and channel
        if (!isValid) {
            // Pushes the data byte back so that it is read again as data1 under the saved command
            // and channel.
            stream.reset();
        }

        // Not a channel message
        if (lastType < 8 || lastType > 14) {
            if (lastStatus == 0xff) {
                return MetaEventReader.parse(tick, duration, stream);
            }
            else if (lastStatus == 0xf0 || lastStatus == 0xf7) {
                // A variable-length integer that follows the status byte gives the SysEx payload
                // length.
                int length = new VarLengthInt(stream).getValue();
                byte[] data = readSysexData(stream, length);
                return new SysexEvent(lastStatus, tick, duration, data);
            }
            else {
                // For an unknown status, the byte is consumed only if reset pushed it back, so the
                // stream always moves forward; the caller gets null.
                System.out.println("Unable to handleRecord status byte, skipping: " + lastStatus);
                // skip the MidiEvent data
                if (unread) {
                    stream.read();
                }
                return null;
            }
        }

        // These match the current byte unless running status applied, in which case they come from
        // the previous status.
        type = lastType;
        channel = lastChannel;

        // Read the MidiEvent data; program change (12) and channel pressure (13) have one data byte
        int data1 = stream.read();
        int data2 = 0;
        if (type != 12 &&
                type != 13)
        {
            data2 = stream.read();
        }

        // Read the MidiEvent
        switch (type) {
            case 9: return new NoteOnEvent(tick, duration, channel, data1, data2);
            case 8: return new NoteOffEvent(tick, duration, channel, data1, data2);
            case 10: return new PolyPressureEvent(tick, duration, channel, data1, data2);
            case 11: return new ControlChangeEvent(tick, duration, channel, data1, data2);
            case 12: return new ProgramChangeEvent(tick, duration, channel, data1);
            case 13: return new ChannelPressureEvent(tick, duration, channel, data1);
            case 14: return new PitchBendEvent(tick, duration, channel, data1, data2);
            default: return new ChannelEvent(tick, duration, type, channel, data1, data2);
        }
    }
    /**
     * Reads up to length bytes in chunks of at most 8192, so a length of 20000 reads 8192, 8192,
     * then 3616. A negative length is rejected. An early end of stream returns only the bytes read
     * so far.
     */
    private static byte[] readSysexData(InputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid SysEx length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[Math.min(length, 8192)];
        int remaining = length;
        while (remaining > 0) {
            int count = stream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (count < 0) {
                break;
            }
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Running-status state shared by every readEvent call, where -1 means none yet. A leading data
     * byte therefore lands in the unknown-status branch.
     */
    private static int lastStatus = -1;
    private static int lastType = -1;
    private static int lastChannel = -1;

    @Override
    public String toString() {
        return tick + " (" + duration.getValue() + "): " + getClass().getSimpleName();
    }
}
