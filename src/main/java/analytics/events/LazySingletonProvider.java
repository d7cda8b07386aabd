/*
 * Hands out a new EventTriggerMatcher from every get(). The factory itself is one shared instance,
 * created on the first getInstance() call through a holder class.
 */
package analytics.events;

import dagger.internal.Factory;

public final class LazySingletonProvider implements Factory {
    private static final class SingletonHolder {
        private static final LazySingletonProvider INSTANCE = new LazySingletonProvider();
    }

    public static LazySingletonProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        EventTriggerMatcher matcher = new EventTriggerMatcher();
        return matcher;
    }
}
