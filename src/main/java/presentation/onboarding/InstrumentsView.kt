package presentation.onboarding

import app.mvp2.View2

/**
 * The instruments page of the interactive onboarding: a grid of instrument pictures.
 */
interface InstrumentsView : View2 {

    fun setInstruments(instruments: List<OnBoardingInstrumentListItem>)

    fun scrollToInstrument(instrumentIndex: Int)
}
