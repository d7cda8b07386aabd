package strings

/**
 * Stand-in for the app's hidden string table. The real table holds the app's strings encoded; they
 * are not decoded here, so this one holds none and every lookup finds nothing (the localizer's
 * reordering for the languages it names does not apply).
 */
object StringTable {
    @JvmStatic
    fun get(index: Int): String? = null
}
