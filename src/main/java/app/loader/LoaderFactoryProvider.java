package app.loader;

import app.notification.trigger.LocalNotificationResolver;

public final class LoaderFactoryProvider implements ny.c_2 {
    private final oz.a_2<RetentionDateProvider> loaderProvider;
    private final oz.a_2<LocalNotificationResolver> settingsProvider;

    public LoaderFactoryProvider(oz.a_2<RetentionDateProvider> loaderProvider, oz.a_2<LocalNotificationResolver> settingsProvider) {
        this.loaderProvider = loaderProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        RetentionDateProvider loader = this.loaderProvider.get();
        LocalNotificationResolver settings = this.settingsProvider.get();
        return new RetentionNotificationReschedule(loader, settings);
    }
}
