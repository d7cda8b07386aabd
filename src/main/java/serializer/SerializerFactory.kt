package serializer

import app.assets.TextureAtlasAsset
import app.piano.PianoView
import app.tiles.ProgressBar2

/**
 * Builds the keyboard's textures (PianoView.KeyboardResources) from the loaded keyboard atlas:
 * the key images in their normal and pressed states, flat and sharp, and the shadow beside a
 * sharp key.
 */
object SerializerFactory {

    fun fromAtlas(atlas: TextureAtlasAsset): PianoView.KeyboardResources =
        PianoView.KeyboardResources().apply {
            val regions = atlas.asset
            whiteKeyTextures = ProgressBar2(regions.findRegion("flat_key"), regions.findRegion("sharp_key"))
            blackKeyTextures = ProgressBar2(regions.findRegion("flat_key_pressed"), regions.findRegion("sharp_key_pressed"))
            shadowRegion = regions.findRegion("key_shadow")
        }
}
