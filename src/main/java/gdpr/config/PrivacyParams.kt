/*
 * Groups two lists of privacy items, advtLinks and analyticsLinks.
 */
package gdpr.config

data class PrivacyParams(
    val advtLinks: List<PrivacyItem>,
    val analyticsLinks: List<PrivacyItem>
)
