package app.billing6;

/**
 * Abstraction over a getter for a [ValueT] value.
 */
public interface ValueSource<ValueT> extends ValueHolder<ValueT>   {
}
