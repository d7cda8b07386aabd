package midi.meta

import app.midi.meta.MetaEvent

/**
 * A tempo change: microseconds per quarter note.
 */
class TempoEvent(tick: Long, duration: Long, val tempo: Int) : MetaEvent(
    tick, duration, TEMPO,
    byteArrayOf((tempo shr 16).toByte(), (tempo shr 8).toByte(), tempo.toByte())
)
