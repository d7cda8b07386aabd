package app.notification.trigger;

import daysbetween.DaysSinceInstallUseCase;
import app.repository.ProfileStore;
import app.loader.RetentionNotificationReschedule;
import app.consent3.LocalNotificationGateway;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Builds a new DayNotificationUseCase on each get() from six providers. Nothing is cached between
 * calls.
 */
public final class SixDependencyFactory implements DependencyFactory {
    private final DependencyProvider<DaysSinceInstallUseCase> contextProvider;

    private final DependencyProvider<InstrumentTriggerUseCase> sessionProvider;
    private final DependencyProvider<ProfileStore> repositoryProvider;
    private final DependencyProvider<RetentionNotificationReschedule> eventBusProvider;
    private final DependencyProvider<LocalNotificationGateway> timerProvider;
    private final DependencyProvider<IxreRioTriggerUseCase> schedulerProvider;

    /**
     * The parameter order matches the argument order of DayNotificationUseCase. Keep the two in
     * step when adding or reordering dependencies, and match by type, not field name.
     */
    public SixDependencyFactory(DependencyProvider<DaysSinceInstallUseCase> daysSinceInstallUseCase1, DependencyProvider<ProfileStore> profileStore2, DependencyProvider<InstrumentTriggerUseCase> instrumentTriggerUseCase3, DependencyProvider<IxreRioTriggerUseCase> ixreRioTriggerUseCase4, DependencyProvider<RetentionNotificationReschedule> retentionNotificationReschedule5, DependencyProvider<LocalNotificationGateway> localNotificationGateway6) {
        this.contextProvider = daysSinceInstallUseCase1;
        this.repositoryProvider = profileStore2;
        this.sessionProvider = instrumentTriggerUseCase3;
        this.schedulerProvider = ixreRioTriggerUseCase4;
        this.eventBusProvider = retentionNotificationReschedule5;
        this.timerProvider = localNotificationGateway6;
    }

    @Override
    public Object get() {
        // Providers are resolved in argument order, so any work their get() does also happens in
        // this order.
        DaysSinceInstallUseCase daysSinceInstallUseCase = this.contextProvider.get();
        ProfileStore profileStore = this.repositoryProvider.get();
        InstrumentTriggerUseCase instrumentTriggerUseCase = this.sessionProvider.get();
        IxreRioTriggerUseCase ixreRioTriggerUseCase = this.schedulerProvider.get();
        RetentionNotificationReschedule retentionNotificationReschedule = this.eventBusProvider.get();
        LocalNotificationGateway localNotificationGateway = this.timerProvider.get();
        return new DayNotificationUseCase(daysSinceInstallUseCase, profileStore, instrumentTriggerUseCase, ixreRioTriggerUseCase, retentionNotificationReschedule, localNotificationGateway);
    }
}
