/*
 * A level's MIDI file, song data, game skin, optional name and instrument.
 */
package app.level

import app.midi.MidiFile
import app.songs2.SongData
import instrument.model.Instrument

interface LevelContext {
    val history: MidiFile

    val status: SongData

    val currentState: Instrument.GameSkin

    val name: String?

    val progress: Instrument<*>
}
