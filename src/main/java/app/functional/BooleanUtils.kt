package app.functional

/**
 * A missing Boolean counts as false.
 */
fun Boolean?.unboxOrFalse(): Boolean = this ?: false

val Boolean?.unboxOrFalse: Boolean
    get() = this ?: false
