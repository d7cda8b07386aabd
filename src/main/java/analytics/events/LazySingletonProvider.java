package analytics.events;

import factories.DependencyFactory;

/**
 * The provider is a lazily created singleton, but each get() returns a new EventTriggerMatcher.
 */
public final class LazySingletonProvider implements DependencyFactory {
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
