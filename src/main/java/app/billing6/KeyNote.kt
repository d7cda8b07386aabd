/*
 * Holds a note name and derives its accidental from it; octave and duration are mutable and start
 * at zero.
 */
package app.billing6

data class KeyNote(private val name: String) {
    enum class Accidental { FLAT, SHARP }

    /**
     * Any name without "#", including an empty one, is classed FLAT.
     */
    val accidental = if (name.contains("#")) Accidental.SHARP else Accidental.FLAT
    val isSharp: Boolean
        get() = accidental == Accidental.SHARP
    var octave = 0
    var duration = 0

    companion object
}
