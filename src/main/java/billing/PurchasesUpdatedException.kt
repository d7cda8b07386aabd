/*
 * Billing error that carries a numeric code and optional debug text, both included in its message.
 */
package billing

data class PurchasesUpdatedException(
    val errorCode: Int,
    val debugMessage: String?
) : BillingException("Purchase error code : $errorCode. Debug message $debugMessage")
