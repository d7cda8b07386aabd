/*
 * Dagger factory, shared as one lazily created instance through a holder class, that builds a
 * DefaultNotificationChannel.
 */
package app.factory2;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
    public static SingletonFactory getInstance() {
        return SingletonFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        // Each call creates a new channel; only the factory itself is shared.
        return new DefaultNotificationChannel();
    }

    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
