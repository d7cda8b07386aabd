package app.functional

/**
 * The file name at the end of a URI's path, the key of a bundled copy; null when the path ends
 * with a separator.
 */
fun String.extractLocalKeyOrNull(): String? = substringAfterLast('/', "").takeIf { it.isNotEmpty() }
