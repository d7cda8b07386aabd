/*
 * Provider kept as a singleton in a nested holder class, which is initialized on first access.
 * Every get call returns a new DefaultSessionHolder.
 */
package app.game.screens;

public final class ScreenFactoryProvider implements javax.inject.Provider {

    public static ScreenFactoryProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new DefaultSessionHolder();
    }

    private static final class InstanceHolder {
        private static final ScreenFactoryProvider instance = new ScreenFactoryProvider();
    }
}
