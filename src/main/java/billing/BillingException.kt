/*
 * Open, unchecked base for billing errors, so callers can catch them without declaring them.
 */
package billing

open class BillingException(message: String): RuntimeException(message)
