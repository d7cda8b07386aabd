/*
 * Dagger factory that, on each get call, takes a SongWithInfoMapper and a CategoryInfoMapper from
 * its providers and wraps them in a new SongWithCategoryMapper. The providers are queried only
 * inside get, never in the constructor.
 */
package app.song.mapping;

import di.providers.CategoryInfoMapper;

public final class CombinedProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<SongWithInfoMapper> firstProvider;
    private final javax.inject.Provider<CategoryInfoMapper> secondProvider;

    public CombinedProvider(javax.inject.Provider<SongWithInfoMapper> firstProvider, javax.inject.Provider<CategoryInfoMapper> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        SongWithInfoMapper songMapper = firstProvider.get();
        CategoryInfoMapper categoryMapper = secondProvider.get();
        return new SongWithCategoryMapper(songMapper, categoryMapper);
    }
}
