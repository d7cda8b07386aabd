package ad.session

/**
 * The stored session number and the full-screen ad impression counts that the ad manager reads
 * and raises.
 */
interface SessionCounting {
    var sessionNumber: Int
    var interstitialImpressionsCountInSession: Int
    var fullScreenAdImpressionsCount: Int
}
