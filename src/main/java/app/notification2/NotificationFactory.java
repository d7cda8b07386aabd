/*
 * Dagger factory for LocalNotificationController. Each get resolves the Context, remote config
 * source, activity-state listener, consent repository and config entry providers, then constructs
 * a new controller from them. NotificationBuilderFactory in this package holds such a controller
 * and reads notification info from it.
 */
package app.notification2;

import android.content.Context;

import app.consent3.ConsentRepository;
import app.lifecycle.ActivityStateListener;
import app.source.RemoteConfigSource;
import config.ConfigEntry;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationFactory implements Factory<LocalNotificationController> {
    private final Provider<Context> contextProvider;
    
    /**
     * Despite its name, this provider supplies the RemoteConfigSource. The provider fields below
     * likewise take their meaning from their type parameters, not their names.
     */
    private final Provider<RemoteConfigSource> executorProvider;
    
    private final Provider<ActivityStateListener> adapterProvider;
    
    private final Provider<ConsentRepository> dispatcherProvider;
    
    private final Provider<ConfigEntry> storageProvider;
    
    public NotificationFactory(Provider<Context> contextProvider,
                                     Provider<RemoteConfigSource> executorProvider,
                                     Provider<ActivityStateListener> adapterProvider,
                                     Provider<ConsentRepository> dispatcherProvider,
                                     Provider<ConfigEntry> storageProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.adapterProvider = adapterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storageProvider = storageProvider;
    }
    @Override 
    public LocalNotificationController get() {
        // Providers are resolved in field order; a provider that throws stops construction and the
        // exception propagates.
        Context context = contextProvider.get();
        RemoteConfigSource remoteConfigSource = executorProvider.get();
        ActivityStateListener activityStateListener = adapterProvider.get();
        ConsentRepository consentRepository = dispatcherProvider.get();
        ConfigEntry configEntry = storageProvider.get();
        // The constructor argument order matches the order of the provider fields.
        return new LocalNotificationController(context, remoteConfigSource, activityStateListener, consentRepository, configEntry);
    }
}
