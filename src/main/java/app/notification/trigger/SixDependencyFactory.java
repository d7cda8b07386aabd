/*
 * Builds a new DayNotificationUseCase on each get() from six dependencies: days since install, the
 * profile store, two trigger use cases, the retention rescheduler and the local notification
 * gateway. The trigger use cases are InstrumentTriggerUseCase and IxreRioTriggerUseCase, the types
 * built by ThreeDependencyFactory and TwoDependencyFactory. Providers are resolved in the use
 * case's constructor-argument order, and nothing is cached.
 */
package app.notification.trigger;

import daysbetween.DaysSinceInstallUseCase;
import app.repository.ProfileStore;
import app.loader.RetentionNotificationReschedule;
import app.consent3.LocalNotificationGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SixDependencyFactory implements Factory {
    /**
     * Field names do not follow the types they hold. Each field is identified by its provider's
     * type, and get() relies on that type.
     */
    private final Provider<DaysSinceInstallUseCase> contextProvider;

    private final Provider<InstrumentTriggerUseCase> sessionProvider;
    private final Provider<ProfileStore> repositoryProvider;
    private final Provider<RetentionNotificationReschedule> eventBusProvider;
    private final Provider<LocalNotificationGateway> timerProvider;
    private final Provider<IxreRioTriggerUseCase> schedulerProvider;

    /**
     * The parameter order matches the DayNotificationUseCase constructor, not the field
     * declaration order; get() forwards the values in this order.
     */
    public SixDependencyFactory(Provider<DaysSinceInstallUseCase> daysSinceInstallUseCase1, Provider<ProfileStore> profileStore2, Provider<InstrumentTriggerUseCase> instrumentTriggerUseCase3, Provider<IxreRioTriggerUseCase> ixreRioTriggerUseCase4, Provider<RetentionNotificationReschedule> retentionNotificationReschedule5, Provider<LocalNotificationGateway> localNotificationGateway6) {
        this.contextProvider = daysSinceInstallUseCase1;
        this.repositoryProvider = profileStore2;
        this.sessionProvider = instrumentTriggerUseCase3;
        this.schedulerProvider = ixreRioTriggerUseCase4;
        this.eventBusProvider = retentionNotificationReschedule5;
        this.timerProvider = localNotificationGateway6;
    }

    @Override
    public Object get() {
        DaysSinceInstallUseCase daysSinceInstallUseCase = this.contextProvider.get();
        ProfileStore profileStore = this.repositoryProvider.get();
        InstrumentTriggerUseCase instrumentTriggerUseCase = this.sessionProvider.get();
        IxreRioTriggerUseCase ixreRioTriggerUseCase = this.schedulerProvider.get();
        RetentionNotificationReschedule retentionNotificationReschedule = this.eventBusProvider.get();
        LocalNotificationGateway localNotificationGateway = this.timerProvider.get();
        return new DayNotificationUseCase(daysSinceInstallUseCase, profileStore, instrumentTriggerUseCase, ixreRioTriggerUseCase, retentionNotificationReschedule, localNotificationGateway);
    }
}
