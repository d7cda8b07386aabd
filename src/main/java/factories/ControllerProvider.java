/*
 * Dagger factory that builds a new LoadMidiFileUseCase on every call. It resolves the
 * ContentRepository dependency from the injected provider each time.
 */
package factories;

import app.songs3.ContentRepository;

public final class ControllerProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<ContentRepository> provider;

    public ControllerProvider(javax.inject.Provider<ContentRepository> provider) {
    	this.provider = provider;
    }

    @Override
    public Object get() {
        return new LoadMidiFileUseCase(provider.get());
    }
}
