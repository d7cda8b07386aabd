/*
 * Shows a completed level: the score counts up from 0, a Lottie stars bar fills, clouds and
 * fireworks play, and a horizontal list shows level progress. The presenter sets the order.
 * animateProgress calls presenter.onProgressAnimationEnd when its count-up ends, and
 * playStarsAnimation calls presenter.onStarsAnimationFinished, so the presenter can start the next
 * step. Views are found by id on each call through requireView, so these methods need a created
 * view; playFireworksAnimation alone does nothing without one.
 */
package app.ui.complete

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.offset.ItemOffsetDecoration
import app.ui.offset.LevelProgressAdapter as LevelsProgressAdapter
import animation3.onAnimationFinished
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyButton
import app.ui.util2.setVisible
import app.level2.LevelState
import presenter.CompletePresenter
import presenter.CompleteView
import ui.screens.ScreenDataFragment

abstract class CompleteFragment<V : CompleteView, P : CompletePresenter<V>> : ScreenDataFragment<V, P>(), CompleteView {

    private companion object {
        const val INITIAL_PROGRESS = 0
    }

    /**
     * One instance is added to the list in onViewCreated and told the level count in setLevels.
     */
    private val progressDecoration = ItemOffsetDecoration()
    /**
     * Kept so onDestroyView can cancel a running count-up.
     */
    private var animator: ValueAnimator? = null

    /**
     * Open so subclasses can change what the next button does; the default hands the click to the
     * presenter.
     */
    protected open fun setupNextButton() {
        requireView().findViewById<FancyButton>(R.id.buttonNext).setOnClickListener { presenter.onNextClicked() }
    }

    // Lottie raw resources for 0..3 stars; any other count falls back to the empty bar
    private fun setStarsAnimation(starsCount: Int) {
        requireView().findViewById<LottieAnimationView>(R.id.starsBar).setAnimation(
            when(starsCount) {
                0 -> R.raw.complete_stars_0
                1 -> R.raw.complete_stars_1
                2 -> R.raw.complete_stars_2
                3 -> R.raw.complete_stars_3
                else -> R.raw.complete_stars_0
            }
        )
    }

    override fun createView(): View {
        return View.inflate(context, R.layout.fragment_complete, null)
    }

    override fun startFirstCloudsAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.firstCloudsGroup).playAnimation()
    }

    override fun startSecondCloudsAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.secondCloudsGroup).playAnimation()
    }

    override fun playFireworksAnimation() {
        view?.apply {
            findViewById<LottieAnimationView>(R.id.fireworks)?.also { fireworks ->
                fireworks.setAnimation(R.raw.complete_fireworks)
                fireworks.playAnimation()
            }
        }
    }

    /**
     * Loads the asset for animationStart stars and jumps to its last frame. For 2 stars the bar
     * shows the end state of the 2-star animation with no playback.
     */
    override fun showStarsProgress(animationStart: Int) {
        setStarsAnimation(animationStart)
        requireView().findViewById<LottieAnimationView>(R.id.starsBar).progress = 1f
    }

    override fun animateProgress(progress: Int) {
        // Counts 0 to progress over 1000 ms at a steady rate, showing each value. For progress 500
        // the text shows about 250 after half a second.
        val animator = ValueAnimator.ofInt(INITIAL_PROGRESS, progress).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { showCurrentScore(it.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removes this listener from the stored animator when the animation ends, then
                    // tells the presenter. ValueAnimator.cancel also delivers onAnimationEnd, so
                    // the cancel in onDestroyView reaches the presenter too.
                    this@CompleteFragment.animator?.removeListener(this)
                    presenter.onProgressAnimationEnd()
                }
            })
            start()
        }
        // Replaces any earlier reference; only the latest animator is cancelled on destroy.
        this.animator = animator
    }

    override fun playStarsAnimation(animationEnd: Int) {
        setStarsAnimation(animationEnd)
        requireView().findViewById<LottieAnimationView>(R.id.starsBar).apply {
            // Registers the finish callback before playback starts, so the end of this run reaches
            // the presenter.
            onAnimationFinished(presenter::onStarsAnimationFinished)
            playAnimation()
        }
    }

    override fun showSelrovexButton() {
        val button = requireView().findViewById<FancyButton>(R.id.buttonSelrovex)
        button.setVisible()
    }

    override fun showNextButton() {
        val button = requireView().findViewById<FancyButton>(R.id.buttonNext)
        button.setVisible()
    }

    override fun showCurrentScore(currentScore: Int) {
        // Formats the score through a string resource rather than toString.
        requireView().findViewById<TextView>(R.id.currentScoreText).text = getString(R.string.formatted_number, currentScore)
    }

    override fun showLevelsProgress() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.levelsProgress)
        recyclerView.setVisible()
    }

    override fun showLevelsProgressText() {
        val textView = requireView().findViewById<TextView>(R.id.levelsProgressText)
        textView.setVisible()
    }

    override fun showLevelsProgressCount(allCurrentCollectionLevelsCount: Int) {
        // The count picks the plural form and also fills the number into the text.
        requireView().findViewById<TextView>(R.id.levelsProgressText).text =
                resources.getQuantityString(R.plurals.levels_to_gift, allCurrentCollectionLevelsCount, allCurrentCollectionLevelsCount)
    }

    override fun setLevels(levels: List<LevelState>) {
        // The decoration gets levels.size before the adapter gets the items. The cast relies on
        // the adapter set in onViewCreated.
        progressDecoration.setLastIndex(levels.size)
        (requireView().findViewById<RecyclerView>(R.id.levelsProgress).adapter as LevelsProgressAdapter).setItems(levels)
    }

    override fun onDestroyView() {
        animator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
        requireView().findViewById<RecyclerView>(R.id.levelsProgress).apply {
            addItemDecoration(progressDecoration)
            // Horizontal, with stackFromEnd, so a short list lines up from the end side.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply { stackFromEnd = true }
            // Starts empty; setLevels fills it later.
            adapter = LevelsProgressAdapter(arrayListOf())
        }
    }
}
