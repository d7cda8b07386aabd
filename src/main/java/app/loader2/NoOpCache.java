package app.loader2;

/**
 * No-operation cache without any caching; its factory always hands out the shared instance
 */
public class NoOpCache<R> implements Cache<R> {

    static final NoOpCache<?> instance = new NoOpCache<>();

    private static final CacheFactory<?> factory = new NoOpCacheFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> CacheFactory<R> getFactory() {
        return (CacheFactory<R>) factory;
    }

    public static class NoOpCacheFactory<R> implements CacheFactory<R> {

        @Override
        public Cache<R> createLoader(loading.LoadRequest request, boolean forceReload) {
            // Ignores the request and forceReload; every caller gets the one shared instance,
            // whatever R is.
            return (Cache<R>) instance;
        }
    }
}
