package app.stars2

import app.mvp3.BaseView

interface ContentView : BaseView {
    /**
     * Suspends while the star count is shown, animated or not.
     */
    suspend fun applyState(value: Int, animate: Boolean)
}
