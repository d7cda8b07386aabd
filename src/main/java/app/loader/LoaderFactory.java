/*
 * Stateless Dagger factory, shared as one lazily created instance, that returns a new
 * RetentionDateProvider on each get call.
 */
package app.loader;

public final class LoaderFactory implements dagger.internal.Factory {
    public static LoaderFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new RetentionDateProvider();
    }

    private static final class InstanceHolder {
        private static final LoaderFactory instance = new LoaderFactory();
    }
}
