package app.midi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import midi.processing.MidiTrack;
import midi.util.ByteUtils;

/**
 * Reads a MIDI file header followed by its tracks.
 * <p>
 * See MidiTrack for details on the structure of tracks.
 */
public class MidiFile implements Serializable {
    private final static byte[] emptyBytes = new byte[]{'M', 'T', 'h', 'd'};
    private int trackCount;
    private int division;
    private List<MidiTrack> tracks;

    /**
     * Open a midi file
     */
    public MidiFile(InputStream is) throws IOException {
        BufferedInputStream buf_inputStream = new BufferedInputStream(is);

        //Read Midi File Header - <MThd> <offset> <format> <tracks> <time>
        //<MThd> is 4 bytes
        //<offset> is 4 bytes
        //<format> is 2 bytes
        //<tracks> is 2 bytes
        //<time> is 2 bytes
        byte[] header = new byte[14]; //MThd + offset + format + tracks + time
        buf_inputStream.read(header);

        if (!ByteUtils.bytesEqual(header, emptyBytes, 0, 4)) {
            System.out.println("File identifier not MThd. Exiting");
            this.trackCount = 0;
            this.division = 480;
        } else {
            int format = ByteUtils.bytesToInt(header, 8, 2);
            this.trackCount = ByteUtils.bytesToInt(header, 10, 2);
            this.division = ByteUtils.bytesToInt(header, 12, 2);
        }

        this.tracks = new ArrayList<MidiTrack>();

        for (int i = 0; i < trackCount; ++i) {
            tracks.add(new MidiTrack(buf_inputStream));
        }

    }

    public int getDivision() {
        return this.division;
    }

    public int getTrackCount() {
        return this.trackCount;
    }

    public List<MidiTrack> getTracks() {
        return this.tracks;
    }

}
