/*
 * Screen data for buying an instrument that is unlocked with stars, exposing that instrument as
 * its content.
 */
package app.screen.data2

import instrument.model.Instrument
import instrument.model.UnlockCondition

data class BuyInstrumentScreenData(
    override val content: Instrument<UnlockCondition.StarsUnlock>
) : ScreenData<Instrument<UnlockCondition.StarsUnlock>>(content)
