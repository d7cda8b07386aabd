/*
 * Defines a fixed set of PurchaseSource custom sources as singleton objects, each passing its own
 * name string to CustomSource.
 */
package instrument

import analytics7.PurchaseSource

/**
 * Sealed, so when expressions over it can be exhaustive.
 */
sealed class PromoTrigger(name: String) : PurchaseSource.CustomSource(name) {
    object SelrovexPremiumSongTrigger : PromoTrigger("selrovex_premium_song")
    object SelrovexBurgerMenuTrigger : PromoTrigger("selrovex_burger_menu")
    object SelrovexToolbarMenuTrigger : PromoTrigger("selrovex_toolbar_menu")
    object InstrumentScreenTrigger : PromoTrigger("instrument_screen")
    object StarsPopupTrigger : PromoTrigger("stars_popup")
    object CompleteValdeRelTrigger : PromoTrigger("complete_split_popup")
}
