/*
 * Tutorial hint overlay on the piano game screen. Each show method builds a new white Label
 * through showTutorialLabel and adds it to the stage. Auto-hiding labels fade in, hold, fade out,
 * remove themselves and then run the optional callback. The start label instead stays on screen
 * until hideTutorialLabel fades it out and removes it. tutorialLabel holds only the newest label,
 * so hideTutorialLabel affects that one alone.
 */
package app.ui.tutorial

import app.base.BaseGdxGame
import app.game2.PianoGameScreen
import app.mvp2.ViewReadyListener
import app.dialog.Navigable
import app.scene.ActorUtils
import app.tutorial.ModeState
import app.tutorial.TutorialView
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import game.assets.Asset
import localization.ScreenRouter

class TutorialHintView(game: BaseGdxGame,
                       router: ScreenRouter,
                       modeState: ModeState,
                       viewListener: ViewReadyListener,
                       navigable: Navigable,
                       wrap: Boolean
) : PianoGameScreen<TutorialView, ModeState>(
    game, router, modeState, viewListener, navigable, wrap
), TutorialView {

    /**
     * Replaced on every show call; earlier labels are not removed from here.
     */
    private var tutorialLabel: Actor? = null

    override fun createLoaders(): Array<Asset<*>> {
        controller.getString("tutorial")
        return super.createLoaders()
    }

    override fun getFontText(): String = super.getFontText() + controller.getString("tutorial")

    override fun showStartTutorial() {
        // autoHide is false, so this fade-in is the only thing that makes the label visible, and
        // it stays until hideTutorialLabel.
        showTutorialLabel(controller.getText("piano_tutorial_start"), autoHide = false)
        tutorialLabel?.addAction(Actions.fadeIn(FADE_DURATION_TUTORIAL_LABEL))
    }

    override fun hideTutorialLabel() {
        tutorialLabel?.addAction(Actions.sequence(Actions.fadeOut(FADE_DURATION_TUTORIAL_LABEL), Actions.removeActor()))
    }

    override fun showLastTutorial() {
        showTutorialLabel(controller.getText("piano_tutorial_last"))
    }

    override fun showFirstTileTutorial() {
        showTutorialLabel(controller.getText("piano_tutorial_first_tutorial_tile"))
    }

    override fun showLastTileTutorial(onHide: () -> Unit) {
        showTutorialLabel(controller.getText("piano_tutorial_last_tutorial_tile"), onFinished = onHide)
    }

    private fun showTutorialLabel(text: String, autoHide: Boolean = true, onFinished: (() -> Unit)? = null) {
        tutorialLabel = Label(text, Label.LabelStyle(boldFont.get(), Color.WHITE))
            .apply {
                // The x scale maps the generated font size onto 36, and the y scale also applies
                // scaleFactor; a font generated at 18 gives an x scale of 2 and a y scale of 2
                // times scaleFactor.
                setFontScale(TUTORIAL_FONT_SIZE / boldFont.getFontParameter().size, scaleFactor * (TUTORIAL_FONT_SIZE / boldFont.getFontParameter().size))
                ActorUtils.sizeToPrefSize(this)
                x = ActorUtils.halfDifference(SCENE_WIDTH, width)
                // scene2d measures y to the label's bottom edge, so a label 40 high gets y 470 and
                // its top sits at 510.
                y = 510f - height
                // Labels start fully transparent, so a label without an added fade-in is never
                // seen.
                color.a = 0f
                if (autoHide) {
                    // In seconds this takes 0.3 to fade in, 0.8 to hold and 0.3 to fade out, so
                    // removal and the callback come 1.4 seconds after the label is shown.
                    addAction(Actions.sequence(
                        (Actions.fadeIn(FADE_DURATION_TUTORIAL_LABEL)),
                        (Actions.delay(DELAY_TUTORIAL_LABEL)),
                        (Actions.fadeOut(FADE_DURATION_TUTORIAL_LABEL)),
                        Actions.run {
                            // The label leaves the stage before onFinished runs.
                            remove()
                            onFinished?.invoke()
                        }
                    ))
                }
            }
        tutorialLabel?.let { stage.addActor(it) }
    }

    private companion object {
        const val FADE_DURATION_TUTORIAL_LABEL = 0.3f
        const val DELAY_TUTORIAL_LABEL = 0.8f
        const val TUTORIAL_FONT_SIZE = 36f
        /**
         * Scene width used to place the label horizontally.
         */
        const val SCENE_WIDTH = 1136f
    }
}
