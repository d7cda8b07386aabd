/*
 * Groups the texture regions, label colour pairs and the ProgressBar2 used to draw tiles and the
 * tiles panel. Only scoreLabel may be null, so a skin can supply no score label colours.
 */
package app.skin

import com.badlogic.gdx.graphics.g2d.TextureRegion

import app.resource.ColorPair
import app.tiles.ProgressBar2

interface GraphicsSkins {

    val longTileContainerArrowsRegion: TextureRegion

    val longTileEdgesRegion: TextureRegion

    val tilesPanelBottomImageForMistake: TextureRegion

    val hintLabel: ColorPair

    val iconFont: ProgressBar2

    val tilesPanelKeyTemplateResources: TextureRegion

    val longTileContainerRegion: TextureRegion

    val longTileRegion: TextureRegion

    val scoreLabel: ColorPair?

    val longTileBlurryBackRegion: TextureRegion

    val sharp: TextureRegion

    val starOutline: TextureRegion

    val pause: TextureRegion
}
