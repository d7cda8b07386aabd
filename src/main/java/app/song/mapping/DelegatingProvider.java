package app.song.mapping;

public final class DelegatingProvider implements factories.Factory {
    private final providers.Provider<LockTypeMapper> provider;

    public DelegatingProvider(providers.Provider<LockTypeMapper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new SongWithInfoMapper around whatever the provider returns.
        LockTypeMapper songMapper = provider.get();
        return new SongWithInfoMapper(songMapper);
    }
}
