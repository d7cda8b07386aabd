/*
 * Loads each instrument's sound font once per id and plays notes with the cached font.
 * loadInstrument reads the font file and keeps the handle. replaceFont selects that handle and
 * sounds a note. dispose drops the cache before the base class tears down.
 */
package app.instrument.audio

import android.content.Context
import app.bass.BassAudio
import app.bass.BassSoundFontHandle
import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.repository.FileStore
import com.dradario.piano.domain.exception.Failure
import java.util.concurrent.ConcurrentHashMap

class SoundFontCache(context: Context) : BassAudio(context) {

    private val loadedFonts2: MutableMap<Int, BassSoundFontHandle> = ConcurrentHashMap()

    override fun dispose() {
        loadedFonts2.clear()
        super.dispose()
    }

    /**
     * Synchronized so two callers can't both miss the check and load one id twice; a failed read
     * caches nothing.
     */
    @Synchronized
    fun loadInstrument(instrumentId: Int, instrumentSoundFontPath: String, contentRepository: FileStore): Either<Failure, Unit> {
        if (!loadedFonts2.containsKey(instrumentId)) {
            return contentRepository.readFile(instrumentSoundFontPath).flatMap {
                val sf2 = loadSoundFont(it)
                loadedFonts2[instrumentId] = sf2
                successUnit
            }
        }
        return successUnit
    }

    fun replaceFont(note: Int, velocity: Int, instrumentId: Int) {
        loadedFonts2[instrumentId]?.let {
            selectFont(it)
        }
        // With no handle cached for the id, no font is selected, yet noteOn still depends only on
        // isSuccess.
        if (isSuccess) {
            noteOn(note, velocity)
        }
    }
}
