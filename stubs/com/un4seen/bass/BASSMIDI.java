// Stand-in for BASSMIDI, the MIDI add-on of the BASS audio library (un4seen), a native device
// library that no registry serves: the calls that app.bass makes, keeping plain state (sound fonts,
// MIDI streams, their font lists and the events sent to them) without producing sound.
package com.un4seen.bass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BASSMIDI {

    public static final int MIDI_EVENT_NOTE = 1;
    public static final int MIDI_EVENT_PROGRAM = 2;
    public static final int MIDI_EVENT_SUSTAIN = 64;
    public static final int MIDI_EVENT_NOTESOFF = 18;

    /** Marks a font array as BASS_MIDI_FONTEX entries, as the callers pass it. */
    static final int FONT_EX_FLAG = 0x1000000;

    public static class BASS_MIDI_FONTEX {
        public int font;
        public int spreset;
        public int sbank;
        public int dpreset;
        public int dbank;
        public int dbanklsb;
    }

    static final class Font {
        final int size;
        float volume = 1f;

        Font(int size) {
            this.size = size;
        }
    }

    static final Map<Integer, Font> fonts = new HashMap<>();
    static final Map<Integer, List<BASS_MIDI_FONTEX>> streamFonts = new HashMap<>();
    /** The last value of each event type sent to a stream's channels, by stream. */
    static final Map<Integer, Map<Integer, Integer>> streamEvents = new HashMap<>();

    public static int BASS_MIDI_StreamCreate(int channels, int flags, int freq) {
        synchronized (BASS.class) {
            if (!BASS.initialized) {
                BASS.result(BASS.BASS_ERROR_INIT);
                return 0;
            }
            int handle = BASS.newHandle(new BASS.Channel(0));
            streamFonts.put(handle, new ArrayList<>());
            streamEvents.put(handle, new HashMap<>());
            BASS.result(BASS.BASS_OK);
            return handle;
        }
    }

    public static int BASS_MIDI_FontInit(Object file, int flags) {
        synchronized (BASS.class) {
            // Only a Buffer gives a font here. A file path string, which BASSMIDI loads from disk,
            // fails with BASS_ERROR_FILEOPEN, and any non-empty buffer is taken without reading
            // its contents.
            int size = file instanceof java.nio.Buffer ? ((java.nio.Buffer) file).capacity() : 0;
            if (size == 0) {
                BASS.result(BASS.BASS_ERROR_FILEOPEN);
                return 0;
            }
            int handle = BASS.nextHandle++;
            fonts.put(handle, new Font(size));
            BASS.result(BASS.BASS_OK);
            return handle;
        }
    }

    public static boolean BASS_MIDI_FontFree(int handle) {
        synchronized (BASS.class) {
            return BASS.result(fonts.remove(handle) == null ? BASS.BASS_ERROR_HANDLE : BASS.BASS_OK);
        }
    }

    public static boolean BASS_MIDI_FontSetVolume(int handle, float volume) {
        synchronized (BASS.class) {
            Font font = fonts.get(handle);
            if (font == null) {
                return BASS.result(BASS.BASS_ERROR_HANDLE);
            }
            font.volume = volume;
            return BASS.result(BASS.BASS_OK);
        }
    }

    /** Handle 0 stands for the default font list. */
    static List<BASS_MIDI_FONTEX> fontList(int handle) {
        if (handle == 0) {
            List<BASS_MIDI_FONTEX> defaults = streamFonts.get(0);
            if (defaults == null) {
                defaults = new ArrayList<>();
                streamFonts.put(0, defaults);
            }
            return defaults;
        }
        return streamFonts.get(handle);
    }

    public static int BASS_MIDI_StreamGetFonts(int handle, BASS_MIDI_FONTEX[] fontsOut, int count) {
        synchronized (BASS.class) {
            List<BASS_MIDI_FONTEX> list = fontList(handle);
            if (list == null) {
                BASS.result(BASS.BASS_ERROR_HANDLE);
                return -1;
            }
            int n = Math.min(count, Math.min(list.size(), fontsOut.length));
            for (int i = 0; i < n; i++) {
                fontsOut[i] = list.get(i);
            }
            BASS.result(BASS.BASS_OK);
            return n;
        }
    }

    public static boolean BASS_MIDI_StreamSetFonts(int handle, BASS_MIDI_FONTEX[] fontsIn, int count) {
        synchronized (BASS.class) {
            List<BASS_MIDI_FONTEX> list = fontList(handle);
            if (list == null) {
                return BASS.result(BASS.BASS_ERROR_HANDLE);
            }
            // The flag is stripped and the entries are always read as BASS_MIDI_FONTEX, whether or
            // not the caller set it, unlike BASSMIDI.
            int n = count & ~FONT_EX_FLAG;
            if (n > fontsIn.length) {
                return BASS.result(BASS.BASS_ERROR_ILLPARAM);
            }
            list.clear();
            for (int i = 0; i < n; i++) {
                if (fontsIn[i] != null && !fonts.containsKey(fontsIn[i].font)) {
                    return BASS.result(BASS.BASS_ERROR_HANDLE);
                }
                list.add(fontsIn[i]);
            }
            return BASS.result(BASS.BASS_OK);
        }
    }

    public static boolean BASS_MIDI_StreamEvent(int handle, int chan, int event, int param) {
        synchronized (BASS.class) {
            Map<Integer, Integer> events = streamEvents.get(handle);
            if (events == null) {
                return BASS.result(BASS.BASS_ERROR_HANDLE);
            }
            // Only the last param for each event type is kept. The stub ignores chan, whereas
            // BASSMIDI applies the event to that MIDI channel.
            events.put(event, param);
            return BASS.result(BASS.BASS_OK);
        }
    }
}
