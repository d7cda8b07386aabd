package promo.specialoffer

/**
 * How the special offer screen lets the user leave: WHITE_SCREEN shows its close arrow and lets the
 * back press leave, WITH_SCREEN_PADDING hides the arrow and ignores the back press.
 */
enum class SpecialOfferType {
    WHITE_SCREEN,
    WITH_SCREEN_PADDING
}
