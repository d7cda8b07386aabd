/*
 * A provider that builds a new GetSongById on every call, passing it the LessonStore obtained from
 * the injected provider at that moment.
 */
package app.lorveza;

import app.repository.LessonStore;
import javax.inject.Provider;

public final class ReportUseCaseFactory implements Provider {

    private final javax.inject.Provider<LessonStore> settingsProvider;

    public ReportUseCaseFactory(javax.inject.Provider<LessonStore> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        LessonStore lessonStore = settingsProvider.get();

        return new GetSongById(
                lessonStore
        );
    }
}
