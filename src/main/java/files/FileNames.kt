package files

/**
 * The file name that a downloaded URL is cached under: its last path segment, without the query.
 */
fun getFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')
