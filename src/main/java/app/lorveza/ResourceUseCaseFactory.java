/*
 * A provider that builds a new GetFirstCategoryInfoBySongId on every call, wrapping the
 * LessonStore the injected provider returns then.
 */
package app.lorveza;

import app.repository.LessonStore;
import javax.inject.Provider;

public final class ResourceUseCaseFactory implements Provider {

    private final javax.inject.Provider<LessonStore> provider;

    public ResourceUseCaseFactory(javax.inject.Provider<LessonStore> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        LessonStore lessonStore = provider.get();

        return new GetFirstCategoryInfoBySongId(
                lessonStore
        );
    }
}
