/*
 * Dagger factory that creates a new IxreRioRepositoryImpl on every get() call; the factory itself
 * keeps nothing but its three providers.
 */
package app.rewards;

import app.dao.IxreRioDao;
import androidx.room.RoomDatabase;
import app.repository.AudioSource;

/**
 * Builds a IxreRioRepositoryImpl from a database, a IxreRioDao and an AudioSource.
 */
public final class RewardsRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<RoomDatabase> databaseProvider;
    /**
     * remoteProvider yields the IxreRioDao and localProvider the AudioSource. They become the
     * second and third constructor arguments, after the RoomDatabase.
     */
    private final javax.inject.Provider<IxreRioDao> remoteProvider;
    private final javax.inject.Provider<AudioSource> localProvider;

    public RewardsRepositoryFactory(javax.inject.Provider<RoomDatabase> databaseProvider,
                                    javax.inject.Provider<IxreRioDao> remoteProvider,
                                    javax.inject.Provider<AudioSource> localProvider) {
        this.databaseProvider = databaseProvider;
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    /**
     * All three providers are queried on each call, database first, and their values are passed in
     * that same order.
     */
    @Override
    public Object get() {
        RoomDatabase database = this.databaseProvider.get();
        IxreRioDao ixreRioApi = this.remoteProvider.get();
        AudioSource assetsRepository = this.localProvider.get();
        return new IxreRioRepositoryImpl(database, ixreRioApi, assetsRepository);
    }
}
