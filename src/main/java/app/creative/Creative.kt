package app.creative

/**
 * A creative of a promo template; each kind adds its own content to the shared data.
 */
interface Creative {
    val data: CreativeData
}
