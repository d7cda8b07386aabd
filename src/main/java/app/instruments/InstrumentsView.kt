package app.instruments

import app.mvp2.View2

/**
 * The instruments screen: the list of instruments, their unlocking and the star count.
 */
interface InstrumentsView<InstrumentItemT> : View2 {

    fun showInstruments(instrumentItems: List<InstrumentItemT>)

    suspend fun unlockInstrument(item: InstrumentItemT)

    suspend fun updateStarCount(count: Int, animated: Boolean)

    fun disableTouches()

    fun enableTouches()

    fun hide()

    fun showUnlockingAnimation()

    suspend fun showLoadError()

    suspend fun showRetryError()
}
