/*
 * Singleton provider, created lazily through its holder class on first getInstance, whose get()
 * builds a fresh UnlockConditionDataMapper each time.
 */
package app.injection.promo;

public final class MenuProvider implements javax.inject.Provider {

    public static MenuProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new UnlockConditionDataMapper();
    }

    private final static class InstanceHolder {
        private static final MenuProvider INSTANCE = new MenuProvider();
    }
}
