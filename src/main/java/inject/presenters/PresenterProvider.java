/*
 * Dagger factory that fetches GameSettings from its provider on each get call and returns a new
 * ResetSelectedSong built with them.
 */
package inject.presenters;

import app.settings3.GameSettings;

public final class PresenterProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<GameSettings> provider;

    public PresenterProvider(javax.inject.Provider<GameSettings> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        GameSettings nameProvider = provider.get();
        return new ResetSelectedSong(nameProvider);
    }
}
