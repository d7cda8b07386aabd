/*
 * Value pairing a translation key with its text, one per table row.
 */
package data.locale

data class TranslationItem(
    val key: String,
    val value: String
)
