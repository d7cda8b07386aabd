package app.di5;

import app.notifications.NotificationManager2;
import app.repository.ResourceStore;

/**
 * Each get() builds a new UpdateInstrumentsUseCase2 from a ResourceStore and a
 * NotificationManager2. helperProvider supplies the NotificationManager2.
 */
public final class UpdateInstrumentsUseCase2Factory implements dagger.internal.Factory {

    private final javax.inject.Provider<ResourceStore> sourceProvider;
    private final javax.inject.Provider<NotificationManager2> helperProvider;

    public UpdateInstrumentsUseCase2Factory(javax.inject.Provider<ResourceStore> sourceProvider, javax.inject.Provider<NotificationManager2> helperProvider) {
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        ResourceStore remoteRepository = this.sourceProvider.get();
        NotificationManager2 notificationManager2 = this.helperProvider.get();
        return new UpdateInstrumentsUseCase2(remoteRepository, notificationManager2);
    }
}
