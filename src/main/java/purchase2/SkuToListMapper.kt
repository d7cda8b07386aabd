/*
 * Function object that wraps one SKU into a one-element list.
 */
package purchase2

object SkuToListMapper : (String) -> List<String> {
    override fun invoke(sku: String): List<String> {
        return listOf(sku)
    }
}
