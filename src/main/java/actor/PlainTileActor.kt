/*
 * Uses the animated tile behaviour unchanged; its style only sets the particle actor to null.
 */
package actor

import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import tile.PointsActor

class PlainTileActor : AnimatedTileActor<PlainTileActor.PlainTileStyle>() {
    class PlainTileStyle(
        drawable: Drawable?,
        pointsStyle: PointsActor.PointsStyle,
        scale: Float
    ) : AnimatedTileActor.AnimatedTileStyle(
        drawable,
        pointsStyle,
        particleActor = null, scale
    )
}
