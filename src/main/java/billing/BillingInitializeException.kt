/*
 * Initialization failure that keeps its error code and message and passes both, formatted, to the
 * state exception's message. Two instances are equal when both code and message match, and the
 * hash combines the same two fields so equal instances hash alike.
 */
package billing

/**
 * Billing initialization error carrying the error code and message
 */
class BillingInitializeException(private val errorCode: Int, override val message: String?) :
    BillingStateException("errorCode = $errorCode, message = $message") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingInitializeException) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = errorCode
        // A null message adds 0, so code 3 with a null message hashes to 31 * 3 = 93.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillingInitializeException(errorCode=$errorCode, message=$message)"
    }
}
