package presentation.onboarding

import instrument.model.Instrument
import java.net.URI

/**
 * Turns the instruments that the onboarding's instruments page shows into its grid items: each
 * instrument's picture.
 */
class InstrumentListItemMapper {

    fun mapInstrumentsToListItems(instruments: List<Instrument<*>>): List<OnBoardingInstrumentListItem> =
        instruments.map { OnBoardingInstrumentListItem(URI.create(it.imageUrl)) }
}
