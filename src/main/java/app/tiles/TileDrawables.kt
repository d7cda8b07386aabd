/*
 * Builds a pair of drawables by mapping the given texture region pair through mapTo, wrapping each
 * region in a TextureRegionDrawable.
 */
package app.tiles

import app.resource.ResPair
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

class TileDrawables(
    keyRegions: ResPair<TextureRegion>
) : ResPair<Drawable>(keyRegions.mapTo {
    TextureRegionDrawable(it)
})
