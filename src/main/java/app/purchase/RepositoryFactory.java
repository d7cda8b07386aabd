/*
 * Creates a new GetNumberOfLevelsToPlayForGift on every get call from a score store fetched at
 * that moment. Callers receive Object.
 */
package app.purchase;

import app.repository.ScoreStore;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {

    private final javax.inject.Provider<ScoreStore> dataSourceProvider;

    public RepositoryFactory(javax.inject.Provider<ScoreStore> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new GetNumberOfLevelsToPlayForGift(
                dataSourceProvider.get());
    }

}
