package app.enumutil

import app.billing6.ValueHolder

/**
 * The values that the entries hold, in their order; the stores pass them to queries.
 */
fun <T> Iterable<ValueHolder<T>>.toValueList(): List<T> = map { it.value }
