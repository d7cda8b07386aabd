/*
 * Builds a new GoogleGameProgressResolver on every get call from five injected providers: the
 * Activity, a flag reader, a progress syncer, a task-progress repository and a network-info
 * resolver. Nothing is cached here, so each call asks every inner provider again. Those inner
 * providers decide whether instances are shared. Because Provider is used raw, callers receive
 * Object and must cast it.
 */
package app.factory;

import android.app.Activity;

import app.consent3.NetworkInfoResolver;
import app.progress.GameProgressSyncer;
import app.progress.TasksProgressRepository;
import app.settings3.FlagReader;

import javax.inject.Provider;

public final class ActivityFactory implements Provider {

    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<FlagReader> managerProvider;
    private final javax.inject.Provider<GameProgressSyncer> configProvider;
    private final javax.inject.Provider<TasksProgressRepository> trackerProvider;
    private final javax.inject.Provider<NetworkInfoResolver> navigatorProvider;

    public ActivityFactory(
        javax.inject.Provider<Activity> activityProvider,
        javax.inject.Provider<FlagReader> managerProvider,
        javax.inject.Provider<GameProgressSyncer> configProvider,
        javax.inject.Provider<TasksProgressRepository> trackerProvider,
        javax.inject.Provider<NetworkInfoResolver> navigatorProvider) {
        this.activityProvider = activityProvider;
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.trackerProvider = trackerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public Object get() {
        // Inner providers are queried left to right at the moment get runs, not when the factory
        // is built.
        return new GoogleGameProgressResolver(
            activityProvider.get(),
            managerProvider.get(),
            configProvider.get(),
            trackerProvider.get(),
            navigatorProvider.get());
    }

}
