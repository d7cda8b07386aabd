/*
 * Singleton factory whose get returns a new ElapsedRealtimeClock on each call.
 */
package app.time;

import app.runtime.ObjectFactory;

public final class ElapsedClockProvider implements ObjectFactory {

    /**
     * The holder class is initialized on the first call, so the instance is created lazily, and
     * JVM class initialization ensures one instance even under concurrent first calls.
     */
    public static ElapsedClockProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final ElapsedClockProvider instance = new ElapsedClockProvider();
    }

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}
