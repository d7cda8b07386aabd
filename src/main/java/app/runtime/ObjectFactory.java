package app.runtime;

/**
 * The factory shape that the clock providers (app.time) implement under this name: Dagger's
 * Factory, whose get() hands out a new object each call.
 */
public interface ObjectFactory<T> extends dagger.internal.Factory<T> {
}
