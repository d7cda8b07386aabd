package app.instruments

import app.error.ErrorReporter
import app.rewardedvideo2.ScreenPresenter
import app.stars2.ContentView

/**
 * The instruments screen: the list of instruments, their unlocking and the star count.
 */
interface InstrumentsView<InstrumentItemT> : ScreenPresenter, ErrorReporter.ErrorView, ContentView {

    fun showInstruments(instrumentItems: List<InstrumentItemT>)

    suspend fun unlockInstrument(item: InstrumentItemT)

    override suspend fun applyState(value: Int, animate: Boolean)

    fun disableTouches()

    fun enableTouches()

    fun hide()

    fun showUnlockingAnimation()

    override suspend fun showLoadError()

    override suspend fun showRetryError()
}
