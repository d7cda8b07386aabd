/*
 * Pairs a display title with its URL for one privacy link.
 */
package app.privacy

data class PrivacyItem(
    val title: String,
    val url: String
)
