package app.purchase.button

/**
 * The split screen's purchase buttons; a purchase request names the one tapped as its sub source.
 */
enum class PurchaseButton(val subSource: String) {
    DEFAULT_BUTTON("default_button"),
    CROWN("crown")
}
