/*
 * BiConsumer whose behaviour is supplied later through a replaceable delegate.
 */
package app.functional;

import io.reactivex.functions.BiConsumer;

public class DelegatingBiConsumer<I1, I2> implements BiConsumer<I1, I2> {
    private BiConsumer<I1, I2> delegate;

    public void setDelegate(BiConsumer<I1, I2> bi) {
        this.delegate = bi;
    }

    /**
     * The delegate must be set before the first accept, or the call fails with
     * NullPointerException.
     */
    @Override
    public void accept(I1 first, I2 second) throws Exception {
        delegate.accept(first, second);
    }
}
