/*
 * A black key whose lift offset is always zero, built with both optional arguments null.
 */
package game.tile

import app.billing6.KeyNote
import app.piano.BlackKey

class PianoTile(assets: KeyNote) : BlackKey(assets, null, null) {

    private companion object {
        const val COLLISION_OFFSET = 0f
    }

    override fun getLiftOffset(): Float = COLLISION_OFFSET
}
