/*
 * Controls playback of a MIDI file. Only stopAfterDelay suspends, and load accepts a null listener
 * and a null sequencer.
 */
package app.service

import ads.callback.AdEventListener
import ads.callback.Sequencer
import app.midi.MidiFile

interface SongPlayer {
    fun init()

    fun load(midiFile: MidiFile, listener: AdEventListener?, sequencer: Sequencer?)

    fun play()

    fun resume()

    fun setLooping(looping: Boolean)

    fun seekTo(position: Int)

    suspend fun stopAfterDelay(delay: Long)

    fun stop()

    fun dispose()
}
