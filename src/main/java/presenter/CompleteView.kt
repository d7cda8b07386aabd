package presenter

import app.level2.LevelState
import app.mvp2.View2

/**
 * The song-complete screen (app.ui.complete.CompleteFragment): its animations, the stars and score
 * progress, the collection's levels and the next button.
 */
interface CompleteView : View2 {

    fun startFirstCloudsAnimation()

    fun startSecondCloudsAnimation()

    fun playFireworksAnimation()

    fun showStarsProgress(animationStart: Int)

    fun animateProgress(progress: Int)

    fun playStarsAnimation(animationEnd: Int)

    fun showSelrovexButton()

    fun showNextButton()

    fun showCurrentScore(currentScore: Int)

    fun showLevelsProgress()

    fun showLevelsProgressText()

    fun showLevelsProgressCount(allCurrentCollectionLevelsCount: Int)

    fun setLevels(levels: List<LevelState>)
}
