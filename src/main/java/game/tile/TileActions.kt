package game.tile

import animation3.scaleTo2
import animation3.scaleToDefault
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions

/**
 * One full turn every 0.52 s, repeated until removed; reversed spins the opposite way.
 */
fun spinAction(
    reversed: Boolean
): Action = Actions.forever(
    Actions.rotateBy(
        if (reversed) -360f else 360f,
        0.52f
    )
)

/**
 * Snaps to 0.8 scale, then grows to full size while fading to alpha over 0.1 s.
 */
fun appearAction(
    alpha: Float
): Action = Actions.sequence(
    scaleTo2(0.8f, 0f),
    Actions.parallel(
        scaleTo2(1f, 0.1f),
        Actions.alpha(
            alpha,
            0.1f
        )
    )
)

/**
 * Scale is restored after the fade so the actor can be shown again at normal size.
 */
fun disappearAction(): Action = Actions.sequence(
    Actions.parallel(
        scaleTo2(1.2f, 0.217f),
        Actions.alpha(
            0f,
            0.217f
        )
    ),
    scaleToDefault()
)
