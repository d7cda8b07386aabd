package app.di2;

import app.consent.ConsentCheckUseCase;
import app.repository.SongMetadata;

public final class CompositeProvider implements ny.c_2 {

    private final AppProvidesModule module;
    private final oz.a_2<SongMetadata> firstDep;
    private final oz.a_2<ConsentCheckUseCase> secondDep;

    public CompositeProvider(AppProvidesModule module, oz.a_2<SongMetadata> firstDep,
            oz.a_2<ConsentCheckUseCase> secondDep) {
        this.module = module;
        this.firstDep = firstDep;
        this.secondDep = secondDep;
    }

    /**
     * Java evaluates arguments left to right, so firstDep resolves before secondDep on every call,
     * with nothing cached.
     */
    @Override
    public Object get() {
        return module.provideFilesRepository(firstDep.get(), secondDep.get());
    }
}
