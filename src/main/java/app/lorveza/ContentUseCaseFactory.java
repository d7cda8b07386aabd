/*
 * A provider that builds a new GetDefaultSongDataBySong on every call, after first asking the
 * injected provider for a fresh category-info lookup.
 */
package app.lorveza;

import javax.inject.Provider;

public final class ContentUseCaseFactory implements Provider {

    private final javax.inject.Provider<GetFirstCategoryInfoBySongId> provider;

    public ContentUseCaseFactory(javax.inject.Provider<GetFirstCategoryInfoBySongId> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        GetFirstCategoryInfoBySongId getFirstCategoryInfoBySongId = provider.get();

        return new GetDefaultSongDataBySong(
                getFirstCategoryInfoBySongId
        );
    }
}
