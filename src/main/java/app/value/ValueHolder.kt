package app.value

/**
 * Interface representing a holder of a value.
 *
 * @param ValueT Type of the value held by this holder.
 */
interface ValueHolder<ValueT> {

    /**
     * The value of type ValueT held by this holder; setting it replaces the current value.
     */
    var value: ValueT
}
