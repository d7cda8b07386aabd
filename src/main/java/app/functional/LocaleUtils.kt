/*
 * Gives the current Context locale, a Chinese-language check and the last path segment, as
 * extensions and through the delegating LocaleUtils object.
 */
package app.functional

import android.content.Context
import android.os.Build
import app.flowutil.fileSeparator
import java.util.Locale

internal val Context.locale: Locale
    /**
     * Below API 24 only the single deprecated locale exists; from then on the first entry of the
     * locale list is used.
     */
    inline get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        resources.configuration.locale
    } else {
        resources.configuration.locales[0]
    }

internal inline val Locale.isChinese: Boolean
    get() = language == Locale.CHINESE.language

/**
 * If the path has no separator, substringAfterLast returns the whole string.
 */
internal fun fileNameFromPath(path: String): String = path.substringAfterLast(fileSeparator)

/**
 * The helpers above under the name that their callers use.
 */
object LocaleUtils {

    fun getLocale(context: Context): Locale = context.locale

    fun isChinese(locale: Locale): Boolean = locale.isChinese

    fun getLastSegment(path: String): String = fileNameFromPath(path)
}

fun String.getLastSegment(): String = fileNameFromPath(this)
