/*
 * Wraps the BASS and BASSMIDI native libraries as one MIDI synthesizer stream plus playback
 * handles for audio files. init must run first: it opens the output device and creates the single
 * MIDI stream that every note, sustain, font and fade call targets. loadSoundFont reads a
 * SoundFont into memory, registers it with the stream under a fresh preset number and sets up
 * equalizer and reverb effects. selectFont then switches to that preset with a program change.
 * Each native call's outcome is read back through lastResult, so a check must directly follow the
 * call it verifies.
 */
package app.bass

import android.content.Context
import app.bass2.BassError
import app.bass2.BassErrors
import app.bass2.BassOkError
import com.un4seen.bass.BASS
import com.un4seen.bass.BASSMIDI
import domain.contracts.Initializable
import kotlinx.coroutines.delay
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

abstract class BassAudio(
    private val context: Context
) : Initializable {

    companion object {
        /**
         * Chunk size for copying a SoundFont stream, and the starting buffer capacity when
         * available() throws.
         */
        private const val BUFFER_SIZE = 1024
    }

    /**
     * Handle of the MIDI stream created in init; it stays 0 until then, so calls made before init
     * address handle 0.
     */
    @Volatile
    private var midiStream: Int = 0

    @Volatile
    private var initialized = false

    /**
     * Font last made active by selectFont; handle 0 means none, so the first selectFont of a
     * registered font always sends a program change.
     */
    private var currentFont = BassSoundFontHandle(0)
    /**
     * Maps each registered font to its preset number; a font is added only when its setup ended
     * with success.
     */
    private val loadedFonts: MutableMap<BassSoundFontHandle, Int> = mutableMapOf()
    /**
     * Next preset number to hand out; it starts at 1 and only grows, and dispose does not reset
     * it.
     */
    @Volatile
    private var nextPresetId = 1
    /**
     * Effect handles created on the first font load, in the order three parametric EQ bands then
     * reverb; dispose sets this back to null.
     */
    private var streamFx: IntArray? = null

    /**
     * Fades the shared MIDI stream over the given number of milliseconds.
     */
    suspend fun fadeOut(duration: Long) {
        fadeOutHandle(BassMusicHandle(midiStream), duration)
    }

    // Lowers the volume to zero in 25 steps spread over the given duration
    suspend fun fadeOutHandle(handle: BassMusicHandle, duration: Long) {
        // Example: a 1000 ms fade waits 40 ms per step, and the volume goes 0.96, 0.92 and so on,
        // down to 0 at step 25.
        val delayMillis = duration / 25
        val step = 1.0F / 25
        for (i in 1..25) {
            BASS.BASS_ChannelSetAttribute(handle.channelId, BASS.BASS_ATTRIB_VOL, 1 - i * step)
            delay(delayMillis)
        }
    }

    /**
     * Reads the library's last error code each time it is accessed, so it reflects the native call
     * made just before.
     */
    val lastResult: BassError get() = BassErrors.INSTANCE.fromCode(BASS.BASS_ErrorGetCode())
    internal val isSuccess get() = lastResult is BassOkError

    fun createFromAsset(assetPath: String): BassMusicHandle {
        // The file is read from the app's assets. A failed create returns 0, which is still
        // wrapped, so callers must check lastResult.
        val streamId = BASS.BASS_StreamCreateFile(BASS.Asset(context.assets, assetPath), 0, 0, 0)

        return BassMusicHandle(streamId)
    }

    /**
     * Returns the handle even when loading fails or the font is already registered; only a new,
     * successfully initialized font is attached to the stream.
     */
    protected fun loadSoundFont(soundFontStream: InputStream): BassSoundFontHandle {
        val fontBinaryData = soundFontStream.use { stream ->
            val availableBytes: Int = try {
                // available() is only a capacity hint; the loop below reads until end of stream
                // either way.
                stream.available()
            } catch (e: IOException) {
                e.printStackTrace()
                // fall back to the read buffer size
                BUFFER_SIZE
            }
            val targetBytesStream = ByteArrayOutputStream(availableBytes)
            val buffer = ByteArray(BUFFER_SIZE)
            var read: Int

            targetBytesStream.use {
                try {
                    do {
                        read = stream.read(buffer, 0, BUFFER_SIZE)
                        if (read != -1) {
                            targetBytesStream.write(buffer, 0, read)
                        }
                    } while (read != -1)

                    targetBytesStream.flush()
                } catch (e: IOException) {
                    // On a read error mid-stream the error is printed and the bytes read so far
                    // are kept.
                    e.printStackTrace()
                }
            }
            targetBytesStream.toByteArray()
        }

        // The bytes are copied into a direct buffer for the native call. rewind sets the position
        // back to 0 after put, so the whole content is readable.
        val fontBuffer = ByteBuffer.allocateDirect(fontBinaryData.size)
        fontBuffer.put(fontBinaryData)
        fontBuffer.rewind()
        val id =
            BASSMIDI.BASS_MIDI_FontInit(fontBuffer, 0)

        val soundFont = BassSoundFontHandle(id)

        // This checks the FontInit call just above.
        if (isSuccess) {
            // The lock guards loadedFonts and nextPresetId, so two concurrent loads cannot take
            // the same preset or overwrite each other's font list.
            synchronized(this) {
                // Skips handle 0, which means the font failed to load, and fonts already
                // registered, which would otherwise get a second preset.
                if (soundFont.soundFontId != 0 && soundFont !in loadedFonts) {
                    val presetId = nextPresetId++
                    val fontArraySize = loadedFonts.size + 1
                    // Example: with two fonts loaded the array has 3 slots. GetFonts fills slots 0
                    // and 1 with the current list and the new font goes into slot 2, so the whole
                    // list is set again and no existing font is replaced.
                    val fonts = arrayOfNulls<BASSMIDI.BASS_MIDI_FONTEX>(fontArraySize)
                    BASSMIDI.BASS_MIDI_StreamGetFonts(midiStream, fonts, loadedFonts.size)
                    val font = BASSMIDI.BASS_MIDI_FONTEX()
                    font.font = soundFont.soundFontId
                    // Source and destination are both the new preset number in bank 0, so a
                    // program change to that number selects this entry.
                    font.spreset = presetId
                    font.sbank = 0
                    font.dpreset = presetId
                    font.dbank = 0

                    fonts[fontArraySize - 1] = font

                    // 0x1000000 marks the array as BASS_MIDI_FONTEX entries
                    val flags = 0x1000000 or fontArraySize
                    // The same list is set on handle 0 and then on the MIDI stream.
                    BASSMIDI.BASS_MIDI_StreamSetFonts(0, fonts, flags)
                    BASSMIDI.BASS_MIDI_StreamSetFonts(midiStream, fonts, flags)

                    // The effects are created once and reused on later loads, so the stream does
                    // not collect duplicate EQ and reverb stages.
                    val fxHandles = streamFx ?: intArrayOf(
                        BASS.BASS_ChannelSetFX(midiStream, BASS.BASS_FX_DX8_PARAMEQ, 0),
                        BASS.BASS_ChannelSetFX(midiStream, BASS.BASS_FX_DX8_PARAMEQ, 0),
                        BASS.BASS_ChannelSetFX(midiStream, BASS.BASS_FX_DX8_PARAMEQ, 0),
                        BASS.BASS_ChannelSetFX(midiStream, BASS.BASS_FX_DX8_REVERB, 0)
                    ).also { streamFx = it }

                    // One parameter object serves all three bands: each has zero gain and 18
                    // semitone bandwidth, and only the center frequency changes.
                    val parameq = BASS.BASS_DX8_PARAMEQ()
                    parameq.fGain = 0f
                    parameq.fBandwidth = 18f

                    parameq.fCenter = 125f
                    BASS.BASS_FXSetParameters(fxHandles[0], parameq)

                    parameq.fCenter = 1000f
                    BASS.BASS_FXSetParameters(fxHandles[1], parameq)

                    parameq.fCenter = 8000f
                    BASS.BASS_FXSetParameters(fxHandles[2], parameq)

                    // attribute 13: playback buffer length
                    BASS.BASS_ChannelSetAttribute(midiStream, 13, 0f)

                    // Starts the MIDI stream so note events sound at once; restart false keeps the
                    // current position if it is already playing.
                    BASS.BASS_ChannelPlay(midiStream, false)

                    BASSMIDI.BASS_MIDI_FontSetVolume(soundFont.soundFontId, 0.8f)

                    val reverb = BASS.BASS_DX8_REVERB()
                    // Reads the current reverb parameters first, so fields not set here keep their
                    // values.
                    BASS.BASS_FXGetParameters(fxHandles[3], reverb)
                    reverb.fReverbTime = 150f
                    reverb.fReverbMix = -30.0f
                    BASS.BASS_FXSetParameters(fxHandles[3], reverb)
                    // This check sees only the result of the reverb parameter update just above.
                    if (isSuccess) {
                        loadedFonts[soundFont] = presetId
                    }
                }
            }
        }

        return soundFont
    }

    /**
     * Does nothing for the font already current or for a font never registered; currentFont
     * changes only if the program change succeeded.
     */
    fun selectFont(font: BassSoundFontHandle) {
        if (currentFont.soundFontId != font.soundFontId) {
            val preset = loadedFonts[font]
            if (preset != null) {
                BASSMIDI.BASS_MIDI_StreamEvent(
                    midiStream,
                    0,
                    BASSMIDI.MIDI_EVENT_PROGRAM,
                    preset
                )
                if (isSuccess) currentFont = font
            }
        }
    }

    /**
     * MAKEWORD puts the key in the low byte and the velocity in the high byte of the event
     * parameter, sent on MIDI channel 0.
     */
    fun noteOn(key: Int, velocity: Int) {
        BASSMIDI.BASS_MIDI_StreamEvent(
            midiStream,
            0,
            BASSMIDI.MIDI_EVENT_NOTE,
            BASS.Utils.MAKEWORD(key, velocity)
        )
    }

    /**
     * A note event with velocity 0 releases the key.
     */
    fun noteOff(key: Int) {
        BASSMIDI.BASS_MIDI_StreamEvent(
            midiStream,
            0,
            BASSMIDI.MIDI_EVENT_NOTE,
            BASS.Utils.MAKEWORD(key, 0)
        )
    }

    fun resetVolume() {
        BASS.BASS_ChannelSetAttribute(
            BassMusicHandle(midiStream).channelId,
            BASS.BASS_ATTRIB_VOL,
            1f
        )
    }

    fun setSustainPedal(on: Boolean) {
        BASSMIDI.BASS_MIDI_StreamEvent(
            midiStream,
            0,
            BASSMIDI.MIDI_EVENT_SUSTAIN,
            if (on) 127 else 0
        )
    }

    /**
     * Maps a controller value to two pedal states: 64 or above gives 127 (on) and anything lower
     * gives 0; for example 80 gives 127 and 30 gives 0.
     */
    fun setSustainValue(value: Int) {
        BASSMIDI.BASS_MIDI_StreamEvent(
            midiStream,
            0,
            BASSMIDI.MIDI_EVENT_SUSTAIN,
            if (value >= 64) 127 else 0
        )
    }

    fun resetControllers() {
        try {
            BASSMIDI.BASS_MIDI_StreamEvent(midiStream, 0, BASSMIDI.MIDI_EVENT_NOTESOFF, 0)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Opens the default device (-1) at 44100 Hz, then creates a one-channel MIDI stream, which is
     * why every event here targets channel 0.
     */
    override fun init() {
        if (!initialized) {
            BASS.BASS_Init(-1, 44100, 0)
            if (isSuccess) {
                midiStream = BASSMIDI.BASS_MIDI_StreamCreate(1, 8192, 0)
                // attribute 0x12003: maximum number of MIDI voices
                if (isSuccess) BASS.BASS_ChannelSetAttribute(
                    midiStream,
                    0x12003,
                    150f
                )
                // initialized becomes true only when the device, the stream and the attribute call
                // all succeeded.
                if (isSuccess) initialized = true
            }
        }
    }

    override fun dispose() {
        if (initialized) {
            // Frees the library output and its plugins, then each registered font.
            BASS.BASS_Free()
            BASS.BASS_PluginFree(0)

            for (font in loadedFonts.keys) {
                BASSMIDI.BASS_MIDI_FontFree(font.soundFontId)
            }
            loadedFonts.clear()
            // Resetting currentFont and streamFx makes the next font load rebuild the effects and
            // the next selectFont send a program change again.
            currentFont = BassSoundFontHandle(0)
            streamFx = null
            initialized = false
        }
    }
}
