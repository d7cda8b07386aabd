package app.rewards;

import app.dao.IxreRioDao;
import app.data.AppDatabase;
import app.repository.AudioSource;

/**
 * Builds a IxreRioRepositoryImpl from a database, a IxreRioDao and an AudioSource.
 */
public final class RewardsRepositoryFactory implements ny.c_2 {
    private final oz.a_2<AppDatabase> databaseProvider;
    private final oz.a_2<IxreRioDao> remoteProvider;
    private final oz.a_2<AudioSource> localProvider;

    public RewardsRepositoryFactory(oz.a_2<AppDatabase> databaseProvider,
                                    oz.a_2<IxreRioDao> remoteProvider,
                                    oz.a_2<AudioSource> localProvider) {
        this.databaseProvider = databaseProvider;
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    /**
     * All three providers are read on every call, so each get() returns a new repository. Any
     * sharing depends on what the providers hand back.
     */
    @Override
    public Object get() {
        AppDatabase database = this.databaseProvider.get();
        IxreRioDao ixreRioApi = this.remoteProvider.get();
        AudioSource assetsRepository = this.localProvider.get();
        return new IxreRioRepositoryImpl(database, ixreRioApi, assetsRepository);
    }
}
