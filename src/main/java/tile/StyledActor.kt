/*
 * A scene2d Group that remembers the last style applied to it. applyStyle stores the style and
 * drops pending actions; reset clears and removes the group through ActorUtils.
 */
package tile

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import app.scene.ActorUtils

open class StyledActor<StyleT : StyledActor.Style>() : Group() {

    open class Style(val background: Drawable?)

    var image: Image? = null
        protected set

    var style: StyleT? = null
        private set

    open fun reset() {
        ActorUtils.clearAndRemove(this)
    }

    open fun applyStyle(style: StyleT, scale: Float) {
        this.style = style
        clearActions()
    }
}
