/*
 * Builds a scene2d group for one keyboard key that swaps its image between an unpressed and a
 * pressed drawable. press and release both go through updateState, which returns early when the
 * state doesn't change, so the drawable is only reassigned on a real transition. Subclasses can
 * override updateState to add more behavior. Width, height and hit testing all come from the image
 * alone, so shadows added through setShadow neither change the key's size nor catch touches.
 */
package app.ui.keyboard

import app.billing6.KeyNote
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

abstract class KeyView(
    val keyNote: KeyNote,
    private val unpressedDrawable: Drawable?,
    private val pressedDrawable: Drawable?
) : Group() {

    val image: Image = Image(unpressedDrawable)
    val keyNoteActiveState: Boolean
        get() = keyNote.isSharp
    var pointerId: Int = 0
    private var state: KeyState = KeyState.UNPRESSED
    val isPressed: Boolean
        get() = state == KeyState.PRESSED
    protected var defaultShadow: Image? = null
        private set
    protected var pressedShadow: Image? = null
        private set

    init {
        addActor(image)
    }

    open fun setShadow(shadow: Image, forPressedState: Boolean) {
        if (forPressedState) {
            pressedShadow = shadow
        } else {
            defaultShadow = shadow
        }
        // Shadows are added after the image, and scene2d draws children in the order they were
        // added, so a shadow is drawn over the key image.
        addActor(shadow)
    }

    fun press() {
        updateState(KeyState.PRESSED)
    }

    fun release() {
        updateState(KeyState.UNPRESSED)
    }

    protected open fun updateState(state: KeyState) {
        if (state == this.state) return
        this.state = state
        image.drawable = if (isPressed) {
            pressedDrawable
        } else {
            unpressedDrawable
        }
    }

    final override fun getHeight(): Float = image.height

    final override fun getWidth(): Float = image.width

    /**
     * Returns the key itself rather than the image whenever the image is hit, so touches are
     * reported against this key.
     */
    final override fun hit(x: Float, y: Float, touchable: Boolean): Actor? {
        return image.hit(x, y, touchable)?.let {
            this
        }
    }

    enum class KeyState { PRESSED, UNPRESSED }
}
