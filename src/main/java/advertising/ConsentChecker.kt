package advertising

/**
 * Whether the user gave consent to personalised ads; the ad manager reads it when it starts.
 */
interface ConsentChecker {
    fun isConsentGiven(): Boolean
}
