package app.util

import app.billing6.ValueHolder

/**
 * A holder matches a value when the value it holds equals it.
 */
fun ValueHolder<*>.matches(value: Any?): Boolean = this.value == value
