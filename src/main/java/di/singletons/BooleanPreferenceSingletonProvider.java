/*
 * The provider itself is a lazily created singleton reached through getInstance, but each get call
 * returns a new InMemoryBooleanPreference whose value starts out null.
 */
package di.singletons;

import app.preferences.BooleanPreference;
import javax.inject.Provider;

public final class BooleanPreferenceSingletonProvider implements Provider<BooleanPreference> {


    public static final BooleanPreferenceSingletonProvider getInstance() {
        return BooleanPreferenceSingletonProvider.Holder.INSTANCE;
    }

    @Override
    public BooleanPreference get() {
        return new InMemoryBooleanPreference();
    }

    /**
     * The JVM loads this holder on the first getInstance call and creates INSTANCE exactly once,
     * without explicit locking.
     */
    private static final class Holder {
        private static final BooleanPreferenceSingletonProvider INSTANCE;

        static {
            BooleanPreferenceSingletonProvider instance = new BooleanPreferenceSingletonProvider();
            INSTANCE = instance;
        }
    }
}
