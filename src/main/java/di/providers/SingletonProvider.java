/*
 * Single shared factory instance, kept in a holder class, that hands out a new CategoryInfoMapper
 * on every get.
 */
package di.providers;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new CategoryInfoMapper();
    }

    /**
     * Class initialization creates INSTANCE once, on first access through getInstance.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
