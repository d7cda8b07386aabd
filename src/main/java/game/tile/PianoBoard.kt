package game.tile

import actor.TileActor
import app.valtator.GameProgress
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import panel.TilesPanelView

/**
 * The piano game's tiles panel: besides the panel's work it hands out the points font and the end
 * tile's drawable, which the board gives its pooled tiles on reset.
 */
interface PianoBoard : TilesPanelView<TileActor.TileStyle> {

    fun getDataSource(): GameProgress

    fun getEndTileDrawable(): Drawable
}
