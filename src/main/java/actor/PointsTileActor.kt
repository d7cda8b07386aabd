/*
 * Animated tile whose style demands a points style and passes no particle actor, so the particle
 * steps do nothing.
 */
package actor

import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import tile.PointsActor

class PointsTileActor : AnimatedTileActor<PointsTileActor.PointsTileStyle>() {
    class PointsTileStyle(
        background: Drawable?, pointsStyle: PointsActor.PointsStyle, scale: Float
    ) : AnimatedTileActor.AnimatedTileStyle(background, pointsStyle, null, scale)
}
