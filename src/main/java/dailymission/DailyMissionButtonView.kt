package dailymission

import app.mvp3.BaseView

/**
 * The daily missions button of a screen's toolbar, as its delegate shows the missions' state:
 * hidden, a static gift with the count of new tasks, or an animated gift with an attention mark
 * when a reward waits.
 */
interface DailyMissionButtonView : BaseView {

    suspend fun hideDailyMissionsItem()

    suspend fun showStaticGiftButton()

    suspend fun animateGiftButton()

    suspend fun showGiftAttention()

    suspend fun hideGiftAttention()

    suspend fun showNewLabel(count: Int)

    suspend fun hideNewGiftLabel()
}
