package app.billing6

/**
 * Holds product data:
 *  - name
 *  - description
 *  - price
 *  - currency
 */
interface ProductInfo {

  val name: String?

  val description: String?

  val price: String?

  val currency: String?

  /**
   * A primitive int, so unlike the string getters it can never be null.
   */
  val id: Int
}
