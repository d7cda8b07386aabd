package app.purchase.price

/**
 * The products whose price a single-product screen shows: just the one.
 */
enum class CommonFragmentF {
    SINGLE
}
