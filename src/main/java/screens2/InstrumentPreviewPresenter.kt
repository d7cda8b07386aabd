package screens2

import app.analytics.usecase.SendAnalyticsUseCase
import app.di5.BuyInstrumentUseCase
import app.di5.StarsCountMapper
import app.navigation.ReturnResultAction
import app.screen.data2.BuyInstrumentScreenData
import events.markers.ChoiceMarker
import events.markers.EventMarker
import events.markers.InstrumentUnlockAction
import instrument.model.Instrument
import instrument.model.UnlockCondition

/**
 * The buy-with-stars preview of an instrument (InstrumentPreviewFragment): it shows the instrument
 * and its stars price; confirming spends the stars and unlocks it, and the instruments screen gets
 * the instrument back to open (InstrumentsPresenter.showItem); a cancel or a failure returns none.
 */
internal class InstrumentPreviewPresenter(
    screenData: BuyInstrumentScreenData,
    starsPrice: StarsCountMapper,
    buyInstrument: BuyInstrumentUseCase,
    returnResult: ReturnResultAction,
    sendAnalytics: SendAnalyticsUseCase
) : ScreenPresenter<PreviewView, Instrument<UnlockCondition.StarsUnlock>, BuyInstrumentScreenData>(
    screenData, starsPrice, buyInstrument, returnResult, sendAnalytics
) {

    override fun createSuccessResult(): EventMarker = InstrumentUnlockAction.WithInstrument(content)

    override fun createFailureResult(): ChoiceMarker = InstrumentUnlockAction.WithoutInstrument()
}
