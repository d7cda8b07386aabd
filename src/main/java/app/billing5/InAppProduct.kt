/*
 * Product id and type pair with a shortened "InApp(...)" string form.
 */
package app.billing5

data class InAppProduct(
    val productId: String,
    val productType: String
) {
    override fun toString(): String {
        return "InApp(productId=$productId, productType=$productType)"
    }
}
