package app.ui.keyboard

import com.badlogic.gdx.scenes.scene2d.Group

/**
 * The row that holds a keyboard's keys. [baseWidth] is its width at scale 1, from which the
 * keyboard works out the width at any other key scale.
 */
class KeyRow : Group() {

    var baseWidth: Float = 0f
}
