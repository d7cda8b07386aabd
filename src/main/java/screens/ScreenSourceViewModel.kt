package screens

import analytics9.SelrovexSection

/**
 * Adds nothing of its own: fixes the base screen's source type to SelrovexSection.
 */
class ScreenSourceViewModel(screenSource: SelrovexSection?) :
    BaseInstrumentsScreen<SelrovexSection>(screenSource)
