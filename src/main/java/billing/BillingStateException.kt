/*
 * Open billing error for state problems, extending the base so one catch covers both kinds.
 */
package billing

open class BillingStateException(message: String) : BillingException(message)
