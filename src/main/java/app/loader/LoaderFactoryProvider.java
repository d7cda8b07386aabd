/*
 * Dagger factory that assembles a RetentionNotificationReschedule from a RetentionDateProvider and
 * a LocalNotificationResolver, both obtained from injected providers.
 */
package app.loader;

import app.notification.trigger.LocalNotificationResolver;

public final class LoaderFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<RetentionDateProvider> loaderProvider;
    private final javax.inject.Provider<LocalNotificationResolver> settingsProvider;

    public LoaderFactoryProvider(javax.inject.Provider<RetentionDateProvider> loaderProvider, javax.inject.Provider<LocalNotificationResolver> settingsProvider) {
        this.loaderProvider = loaderProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Both dependencies are fetched on every call, loader first and resolver second, and a new
     * reschedule object is returned each time; nothing is cached.
     */
    @Override
    public Object get() {
        RetentionDateProvider loader = this.loaderProvider.get();
        LocalNotificationResolver settings = this.settingsProvider.get();
        return new RetentionNotificationReschedule(loader, settings);
    }
}
