/*
 * Singleton provider whose get() returns a new GameSkinDataMapper on every call. The holder class
 * creates the instance on the first getInstance.
 */
package app.injection.promo;

public final class GameProvider implements javax.inject.Provider {

    public static GameProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new GameSkinDataMapper();
    }

    private final static class InstanceHolder {
        private static final GameProvider INSTANCE = new GameProvider();
    }
}
