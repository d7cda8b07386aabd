package data.locale

/**
 * Writes and looks up the locale rows (locale name and file URL) of the lokalez table.
 */
interface TranslationWriter {

    fun delete(vararg items: LocaleItem)

    fun insert(vararg items: LocaleItem)

    fun findByLocaleAndUrl(url: String, locale: String): LocaleItem?

    fun findLocaleByUrl(url: String): String?
}
