/*
 * Dagger factory that assembles a new TaskRepositoryImpl on each get call from a LocaleResolver, a
 * TaskDao, a SessionManager and an AudioSource. Each one is requested from its provider at call
 * time, not at construction, so the factory holds only providers.
 */
package task.repository;

import app.consent3.LocaleResolver;
import app.dao.TaskDao;
import app.repository.AudioSource;
import app.settings3.SessionManager;

public final class TaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<LocaleResolver> dataSourceProvider;
    private final javax.inject.Provider<TaskDao> settingsProvider;
    private final javax.inject.Provider<SessionManager> sessionProvider;
    private final javax.inject.Provider<AudioSource> analyticsProvider;

    public TaskFactory(javax.inject.Provider<LocaleResolver> dataSourceProvider,
                       javax.inject.Provider<TaskDao> settingsProvider,
                       javax.inject.Provider<SessionManager> sessionProvider,
                       javax.inject.Provider<AudioSource> analyticsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The dependencies are fetched and passed in constructor order. The four types differ, so
        // the compiler rejects a mismatched order.
        LocaleResolver adjustTool = dataSourceProvider.get();
        TaskDao configPref = settingsProvider.get();
        SessionManager sessionProvider1 = sessionProvider.get();
        AudioSource iosRemoteConfig = analyticsProvider.get();
        return new TaskRepositoryImpl(adjustTool, configPref, sessionProvider1, iosRemoteConfig);
    }
}
