/*
 * Plays a tile's score animation: the tile image shrinks, its particles restart, and the image
 * fades out. After a pause the end callback fires, while the inherited floating-points animation
 * runs alongside.
 */
package actor

import animation3.scaleToDefault
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import tile.PointsActor
import ui.particles.ParticleEffectActor

open class AnimatedTileActor<StyleT  : AnimatedTileActor.AnimatedTileStyle> : TileActor<StyleT>() {

    /**
     * Queues the image sequence, then calls super at once, so the points float while the tile
     * shrinks. Super never calls the callback, so it fires only when this sequence ends.
     */
    override fun showScoreAnimation(score: Int, onTileActorAnimationEnd: () -> Unit) {
        image?.apply {
            val particleActor = style?.particleActor
            addAction(Actions.sequence(
                Actions.scaleTo(0.1f, 0.1f, 0.15f, Interpolation.pow3In),
                Actions.run { particleActor?.restart() },
                Actions.alpha(0f, 0.05f),
                Actions.delay(0.5f),
                scaleToDefault(),
                Actions.run {
                    particleActor?.remove()
                    onTileActorAnimationEnd.invoke()
                }
            ))
        }
        super.showScoreAnimation(score, onTileActorAnimationEnd)
    }

    open class AnimatedTileStyle(
        background: Drawable?, pointsStyle: PointsActor.PointsStyle?, particleActor: ParticleEffectActor?, scale: Float
    ) : TileActor.TileStyle(background, pointsStyle, particleActor, scale)
}
