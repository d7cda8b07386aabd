package app.tiles

import app.resource.ResPair
import com.badlogic.gdx.graphics.g2d.TextureRegion

/**
 * Pairs a flat-key region with a sharp-key region, picked by accidental.
 */
class ProgressBar2(flatRegion: TextureRegion, sharpRegion: TextureRegion) :
    ResPair<TextureRegion>(flatRegion, sharpRegion)
