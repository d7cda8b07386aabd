package app.value;

/**
 * Interface representing a holder of a value.
 *
 * @param <ValueT> Type of the value held by this holder.
 */
public interface ValueHolder<ValueT> {

    /**
     * Retrieves the current value held by this holder.
     *
     * @return The value of type ValueT.
     */
    ValueT getValue();

    /**
     * Sets the current value held by this holder.
     *
     * @param value The value of type ValueT to be set.
     */
    void setValue(ValueT value);

}
