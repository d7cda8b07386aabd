package app.lorveza;

import purchase.Provider;

/**
 * Creates a new GetDefaultSongDataBySong around the provided GetFirstCategoryInfoBySongId on each
 * call.
 */
public final class ContentUseCaseFactory implements Provider {

    private final inject.Provider<GetFirstCategoryInfoBySongId> provider;

    public ContentUseCaseFactory(inject.Provider<GetFirstCategoryInfoBySongId> provider) {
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
