/*
 * Scene2D helpers for adding children while tolerating nulls and for attaching click callbacks.
 */
package app.ui3

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

fun Group?.addActors(vararg actors: Actor?) {
    // A null group makes the call a no-op, and null actors are skipped.
    this ?: return
    actors.forEach { actor -> actor?.run(this::addActor) }
}

fun Actor.addClickListener(onClick: () -> Unit) {
    addListener(object : ClickListener() {

        override fun clicked(event: InputEvent, x: Float, y: Float) {
            // Clicks are dropped when a touch went down in this same frame.
            if (!Gdx.input.justTouched()) {
                onClick()
            }
        }
    })
}
