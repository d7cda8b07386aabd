/*
 * Keeps every added actor in a private list. On the first act after the group moves, rotates or
 * resizes, it attaches as children only the visible actors inside a horizontal range and removes
 * all the others.
 */
package app.ui

import app.scene.ActorUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.utils.Array

open class CullingGroup : Group() {
    private val actors = Array<Actor>()

    private var layoutDirty = true

    override fun act(delta: Float) {
        super.act(delta)
        if (layoutDirty) {
            layoutDirty = false

            if (actors.size > 0) {
                clearChildren()
                // Only actors inside the visible horizontal range are attached as children.
                val minX = -x - actors.first().width
                // Example: with x = -500 and a first actor 100 wide, minX is 400 and maxX is 1636.
                val maxX = -x + 1136f
                for (actor in actors) {
                    if (!actor.isVisible) {
                        ActorUtils.clearAndRemove(actor)
                        continue
                    }

                    val actorX = actor.x * scaleX
                    if (actorX > maxX || actorX < minX - actor.width) {
                        ActorUtils.clearAndRemove(actor)
                    } else if (!actor.hasParent()) {
                        super.addActor(actor)
                    }
                }
            }
        }
    }

    /**
     * This only records the actor, and it becomes a child at the next dirty layout pass.
     */
    override fun addActor(actor: Actor) {
        actors.add(actor)
    }

    override fun positionChanged() {
        layoutDirty = true
    }

    override fun rotationChanged() {
        layoutDirty = true
    }

    override fun sizeChanged() {
        layoutDirty = true
    }
}
