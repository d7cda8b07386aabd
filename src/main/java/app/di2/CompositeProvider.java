/*
 * Dagger factory that builds the files repository. On every get() it resolves a SongMetadata and a
 * ConsentCheckUseCase from their providers and passes both to the module; the factory keeps no
 * instance of its own between calls.
 */
package app.di2;

import app.consent.ConsentCheckUseCase;
import app.repository.SongMetadata;

public final class CompositeProvider implements dagger.internal.Factory {

    private final AppProvidesModule module;
    private final javax.inject.Provider<SongMetadata> firstDep;
    private final javax.inject.Provider<ConsentCheckUseCase> secondDep;

    public CompositeProvider(AppProvidesModule module, javax.inject.Provider<SongMetadata> firstDep,
            javax.inject.Provider<ConsentCheckUseCase> secondDep) {
        this.module = module;
        this.firstDep = firstDep;
        this.secondDep = secondDep;
    }

    @Override
    public Object get() {
        return module.provideFilesRepository(firstDep.get(), secondDep.get());
    }
}
