/*
 * Builds a fresh points style on each call from the view's end-tile drawable, theme colour, data
 * source and 20.
 */
package app.piano

import androidx.media.a_2
import tile.PointsActor

internal class ParticleStyleFactory(private val screen: PianoGameView) : () -> PointsActor.PointsStyle {
    override fun invoke(): PointsActor.PointsStyle {
        return PointsActor.PointsStyle(screen.getEndTileDrawable(), a_2.f(screen.theme.musicButton), screen.getDataSource(), 20)
    }
}
