/*
 * Layout helpers for scene2d actors and labels centre one actor on another, match sizes, clear the
 * alpha, remove actors and scale label fonts. There is also a Task check that is true only when
 * the task is in OTHER_RUN with zero current progress. The companion functions hold the logic, and
 * the top-level extensions forward to them, so callers can use either form.
 */
package app.scene

import app.either.Either
import app.preferences2.Executable
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Label
import task.progress.Task2 as Task

class ActorUtils : Executable<Task, Boolean> {
    override fun execute(task: Task): Either<Nothing, Boolean> =
        Either.Right(task.state == Task.TaskState.OTHER_RUN && task.progressCondition.currentProgress == 0)

    fun draw(batch: Batch, x: Float, y: Float, alpha: Float) {
        throw NullPointerException()
    }

    companion object {
        fun createLabel(style: Label.LabelStyle): Label {
            return Label("", style)
        }

        fun sizeToPrefSize(label: Label) {
            label.setSize(label.prefWidth, label.prefHeight)
        }

        /**
         * Offset that centres a length g2 inside g1, e.g. (100 - 40) / 2 = 30; it is negative when
         * the inner length is larger.
         */
        fun halfDifference(g1: Float, g2: Float) = (g1 - g2) / 2

        fun horizontalOffset(mainActor: Actor, actor: Actor) =
            halfDifference(mainActor.width, actor.width)

        /**
         * Actor.top is y plus height, so this is the vertical midpoint, e.g. y 10 and height 20
         * give (10 + 30) / 2 = 20.
         */
        fun centerY(actor: Actor) = (actor.y + actor.top) / 2f

        fun makeTransparent(actor: Actor) {
            actor.color.a = 0f
        }

        fun clearAndRemove(actor: Actor) {
            actor.clearActions()
            actor.remove()
        }

        fun scaleFontToFit(label: Label, availableWidth: Int, targetWidth: Int, relativeHeight: Float = 1f) {
            // Ratio of available to target width, e.g. 300 / 600 = 0.5 for x and 0.5 times
            // relativeHeight for y; a targetWidth of 0 gives an infinite or NaN scale.
            val scale = availableWidth / targetWidth.toFloat()
            label.setFontScale(scale, scale * relativeHeight)
            // The label is resized afterwards so its bounds follow the new font scale.
            sizeToPrefSize(label)
        }

        fun alignToCenter(actor: Actor?, mainActor: Actor) {
            // Only mainActor's size is used, not its position, so actor is placed relative to
            // mainActor's own origin; a null actor is skipped.
            actor?.setPosition(halfDifference(mainActor.width, actor.width), (mainActor.height - actor.height) / 2)
        }

        fun matchSize(actor: Actor, mainActor: Actor?) {
            mainActor?.let { actor.setSize(it.width, it.height) }
        }

        fun centerOn(actor: Actor, mainActor: Actor?) {
            // Adds mainActor's x and rounds each half-width separately, e.g. x 5 and widths 101
            // and 40 give 5 + 51 - 20 = 36.
            mainActor?.let { actor.x = mainActor.x + Math.round(mainActor.width / 2) - Math.round(actor.width / 2) }
            // The vertical step always runs and does its own null check on mainActor.
            centerVertically(actor, mainActor)
        }

        fun centerVertically(actor: Actor, mainActor: Actor?) {
            mainActor?.let { actor.y = mainActor.y + Math.round(mainActor.height / 2) - Math.round(actor.height / 2) }
        }
    }
}

/**
 * The helpers above as the extensions that the tile actors and scenes call.
 */
fun Actor.clearAndRemove() = ActorUtils.clearAndRemove(this)

/**
 * Not an extension like its neighbours, this gives the same half-difference of two sizes.
 */
fun centeredPosition(size: Float, innerSize: Float) = ActorUtils.halfDifference(size, innerSize)

fun Actor.makeTransparent() = ActorUtils.makeTransparent(this)

fun Actor.matchSize(mainActor: Actor?) = ActorUtils.matchSize(this, mainActor)

fun Actor.centerOn(mainActor: Actor?) = ActorUtils.centerOn(this, mainActor)

fun Actor.centerVertically(mainActor: Actor?) = ActorUtils.centerVertically(this, mainActor)

fun Label.scaleFontToFit(availableWidth: Int, targetWidth: Int, relativeHeight: Float = 1f) =
    ActorUtils.scaleFontToFit(this, availableWidth, targetWidth, relativeHeight)
