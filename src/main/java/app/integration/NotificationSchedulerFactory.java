/*
 * Builds a new ConsentManager on each get() from six provided dependencies: an EventLogger, the
 * GdprEnvironment, a ConsentConfig, AppInstallInfo, a Clock and the NewIntentData stream. The
 * providers are resolved one by one in the ConsentManager constructor's argument order, and
 * nothing is cached between calls.
 */
package app.integration;

import app.analytics6.EventLogger;
import app.consent3.AppInstallInfo;
import intent.NewIntentData;
import app.stream.NewIntentStream;
import app.time.Clock;
import gdpr.config.ConsentConfig;
import gdpr.config.GdprEnvironment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationSchedulerFactory implements Factory {
    private final Provider<EventLogger> repositoryProvider;
    private final Provider<ConsentConfig> idProvider;
    private final Provider<GdprEnvironment> stateProvider;
    private final Provider<AppInstallInfo> connectivityProvider;
    private final Provider<Clock> clockProvider;
    private final Provider<NewIntentStream<NewIntentData>> messagesProvider;


    /**
     * The second parameter supplies the GdprEnvironment and the third supplies the ConsentConfig,
     * which is the reverse of the field declaration order. Callers must pass providers in this
     * parameter order, because it is the order get() forwards.
     */
    public NotificationSchedulerFactory(Provider<EventLogger> provider, Provider<GdprEnvironment> provider2, Provider<ConsentConfig> provider3, Provider<AppInstallInfo> provider4, Provider<Clock> provider5, Provider<NewIntentStream<NewIntentData>> provider6) {
        this.repositoryProvider = provider;
        this.stateProvider = provider2;
        this.idProvider = provider3;
        this.connectivityProvider = provider4;
        this.clockProvider = provider5;
        this.messagesProvider = provider6;
    }

    @Override
    public Object get() {
        EventLogger eventLogger = this.repositoryProvider.get();
        GdprEnvironment gdprEnvironment = this.stateProvider.get();
        ConsentConfig consentConfig = this.idProvider.get();
        // ContextNetworkStatus is one implementation of this interface; it answers from the app's
        // install and update records.
        AppInstallInfo appInstallInfo = this.connectivityProvider.get();
        Clock clock = this.clockProvider.get();
        NewIntentStream<NewIntentData> newIntentStream = this.messagesProvider.get();
        return new ConsentManager(eventLogger, gdprEnvironment, consentConfig, appInstallInfo, clock, newIntentStream);
    }
}
