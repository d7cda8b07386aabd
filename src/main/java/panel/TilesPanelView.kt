package panel

import app.style.StyleResolver
import app.targeting.ShotLevel
import app.targeting.SubTileResult
import app.targeting.TargetEvent
import app.ui.keyboard.KeyView
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import kotlinx.coroutines.CoroutineScope

/**
 * The view the tiles controller drives: it styles the tiles, judges them against the target line,
 * shows score, level and hits, and runs the controller's work on its own scope.
 */
interface TilesPanelView<StyleT> : StyleResolver<StyleT>, CoroutineScope {

    fun showScore(score: Int)

    fun onMultiplierChanged(currentMultiplier: ShotLevel, increased: Boolean)

    /**
     * Judges a tile spanning touchY (its bottom) to lastY (its top) against the target line.
     */
    fun judgeTouchPosition(touchY: Float, lastY: Float): TargetEvent

    fun judgeLineHit(targetLineY: Float, maxY: Float, regularTopY: Float, gap: Float): SubTileResult

    /**
     * Marks the key the next tile falls on.
     */
    fun showPressIndicator(keyIndex: Int, isTrue: Boolean)

    /**
     * The distance a tile scrolls in one scroll period.
     */
    fun getBoardHeight(): Float

    fun getTargetLineY(): Float

    fun getMaxTileHeight(): Float

    fun showTargetLineFlash()

    fun onStop()

    fun addActorsTo(group: Group, actors: Array<Actor>)

    fun showTileHit(keyView: KeyView, pressed: Boolean, excessive: Boolean)

    fun getKey(index: Int): KeyView
}
