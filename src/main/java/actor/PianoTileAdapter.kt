/*
 * Links a piano key to its tile actor. After the base bind, the actor is added as the key's first
 * child, so it draws beneath the key's other children. The start of a hold runs the actor's hold
 * animation, while cancellation and release run its score animation before the base handling. Only
 * on cancellation does the end of that animation call release().
 */
package actor

import ads.callback.TileSequencer
import app.items.ItemPoolFactory
import app.targeting.SubTileResult
import app.targeting.TargetEvent
import app.ui.keyboard.KeyView
import effect.UiState
import app.style.StyleResolver
import tile.PianoKeyActor

/**
 * Attaches tile actors to a piano key and drives their animations.
 */
class PianoTileAdapter(
    itemPoolFactory: ItemPoolFactory,
    tileActorStyleProvider: StyleResolver<TileActor.TileStyle>,
    scale: Float,
) : PianoKeyActor<TileActor<TileActor.TileStyle>, TileActor.TileStyle>(
    itemPoolFactory,
    tileActorStyleProvider,
    BlurPulseAction(scale),
) {
    override fun bind(
        event: TileSequencer.TileEvent<*>?,
        pianoKey: KeyView,
        tileActorUiState: UiState?,
        headerHeight: Float,
        footerHeight: Float,
        layoutScale: Float,
    ) {
        super.bind(event, pianoKey, tileActorUiState, headerHeight, footerHeight, layoutScale)
        actor?.let {
            pianoKey.addActorAt(0, it)
        }
    }

    override fun onTouchCancelled(
        hitIndex: Int,
        hitPosition: TargetEvent?,
    ) {
        // The callback runs when the actor's animation ends, so release() happens after
        // super.onTouchCancelled has returned.
        actor?.showScoreAnimation(hitIndex) {
            this.release()
        }
        super.onTouchCancelled(hitIndex, hitPosition)
    }

    override fun markStarted(startPosition: SubTileResult.CenterOnTargetLine) {
        actor?.startHoldAnimation()
        super.markStarted(startPosition)
    }

    override fun onReleased(hitIndex: Int) {
        // Nothing is done when this score animation ends.
        actor?.showScoreAnimation(hitIndex) { }
        super.onReleased(hitIndex)
    }
}
