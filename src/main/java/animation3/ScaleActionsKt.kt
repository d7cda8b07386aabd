/*
 * Small helpers for scene2d scale actions: reset to unit scale, or scale uniformly on both axes
 * with an optional duration.
 */
package animation3

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction
import kotlin.jvm.JvmOverloads

fun scaleToDefault(): ScaleToAction = Actions.scaleTo(1f, 1f)

@JvmOverloads
fun scaleTo(scaleXY: Float, duration: Float = 0f): Action = Actions.scaleTo(scaleXY, scaleXY, duration)
