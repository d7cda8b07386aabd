package collectionutil

/**
 * The index of the first element equal to [item], or null when the list holds none.
 */
fun <T> indexOfOrNull(list: List<T>, item: T): Int? = list.indexOf(item).takeIf { it >= 0 }
