package app.functional;

import xy.c_2;

public class VolatileFunction<I1, I2, O> implements c_2<I1, I2, O> {

    /**
     * Volatile, so a delegate set on one thread is seen by others.
     */
    private volatile c_2<I1, I2, O> delegate;

    public VolatileFunction(O value) {
    }

    public void setDelegate(c_2<I1, I2, O> bi) {
        this.delegate = bi;
    }

    @Override
    public O apply(I1 first, I2 second) throws Exception {
        if (delegate == null) {
            // With no delegate it returns Boolean.FALSE, so O must accept a Boolean.
            return (O) Boolean.FALSE;
        }
        return delegate.apply(first, second);
    }
}
