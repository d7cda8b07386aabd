/*
 * Shows the score label to the right of a bouncing multiplier label, with a particle effect behind
 * it. The constructor builds the score label first, because its height sizes the multiplier
 * container. It then lays the pieces out left to right and starts at the default level with score
 * 0; updateMultiplier and setScoreText refresh them later.
 */
package app.piano

import androidx.media.a_2
import animation3.scaleTo
import app.scene.ActorUtils
import app.skin.PlaybackSkins
import app.targeting.ShotLevel
import app.valtator.GameProgress
import com.badlogic.gdx.graphics.g2d.ParticleEffect
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Container
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import app.ui3.addActors
import ui.particles.ParticleEffectActor

class ScoreMultiplierGroup(
    settings: PlaybackSkins,
    multiplierParticleEffect: ParticleEffect,
    private val fonts: GameProgress,
    scale: Float
) : Group() {

    private val settings: PlaybackSkins
    private val multiplierParticles: ParticleEffect

    private val scoreLabel: Label

    private val multiplierLabelContainer: Container<Label>
    private val multiplierParticleActor: ParticleEffectActor

    fun setScoreText(text: String?) {
        scoreLabel.setText(text)

        // Only shrinks: a 150-wide text at font scale 1 becomes scale 100/150 ≈ 0.67, about 100
        // wide. A later, shorter text keeps the reduced scale.
        if (scoreLabel.getPrefWidth() > SCORE_LABEL_WIDTH) {
            scoreLabel.setFontScale(SCORE_LABEL_WIDTH / scoreLabel.getPrefWidth() * scoreLabel.getFontScaleX())
            ActorUtils.sizeToPrefSize(scoreLabel)
        }
    }

    fun updateMultiplier(level: ShotLevel) {
        // The default level hides both the particle effect and the multiplier label.
        multiplierParticleActor.setVisible(!level.isDefault)
        multiplierLabelContainer.getActor().setText(
            StringBuilder().append('X').append(level.valueOf).toString()
        )
        multiplierLabelContainer.setVisible(!level.isDefault)

        // Dropping running actions restarts the bounce cleanly when the level changes
        // mid-animation.
        multiplierLabelContainer.clearActions()

        if (!level.isDefault) {
            // Overshoots through 1.6, 0.8, 1.1 and 0.8, each step 0.1, then settles at 1.
            multiplierLabelContainer.addAction(
                Actions.sequence(
                    scaleTo(1.6f, 0.1f),
                    scaleTo(0.8f, 0.1f),
                    scaleTo(1.1f, 0.1f),
                    scaleTo(0.8f, 0.1f),
                    scaleTo(1f, 0f)
                )
            )
        }

    }

    private companion object {
        private const val SCORE_LABEL_WIDTH = 100f
    }

    init {
        this.settings = settings
        this.multiplierParticles = multiplierParticleEffect

        scoreLabel = ActorUtils.createLabel(Label.LabelStyle(fonts.get(), a_2.f(settings.nextButton))).apply {
            setAlignment(Align.right)
            ActorUtils.scaleFontToFit(
                this,
                38,
                fonts.getFontParameter().size
            )
            setWidth(SCORE_LABEL_WIDTH)
        }

        val labelHeight = scoreLabel.getHeight()

        multiplierLabelContainer = ActorUtils.createLabel(Label.LabelStyle(fonts.get(), a_2.f(settings.restartButton))).let {
            ActorUtils.scaleFontToFit(
                it,
                36,
                fonts.getFontParameter().size
            )
            // The origin sits at the centre and transform is enabled, so scale actions grow the
            // label about its middle.
            Container(it).apply {
                setWidth(50f)
                setHeight(labelHeight)
                setOrigin(getWidth() / 2, getHeight() / 2)
                setTransform(true)
            }
        }

        multiplierParticleActor = ParticleEffectActor(multiplierParticleEffect, false)

        // 150 is the container's 50 plus SCORE_LABEL_WIDTH, with the score label starting at x 50.
        setSize(150f, scoreLabel.getHeight())

        ActorUtils.alignToCenter(multiplierParticleActor, multiplierLabelContainer)
        scoreLabel.setX(multiplierLabelContainer.getRight())

        addActors(multiplierParticleActor, multiplierLabelContainer, scoreLabel)

        updateMultiplier(ShotLevel.DEFAULT)
        setScoreText(0.toString())
        setScaleY(scale)
    }
}
