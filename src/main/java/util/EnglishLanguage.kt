package util

import java.util.Locale

/**
 * The language code of English ("en"), the last fallback of the localized configs.
 */
fun getEnglishLanguage(): String = Locale.ENGLISH.language
