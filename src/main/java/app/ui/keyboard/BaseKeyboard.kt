package app.ui.keyboard

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group

/**
 * A keyboard of 80 keys, A0 to E7, laid out in one [KeyRow]. The row scrolls and scales inside a
 * viewport of [viewportWidth]; touches are taken on the row ([keyActor]) and hit-tested here.
 */
open class BaseKeyboard : Group() {

    /**
     * Set once the keys are built; subclasses lay them out into it.
     */
    @JvmField
    protected var keyRow: KeyRow? = null

    var viewportWidth: Float = 0f

    var keys: List<KeyView> = emptyList()

    /**
     * The row of keys, which scrolls and scales inside the viewport.
     */
    val content: Actor
        get() = keyRow!!

    /**
     * The actor whose coordinates touches arrive in.
     */
    val keyActor: Actor
        get() = keyRow!!

    companion object {
        private const val FIRST_MIDI_NOTE = 21
        private const val KEY_COUNT = 80
        private val pitchNames = arrayOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")

        /**
         * The names of the keys from the lowest, as KeyNote reads them: "A0", "A#0", "B0", "C1"...
         * Index i is MIDI note 21 + i.
         */
        @JvmStatic
        val noteNames: Array<String> = Array(KEY_COUNT) { index ->
            val midiNote = FIRST_MIDI_NOTE + index
            pitchNames[midiNote % 12] + (midiNote / 12 - 1)
        }
    }
}
