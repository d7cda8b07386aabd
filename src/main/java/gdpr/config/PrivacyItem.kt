/*
 * Pairs a title with a URL.
 */
package gdpr.config

data class PrivacyItem(
    val title: String,
    val url: String
)
