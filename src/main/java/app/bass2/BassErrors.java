/*
 * Translates integer BASS error codes into BassError objects through one static lookup table.
 * Callers use the singleton INSTANCE and call fromCode. A mapped code returns the same shared
 * object every time, while any other code gets a fresh UnknownBassError holding that code. Code 0
 * maps to BassOkError, so a success result also passes through here.
 */
package app.bass2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BassErrors {

    /**
     * Static fields initialize in textual order, so INSTANCE is built while errorsByCode is still
     * null. The private constructor must therefore never touch the map.
     */
    public static final BassErrors INSTANCE = new BassErrors();

    /**
     * Keys are not contiguous: codes such as 11–13, 15, 16, 26 or 28 are absent and fall through
     * to UnknownBassError, and -1 and 500 sit outside the 0–47 run. mapOf keeps the last pair when
     * a key repeats, so adding an entry with an existing code quietly replaces the earlier one.
     */
    private static final Map<Integer, BassError> errorsByCode = MapsKt.mapOf(
            new Pair<>(0, new BassOkError()),
            new Pair<>(1, new BassError(1, "BASS_ERROR_MEM", "memory error")),
            new Pair<>(2, new BassError(2, "BASS_ERROR_FILEOPEN", "can't open the file")),
            new Pair<>(3, new BassError(3, "BASS_ERROR_DRIVER", "can't find a free/valid driver")),
            new Pair<>(4, new BassError(4, "BASS_ERROR_BUFLOST", "the sample buffer was lost")),
            new Pair<>(5, new BassError(5, "BASS_ERROR_HANDLE", "invalid handle")),
            new Pair<>(6, new BassError(6, "BASS_ERROR_FORMAT", "unsupported sample format")),
            new Pair<>(7, new BassError(7, "BASS_ERROR_POSITION", "invalid position")),
            new Pair<>(8, new BassError(8, "BASS_ERROR_INIT", "BASS_Init has not been successfully called")),
            new Pair<>(9, new BassError(9, "BASS_ERROR_START", "BASS_Start has not been successfully called")),
            new Pair<>(10, new BassError(10, "BASS_ERROR_SSL", "SSL/HTTPS support isn't available")),
            new Pair<>(14, new BassError(14, "BASS_ERROR_ALREADY", "already initialized/paused/whatever")),
            new Pair<>(17, new BassError(17, "BASS_ERROR_NOTAUDIO", "file does not contain audio")),
            new Pair<>(18, new BassError(18, "BASS_ERROR_NOCHAN", "can't get a free channel")),
            new Pair<>(19, new BassError(19, "BASS_ERROR_ILLTYPE", "an illegal type was specified")),
            new Pair<>(20, new BassError(20, "BASS_ERROR_ILLPARAM", "an illegal parameter was specified")),
            new Pair<>(21, new BassError(21, "BASS_ERROR_NO3D", "no 3D support")),
            new Pair<>(22, new BassError(22, "BASS_ERROR_NOEAX", "no EAX support")),
            new Pair<>(23, new BassError(23, "BASS_ERROR_DEVICE", "illegal device number")),
            new Pair<>(24, new BassError(24, "BASS_ERROR_NOPLAY", "not playing")),
            new Pair<>(25, new BassError(25, "BASS_ERROR_FREQ", "illegal sample rate")),
            new Pair<>(27, new BassError(27, "BASS_ERROR_NOTFILE", "the stream is not a file stream")),
            new Pair<>(29, new BassError(29, "BASS_ERROR_NOHW", "no hardware voices available")),
            new Pair<>(31, new BassError(31, "BASS_ERROR_EMPTY", "the MOD music has no sequence data")),
            new Pair<>(32, new BassError(32, "BASS_ERROR_NONET", "no internet connection could be opened")),
            new Pair<>(33, new BassError(33, "BASS_ERROR_CREATE", "couldn't create the file")),
            new Pair<>(34, new BassError(34, "BASS_ERROR_NOFX", "effects are not available")),
            new Pair<>(37, new BassError(37, "BASS_ERROR_NOTAVAIL", "requested data/action is not available")),
            new Pair<>(38, new BassError(38, "BASS_ERROR_DECODE", "the channel is a 'decoding channel'")),
            new Pair<>(39, new BassError(39, "BASS_ERROR_DX", "a sufficient DirectX version is not installed")),
            new Pair<>(40, new BassError(40, "BASS_ERROR_TIMEOUT", "connection timedout")),
            new Pair<>(41, new BassError(41, "BASS_ERROR_FILEFORM", "unsupported file format")),
            new Pair<>(42, new BassError(42, "BASS_ERROR_SPEAKER", "unavailable speaker")),
            new Pair<>(43, new BassError(43, "BASS_ERROR_VERSION", "invalid BASS version (used by add-ons)")),
            new Pair<>(44, new BassError(44, "BASS_ERROR_CODEC", "codec is not available/supported")),
            new Pair<>(45, new BassError(45, "BASS_ERROR_ENDED", "the channel/file has ended")),
            new Pair<>(46, new BassError(46, "BASS_ERROR_BUSY", "the device is busy")),
            new Pair<>(47, new BassError(47, "BASS_ERROR_UNSTREAMABLE", "unstreamable file")),
            new Pair<>(-1, new BassError(-1, "BASS_ERROR_UNKNOWN", "some other mystery problem")),
            new Pair<>(500, new BassError(500, "BASS_ERROR_JAVA_CLASS", "object class problem"))

    );


    private BassErrors() {
    }

    /**
     * The int is boxed for the lookup, and a miss yields null, which is replaced by a new
     * UnknownBassError. For example, fromCode(5) returns the shared BASS_ERROR_HANDLE entry, while
     * fromCode(11) returns a new object with code 11 and name BASS_ERROR_ADDON. Identity
     * comparison therefore holds only for mapped codes.
     */
    public BassError fromCode(int code) {
        BassError error = errorsByCode.get(code);
        return error == null ? new UnknownBassError(code) : error;
    }
}
