/*
 * Dagger factory that, on each get, takes a GetAllSongs from its provider and wraps it in a new
 * PlayedSongsCountUseCase.
 */
package app.gameflow;

import app.lorveza.GetAllSongs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapperFactory implements Factory<PlayedSongsCountUseCase> {
    private final Provider<GetAllSongs> provider;
    
    public MapperFactory(Provider<GetAllSongs> provider) {
        this.provider = provider;
    }
    @Override 
    public PlayedSongsCountUseCase get() {
        GetAllSongs getAllSongs = provider.get();
        return new PlayedSongsCountUseCase(getAllSongs);
    }
}
