/*
 * getInstance returns one lazily built provider, yet each get call creates a fresh SessionHolder.
 * Callers share a session only if they share the same holder object.
 */
package di.singletons;

import javax.inject.Provider;

public final class SessionHolderSingletonProvider implements Provider<SessionHolder> {



    @Override
    public final SessionHolder get() {
        return new SessionHolder();
    }

    public static final SessionHolderSingletonProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static final class Holder {
        private static final SessionHolderSingletonProvider INSTANCE;

        static {
            SessionHolderSingletonProvider instance = new SessionHolderSingletonProvider();
            INSTANCE = instance;
        }
    }
}
