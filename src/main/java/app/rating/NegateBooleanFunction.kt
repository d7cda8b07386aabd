package app.rating

/**
 * Negates a Boolean value.
 */
internal object NegateBooleanFunction : (Any?) -> Boolean {
    /**
     * Throws ClassCastException when value is not a Boolean, null included.
     */
    override fun invoke(value: Any?) = !(value as Boolean)
}
