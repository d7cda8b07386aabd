/*
 * Function object giving a texture region's width in pixels as a Float.
 */
package app.piano

import com.badlogic.gdx.graphics.g2d.TextureRegion

private object RegionWidthFunction : (TextureRegion) -> Float {
    override fun invoke(region: TextureRegion): Float {
        return region.getRegionWidth().toFloat()
    }
}
