package app.billing6

/**
 * Abstraction over holding a value.
 */
interface ValueHolder<ValueT> {

    /**
     * Returns the current value.
     */
    val value: ValueT

    /**
     * Companion is a single shared instance of a class with no members.
     */
    companion object
}
