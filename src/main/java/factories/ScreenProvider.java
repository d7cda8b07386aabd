package factories;

import app.service.SettingsRepository;

public final class ScreenProvider implements ny.c_2 {

    private final oz.a_2<SettingsRepository> provider;

    public ScreenProvider(oz.a_2<SettingsRepository> provider) {
    	// Stores the provider unresolved; it is only resolved inside get().
    	this.provider = provider;
    }

    @Override
    public Object get() {
        // Builds a new use case on each call, resolving the repository afresh.
        return new PlaybackUseCase(provider.get());
    }
}
