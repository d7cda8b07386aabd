/*
 * Bundles a level's song data, MIDI file, optional local MP3 path, instrument and skin. Each is
 * exposed through LevelContext under a different name; for example, status returns songData.
 */
package app.level

import app.midi.MidiFile
import app.songs2.SongData
import instrument.model.Instrument

data class BaseGameDataImpl(
    val songData: SongData,
    val midiFile: MidiFile,
    val mp3LocalPath: String?,
    val instrument: Instrument<*>,
    val actualGameSkin: Instrument.GameSkin
) : LevelContext {
    override val history: MidiFile get() = midiFile
    override val status: SongData get() = songData
    override val currentState: Instrument.GameSkin get() = actualGameSkin
    /**
     * Null whenever mp3LocalPath is null.
     */
    override val name: String? get() = mp3LocalPath
    override val progress: Instrument<*> get() = instrument
}
