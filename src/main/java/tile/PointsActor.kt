/*
 * Extends StyledActor with a style that can carry points styling. The protected image, container
 * and label fields start null, and nothing in this class sets them.
 */
package tile

import app.valtator.GameProgress
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

/**
 * Styled actor with a points label, its container and an image.
 */
open class PointsActor<StyleT : PointsActor.PointsActorStyle> : StyledActor<StyleT>() {

    /**
     * pointsStyle is nullable, so a style may carry a background with no points styling at all.
     */
    open class PointsActorStyle(
        background: Drawable?,
        val pointsStyle: PointsStyle?,
    ) : StyledActor.Style(background)

    class PointsStyle(
        val pointsBgDrawable: Drawable,
        val color: Color?,
        val pointsTextFont: GameProgress,
        val padding: Int,
    )

    protected var pointsImage: Image? = null

    protected var container: Group? = null

    protected var label: Label? = null

}
