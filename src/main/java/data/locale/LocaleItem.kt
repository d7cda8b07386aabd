/*
 * Plain value pairing a locale identifier with a URL string.
 */
package data.locale

data class LocaleItem(
    val locale: String,
    val url: String
)
