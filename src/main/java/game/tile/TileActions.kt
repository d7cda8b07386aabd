package game.tile

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions

/**
 * The actions of a long tile's layers: they fade out with the tile's score animation, fade in
 * while the tile is held, and the two spinners turn as long as they are shown.
 */
object TileActions {

    /**
     * Fades out over the 0.117 s that the container and the arrow take too.
     */
    fun disappearAction(): Action = Actions.alpha(0f, 0.117f)

    /**
     * Fades in to [alpha] over the 0.1 s that the particles take.
     */
    fun appearAction(alpha: Float): Action = Actions.alpha(alpha, 0.1f)

    /**
     * Turns without end, one turn a second; [reverse] turns clockwise.
     */
    fun spinAction(reverse: Boolean): Action =
        Actions.forever(Actions.rotateBy(if (reverse) -360f else 360f, 1f))
}
