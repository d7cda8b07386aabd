/*
 * Adapts the game view's obtainCircleTexture into a function from key note type to texture.
 */
package app.piano

import app.billing6.KeyNote
import com.badlogic.gdx.graphics.Texture

private class NoteTextureFunction(private val gameView: PianoGameView): (KeyNote.Type) -> Texture {
    override fun invoke(noteType: KeyNote.Type): Texture {
        return gameView.obtainCircleTexture(noteType)
    }
}
