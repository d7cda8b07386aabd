package midi.meta

import app.midi.meta.MetaEvent

/**
 * A time signature: numerator over denominator (a power of two), the metronome's clocks per click
 * (meter) and the 32nd notes per quarter (division).
 */
class TimeSignature(
    tick: Long,
    duration: Long,
    val numerator: Int,
    val denominator: Int,
    val meter: Int,
    val division: Int
) : MetaEvent(
    tick, duration, TIME_SIGNATURE,
    byteArrayOf(numerator.toByte(), Integer.numberOfTrailingZeros(denominator).toByte(), meter.toByte(), division.toByte())
)
