/*
 * Singleton factory whose get returns a new WallClock on each call.
 */
package app.time;

import app.runtime.ObjectFactory;

public final class WallClockProvider implements ObjectFactory {

    /**
     * The holder class is initialized on the first call, making creation lazy and happen once,
     * even under concurrent first calls.
     */
    public static WallClockProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final WallClockProvider instance = new WallClockProvider();
    }

    @Override
    public Object get() {
        return new WallClock();
    }
}
