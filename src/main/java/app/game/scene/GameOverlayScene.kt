/*
 * Draws the in-game overlay layer of the piano game screen: a pause button, a heart icon showing
 * lives left, a swinging continue button, and full-screen tinted overlays for immortal mode and
 * life loss. The presenter drives it through the GameView methods, and user actions go back to the
 * presenter through onPauseClicked, onContinueClicked and onOverlayHiding. Call order matters.
 * setupStage must run before any overlay method, and createGutterImage must run before
 * setupPauseButton, because their lateinit fields are set there. createLifeIcon should run before
 * showContinueButton, which places the button below the icon. The two overlay actors are built
 * once and then added to and removed from the root again and again.
 */
package app.game.scene

import app.base.BaseGdxGame
import app.flowutil.orZero
import app.flowutil.orFalse
import app.game2.PianoGameScreen
import app.ui3.addClickListener
import app.mvp2.ViewReadyListener
import app.dialog.Navigable
import app.presentation.game.GameModel
import app.presentation.game.GameView
import app.presentation.game.LifeIconState
import app.scene.centerVertically
import app.util.time.TimeConstants
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.InputListener
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.viewport.StretchViewport
import localization.ScreenRouter

class GameOverlayScene(
        gdxGame: BaseGdxGame,
        router: ScreenRouter,
        presenter: GameModel,
        readyListener: ViewReadyListener,
        navigable: Navigable,
        showHint: Boolean
) : PianoGameScreen<GameView, GameModel>(gdxGame, router, presenter, readyListener, navigable, showHint), GameView {

    /**
     * Assigned in createGutterImage. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pauseButton: Image
    /**
     * Both overlays are created in setupStage and reused on every show, so their actions and alpha
     * carry over between shows unless they are cleared.
     */
    private lateinit var immortalModeOverlay: Actor
    private lateinit var decreaseLifeOverlay: Actor

    /**
     * Stays null until createLifeIcon runs. Until then setLifeIcon does nothing and the continue
     * button is placed from y = 0.
     */
    private var lifeIcon: Image? = null
    /**
     * Keeps the last button built. hideRevive only detaches it, so the next showContinueButton
     * builds a fresh one.
     */
    private var continueButton: Image? = null

    override fun setupPauseButton() {
        // Raises the alpha from the 0.3 set in createGutterImage to fully opaque.
        pauseButton.color.a = 1f
        // Each call adds one more listener, so every registered listener calls onPauseClicked once
        // per touch.
        pauseButton.addListener(object : InputListener() {
            override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int): Boolean {
                presenter.onPauseClicked()
                // InputListener.touchDown returns false by default, so this listener reacts on
                // press and gets no touchUp or drag for that pointer.
                return super.touchDown(event, x, y, pointer, button)
            }

        })
    }

    override fun showContinueButton(showNotPressed: Boolean) {
        // When no button exists yet, orFalse turns the null into false. The method returns early
        // only while a button is still attached, which prevents duplicates.
        if ((continueButton?.hasParent()).orFalse()) return
        continueButton = createContinueButton(showNotPressed, (lifeIcon?.y).orZero()).also {
            addToRoot(it)
        }
    }

    override fun createGutterImage() {
        pauseButton = Image(getSkin().pause).apply {
            scaleY = scaleFactor
            // Casting to StretchViewport throws ClassCastException if the screen uses another
            // viewport type. The button sits 30 units right of the left gutter.
            x = (viewport as StretchViewport).leftGutterWidth + 30f
            centerVertically(scorePanel)
            color.a = 0.3f
            addAllToRoot(this)
        }
    }

    override fun createLifeIcon() {
        val icon = Image(getSkin().heart5Life).apply {
            scaleY = scaleFactor
            // Puts the right edge 26 units left of x = 1136. For a width of 80, x = 1030.
            x = 1136f - width - 26
            // Places the icon 20 units below the score panel's y, or at -height - 20 when there is
            // no score panel.
            y = (scorePanel?.y).orZero() - height - 20
        }
        lifeIcon = icon
        addToRoot(icon)
    }

    private fun createContinueButton(showNotPressed: Boolean, lifeIconY: Float): Image {
        // When showNotPressed is true the button uses eltaRaImg, otherwise
        // eltaRaWithoutVideoIconImg.
        return Image(if (showNotPressed) getSkin().eltaRaImg else getSkin().eltaRaWithoutVideoIconImg)
                .apply {
                    scaleY = scaleFactor
                    // This works out to x = 1136 - width + 40. For a width of 100, x = 1076 and
                    // the right edge is at 1176.
                    x = 1136f - width - (-40)
                    y = lifeIconY - height - 25
                    // The origin is centred so that the rotation below swings the button around
                    // its middle.
                    setOrigin(Align.center)

                    addClickListener { presenter.onContinueClicked() }

                    // Rocks between +8° and -8° at 0.6 s per swing, a 1.2 s cycle, with no end.
                    addAction(Actions.forever(Actions.sequence(
                            Actions.rotateTo(8f, 0.6f, Interpolation.exp5),
                            Actions.rotateTo(-8f, 0.6f, Interpolation.exp5))))
                }
    }

    override fun setLifeIcon(state: LifeIconState) {
        // The choice depends on the declaration order of LifeIconState: the first constant gets
        // one heart and the fifth gets five. Reordering the constants changes the mapping, and a
        // sixth constant throws.
        val region = when (state.ordinal) {
            0 -> getSkin().heart1Life
            1 -> getSkin().heart2Life
            2 -> getSkin().heart3Life
            3 -> getSkin().heart4Life
            4 -> getSkin().heart5Life
            else -> throw NoWhenBranchMatchedException()
        }
        lifeIcon?.drawable = TextureRegionDrawable(region)
    }

    override fun showImmortalOverlay(time: Long) {
        // The overlay is attached before its action is picked, so under 0.5 s it is attached and
        // then removed when the stage next acts.
        addToRoot(immortalModeOverlay)

        // Milliseconds become seconds, for example 3000 → 3.0.
        val sTime = time.toFloat() / TimeConstants.getSecondInMillis()

        val action: Action = when {
            sTime < 0.5f -> {
                Actions.removeActor()
            }
            // The total always equals sTime. For 1.0 s: 0.25 s fade in, 0.5 s hold, 0.25 s fade
            // out.
            sTime < 1.5f -> { // 0.5 - 1.5
                Actions.sequence(
                    Actions.fadeIn(0.25f),
                    Actions.delay(sTime - 0.5f),
                    Actions.fadeOut(0.25f),
                    Actions.removeActor()
                )
            }
            else -> {
                // The eight fractions sum to 1, so the total is 0.5 + duration = sTime. For 3.0 s,
                // duration = 2.5: fade in 0.5 s, hold 0.9 s, dip to half alpha for 0.25 s and
                // return over 0.25 s, hold 0.275 s, dip 0.175 s, return 0.175 s, hold 0.25 s, fade
                // out 0.225 s.
                val duration = sTime - 0.5f
                Actions.sequence(
                    Actions.fadeIn(0.5f),
                    Actions.delay(duration * 0.36f),
                    Actions.alpha(0.5f, duration * 0.1f),
                    Actions.fadeIn(duration * 0.1f),
                    Actions.delay(duration * 0.11f),
                    Actions.alpha(0.5f, duration * 0.07f),
                    Actions.fadeIn(duration * 0.07f),
                    Actions.delay(duration * 0.1f),
                    Actions.fadeOut(duration * 0.09f),
                    Actions.removeActor()
                )
            }
        }

        immortalModeOverlay.addAction(action)
    }

    override fun setupStage(stage: Stage) {
        super.setupStage(stage)
        // asOverlayImage reads the stage size at this moment, so the overlays keep whatever size
        // the stage has after super.setupStage.
        immortalModeOverlay = baseAtlas.asset.findRegion("overlay_immortal.9").asOverlayImage()
        decreaseLifeOverlay = baseAtlas.asset.findRegion("overlay_decrease_life.9").asOverlayImage()
    }

    override fun showDecreaseLifeOverlay() {
        addToRoot(decreaseLifeOverlay)
        // The presenter's onOverlayHiding runs 0.8 s in, when fading out begins. The overlay is
        // removed at 1.3 s.
        decreaseLifeOverlay.addAction(Actions.sequence(Actions.fadeIn(0.3f),
                Actions.delay(0.5f),
                Actions.run { presenter.onOverlayHiding() },
                Actions.fadeOut(0.5f),
                Actions.removeActor()))
    }

    override fun hideOverlay() {
        // Actions must be cleared before removal. Otherwise the pending sequence would stay on the
        // actor, resume on the next show, and could call onOverlayHiding late. Hiding before 0.8 s
        // skips that callback.
        decreaseLifeOverlay.clearActions()
        decreaseLifeOverlay.remove()
    }

    override fun hideRevive() {
        continueButton?.remove()
    }

    override fun showRandomLifeLoss() {
        // Does nothing when pianoGameView is null.
        pianoGameView?.showRandomLifeLoss()
    }

    private fun TextureRegion.asOverlayImage(): Image {
        // Without a stage both sizes fall back to 0, which gives a height of -8.
        val width = (stage?.width).orZero()
        val height = (stage?.height).orZero() - 8f
        val drawable = TextureRegionDrawable(this).also {
            // Image takes its preferred size from the drawable's minimum size, so the overlay
            // spans the stage width and 8 units less than its height.
            it.minWidth = width
            it.minHeight = height
        }
        return Image(drawable).apply {
            // Touches pass through the overlay to the game underneath.
            touchable = Touchable.disabled
        }
    }

    companion object
}
