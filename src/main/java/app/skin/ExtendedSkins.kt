/*
 * Extends the graphics skin set with button colours, style multipliers, scales, and further
 * texture regions and labels. frameRegion, overlayRegion and comboLabel are nullable, so a skin
 * may return null for them and callers must handle that case.
 */
package app.skin

import com.badlogic.gdx.graphics.g2d.TextureRegion

import app.resource.ColorPair
import app.song.Color2
import app.song.MultiplierColors
import app.tiles.ProgressBar2

interface ExtendedSkins : GraphicsSkins {

    val buttonStyle: MultiplierColors

    val checkStyle: MultiplierColors

    val closeButton: Color2

    val defaultScale: Float

    val frameRegion: TextureRegion?

    val longTileGlowRegion: TextureRegion

    val highScale: Float

    val longTileRotationSmallRegion: TextureRegion

    val leaderboardButton: Color2

    val menuButton: Color2

    val musicButton: Color2

    val overlayRegion: TextureRegion?

    val timerLabel: ColorPair

    val keyHighlighting: ProgressBar2

    val comboLabel: ColorPair?

    val soundButton: Color2

    val pointsBackground: TextureRegion

    val sliderStyle: MultiplierColors

    val toggleStyle: MultiplierColors
}
