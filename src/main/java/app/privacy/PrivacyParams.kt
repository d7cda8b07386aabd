/*
 * Groups privacy links into ad-related and analytics-related lists.
 */
package app.privacy

data class PrivacyParams(
    val adsLinks: List<PrivacyItem>,
    val analyticsLinks: List<PrivacyItem>
)
