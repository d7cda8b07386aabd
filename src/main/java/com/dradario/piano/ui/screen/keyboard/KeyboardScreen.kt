/*
 * Abstract libGDX base screen that draws on a 1136×640 stretch viewport and loads the keyboard
 * texture atlas. It creates one touch listener for the keyboard and reacts to playback events by
 * clearing keys, releasing them or hiding the press indicator.
 */
package com.dradario.piano.ui.screen.keyboard

import app.assets.TextureAtlasAsset
import app.base.BaseGdxGame
import app.mvp2.ViewReadyListener
import app.piano.PianoView
import app.piano2.PianoController
import audio3.PlayerCallbacks
import audio3.PlayerScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.viewport.StretchViewport
import com.dradario.piano.gdx.ui.screen.PresenterScreen
import game.assets.Asset
import game.board.GameTouchInputListener
import localization.ScreenRouter
import kotlin.math.max
import kotlin.math.min

abstract class KeyboardScreen<ViewT : PlayerCallbacks<PianoController>, PresenterT : PlayerScreen<in ViewT>>(
    game: BaseGdxGame,
    controller: ScreenRouter,
    presenter: PresenterT,
    lifecycle: ViewReadyListener
) : PresenterScreen<StretchViewport, ViewT, PresenterT>(
    game,
    StretchViewport(1136f, 640f),
    controller,
    presenter,
    lifecycle
), PlayerCallbacks<PianoController> {

    /**
     * Computed lazily from the real screen size on first read, so the order of width and height
     * does not matter. For example, 1920×1080 gives 1.777/1.775 ≈ 1.0, and 2340×1080 gives
     * 2.167/1.775 ≈ 1.22.
     */
    protected val scaleFactor: Float by lazy {
        val maxValue = max(Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())
        val minValue = min(Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())
        // 1136 / 640 == 1.775f - normal screen ratio
        (maxValue / minValue) / 1.775f
    }

    /**
     * Assigned in createLoaders; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var keyboardAtlas: TextureAtlasAsset
    protected var keyboardLayer: PianoView? = null
    /**
     * Only this class can assign it, through createController.
     */
    protected var keyboardController: GameTouchInputListener? = null
        private set

    override fun createLoaders(): Array<Asset<*>> {
        keyboardAtlas = TextureAtlasAsset(game.assetManager, "gfx/gdx/keyboard/keyboard.pack")
        return arrayOf(keyboardAtlas)
    }

    open fun createController(touchCallback: PianoController?, supportMultiTouch: Boolean, textureWhiteKeyWidth: Int) {
        // Only the first call creates the listener. Later calls keep the existing one and ignore
        // their arguments, including a different callback or multi-touch flag.
        if(keyboardController == null) {
            keyboardController = GameTouchInputListener(touchCallback, supportMultiTouch).apply {
                setFixedValue(127)
            }
        }
    }

    /**
     * Each playback event is a no-op while the controller or keyboard layer is still null.
     */
    override fun onPlaybackStarted() {
        keyboardController?.clearKeys()
    }

    override fun onPlaybackPaused() {
        keyboardController?.releaseAll()
    }

    override fun onPlaybackStopped() {
        keyboardLayer?.hidePressIndicator()
    }
}
