/*
 * Dagger factory that, on each get call, fetches a LockTypeMapper and returns a new
 * SongWithInfoMapper built from it.
 */
package app.song.mapping;

public final class DelegatingProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<LockTypeMapper> provider;

    public DelegatingProvider(javax.inject.Provider<LockTypeMapper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        LockTypeMapper songMapper = provider.get();
        return new SongWithInfoMapper(songMapper);
    }
}
