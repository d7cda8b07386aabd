/*
 * Resolves localized strings by resource name, first from an optional provider and otherwise from
 * a subclass lookup, then reshapes the text for display. loadStrings selects every resource name
 * under a prefix and, when the provider is enabled, fills a per-call cache. It then hands the
 * names to UniqueCharJoiner together with this object, whose resolveResource serves cached values
 * first.
 */
package localization

import app.config4.UniqueCharJoiner
import app.localization.LocalizationProvider
import strings.StringTable
import java.text.Bidi
import java.util.Locale

abstract class AbstractLocalizer constructor(
    private val prefix: String?,
    private val provider: LocalizationProvider?
) : ScreenRouter {

    protected abstract fun resourceNames(): Iterable<String>

    protected abstract fun lookupResource(resourceName: String): String

    override fun getString(key: String): String {
        return loadStrings(prefix = key, defaultValue = "")
    }

    fun loadStrings(
        prefix: String,
        defaultValue: String
    ): String {
        cache = null
        // With prefix "menu" and key "title", the names searched start with "menu_title". With no
        // prefix, they start with just "title".
        val actualPrefix = this.prefix?.run { "${this}_$prefix" } ?: prefix
        val resourceNames = resourceNames().filter { it.startsWith(actualPrefix) }
        if (provider?.isEnabled() ?: false) {
            // The cache was cleared above, so each entry here is resolved fresh. It lasts until
            // the next loadStrings call and stays null when the provider is off.
            cache = resourceNames.map { it to resolveResource(it) }.toMap()
        }
        return UniqueCharJoiner.joinDistinctChars(resourceNames, defaultValue, this)
    }

    private var cache: Map<String, String>? = null
    override fun resolveResource(resourceName: String): String {
        val cachedResource = cache?.get(resourceName)
        if (cachedResource != null) {
            return cachedResource
        }
        if (resourceName.isEmpty()) {
            println("a: resourceName is empty")
            return ""
        }
        val trimmedResourceName = resourceName.trim { it <= ' ' }
        // Trimming removes leading and trailing spaces and control characters. A null from the
        // provider falls back to lookupResource.
        var resource = (provider?.getString(trimmedResourceName) ?: lookupResource(trimmedResourceName)).toString()

        // Reverse right-to-left resources
        if (!Bidi(resource.toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).isLeftToRight) {
            // Bidi counts any text that is not wholly left-to-right, so mixed text is also
            // reversed character by character.
            resource = StringBuilder(resource.toString()).reverse().toString()
        }

        // For some languages, move vowel signs in front of the character they follow
        val lang = Locale.getDefault().language
        if (lang == StringTable.get(2) || lang == StringTable.get(3)) {
            val charArray = resource.toCharArray()
            val sb = StringBuilder()
            var prev = '\u0000'
            for (i in charArray.indices) {
                val prefix = i > 0 && charArray[i - 1] != ' '
                val ch = charArray[i]
                if (ch == '\u093f' || ch == '\u09bf') {
                    if (prefix) {
                        sb.append(ch)
                        prev = charArray[i - 1]
                    }
                    continue
                } else if (ch == '\u09cb') {
                    if (prefix) {
                        sb.append('\u09c7')
                        sb.append(charArray[i - 1])
                        prev = '\u09be'
                    }
                    continue
                } else if (ch == '\u09c7' || ch == '\u09c8') {
                    if (prefix) {
                        sb.append(ch)
                        prev = charArray[i - 1]
                    }
                    continue
                }
                if (i > 0) {
                    sb.append(prev)
                }
                prev = ch
            }
            if (charArray.isNotEmpty()) {
                sb.append(prev)
            }
            resource = sb.toString()
        }
        return resource
    }

}
