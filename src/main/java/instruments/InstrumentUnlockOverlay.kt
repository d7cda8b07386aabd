package instruments

/**
 * The overlay that plays an instrument's unlock over an instruments list: the finishing part of
 * the unlock animation, and hiding the overlay at once.
 */
interface InstrumentUnlockOverlay<InstrumentItemT> {

    fun showUnlockingAnimation()

    fun hide()
}
