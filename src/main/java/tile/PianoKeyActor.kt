/*
 * Pooled holder tying one key press to an actor built by ActorFactory and styled by StyleResolver.
 * Each time the holder leaves the pool, bind must run first: it stores key, animation and
 * placement, clears per-press flags and restyles the actor. Cancel, stopAnimation and onReleased
 * all play pressedAnimation; only onReleased sets released. release resets the actor and frees the
 * holder.
 */
package tile

import ads.callback.TileSequencer
import effect.UiState
import app.flowutil.orZero
import app.scene.ActorUtils
import app.scene.ObjectPool
import app.style.StyleResolver
import app.targeting.SubTileResult
import app.targeting.TargetEvent
import app.ui.keyboard.KeyView

/**
 * Pooled holder of an actor bound to a pressed piano key.
 */
abstract class PianoKeyActor<ActorT : StyledActor<ActorStyleT>, ActorStyleT : StyledActor.Style>(
    private val pool: ObjectPool<out PianoKeyActor<ActorT, ActorStyleT>>,
    private val styleResolver: StyleResolver<ActorStyleT>,
    private val actorFactory: ActorFactory<ActorT>,
) : AlphaStartAction() {

    open fun bind(
        pressedAnimation: TileSequencer.TileEvent<*>?,
        pianoKey: KeyView,
        keyType: UiState?,
        positionX: Float,
        positionY: Float,
        scale: Float,
    ) {
        this.pressedAnimation = pressedAnimation
        this.pianoKey = pianoKey

        // the actor is recreated only when the key type changes
        if (this.keyType != keyType) {
            // On a fresh holder keyType is null, so a first bind with a null keyType creates no
            // actor and the safe calls below do nothing.
            actor = actorFactory.create(keyType)
        }

        this.keyType = keyType

        this.positionX = positionX
        this.positionY = positionY
        this.scale = scale
        // Clears per-press state left over from the previous use of this pooled holder.
        startPosition = null
        started = false
        released = false

        val accidental = pianoKey.keyNote.accidental
        // The style is resolved on every bind, even when the actor is reused, so a new accidental
        // or scale is still applied.
        val style = styleResolver.resolveStyle(keyType, accidental)
        actor?.applyStyle(style, scale)

        actor?.apply {
            x = ActorUtils.horizontalOffset(pianoKey, this)
            y = pianoKey.height
        }
    }

    open fun onTouchCancelled(pointer: Int, fingerPosition: TargetEvent?) {
        releaseAnimation()
    }

    fun stopAnimation() {
        releaseAnimation()
    }

    open fun markStarted(startPosition: SubTileResult.CenterOnTargetLine) {
        started = true
        this.startPosition = startPosition
    }

    open fun onReleased(pointer: Int) {
        released = true
        releaseAnimation()
    }

    var actor: ActorT? = null
        private set
    var pressedAnimation: TileSequencer.TileEvent<*>? = null
        private set
    var startPosition: app.targeting.SubTileResult.CenterOnTargetLine? = null
        private set
    var pianoKey: app.ui.keyboard.KeyView? = null
        private set
    var keyType: UiState? = null
        private set
    var scale: Float? = null
        private set
    var positionX: Float? = null
        private set
    var positionY: Float? = null
        private set
    var started = false
        private set
    var released = false
        private set

    /**
     * Scrolling moves the actor vertically; with no actor the getter reports 0 via orZero and the
     * setter does nothing.
     */
    override var scrollPosition: Float
        get() = actor?.y.orZero()
        set(value) {
            actor?.y = value
        }

    private fun releaseAnimation() {
        pressedAnimation?.play()
    }

    val isSpecialKeyType: Boolean
        get() = keyType is UiState.Active

    fun release() {
        // reset the actor before returning this holder to the pool
        actor?.reset()
        // The pool is typed with out variance, so free cannot accept this directly; the cast
        // restores the invariant type to hand the holder back.
        @Suppress("UNCHECKED_CAST")
        (pool as ObjectPool<PianoKeyActor<ActorT, ActorStyleT>>).free(this)
    }

}
