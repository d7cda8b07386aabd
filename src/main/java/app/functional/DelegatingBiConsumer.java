package app.functional;

import xy.b_2;

public class DelegatingBiConsumer<I1, I2> implements b_2<I1, I2> {
    private b_2<I1, I2> delegate;

    public void setDelegate(b_2<I1, I2> bi) {
        this.delegate = bi;
    }

    @Override
    public void accept(I1 first, I2 second) throws Exception {
        // Throws NullPointerException if called before setDelegate.
        delegate.accept(first, second);
    }
}
