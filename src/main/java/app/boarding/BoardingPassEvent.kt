/*
 * A boarding event whose purchase flag decides which start screens are logged.
 */
package app.boarding

data class BoardingPassEvent(
    val name: String,
    val withPurchase: Boolean
) : BoardingEvent()
