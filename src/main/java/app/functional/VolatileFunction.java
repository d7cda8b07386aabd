/*
 * BiFunction whose behaviour comes from a delegate that can be replaced at runtime.
 */
package app.functional;

import io.reactivex.functions.BiFunction;

public class VolatileFunction<I1, I2, O> implements BiFunction<I1, I2, O> {

    private volatile BiFunction<I1, I2, O> delegate;

    /**
     * The value argument is not stored.
     */
    public VolatileFunction(O value) {
    }

    public void setDelegate(BiFunction<I1, I2, O> bi) {
        this.delegate = bi;
    }

    @Override
    public O apply(I1 first, I2 second) throws Exception {
        // With no delegate set, the result is Boolean.FALSE cast to the output type.
        if (delegate == null) {
            return (O) Boolean.FALSE;
        }
        return delegate.apply(first, second);
    }
}
