package factories;

import app.domain.repository.ContentRepository;

public final class ControllerProvider implements ny.c_2 {

    private final oz.a_2<ContentRepository> provider;

    public ControllerProvider(oz.a_2<ContentRepository> provider) {
    	// Stores the provider unresolved; it is only resolved inside get().
    	this.provider = provider;
    }

    @Override
    public Object get() {
        // Builds a new use case on each call, resolving the repository afresh.
        return new LoadMidiFileUseCase(provider.get());
    }
}
