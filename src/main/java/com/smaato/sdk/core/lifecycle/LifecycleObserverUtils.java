/*
 * Holds six static observer methods whose bodies are empty and share no state, so any call order
 * gives the same result.
 */
package com.smaato.sdk.core.lifecycle;

/** No-op handlers; every method intentionally does nothing. */
public final class LifecycleObserverUtils {
    /**
     * Never dereferences either argument, so passing null raises no exception here.
     */
    public static void registerObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}

    public static void unregisterObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}

    public static void attachObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}

    public static void detachObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}

    public static void bindObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}

    public static void unbindObserver(Lifecycle.Observer observer, Lifecycle lifecycle) {}
}
