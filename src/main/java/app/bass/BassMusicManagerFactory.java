/*
 * Dagger factory that builds a BassMusicPlayer from a Context and a BassAudio settings object,
 * each pulled from its own provider.
 */
package app.bass;

import android.content.Context;

public final class BassMusicManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BassAudio> settingsProvider;

    public BassMusicManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BassAudio> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Queries both providers on each call and returns a new player every time; no instance is
     * cached here.
     */
    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        BassAudio settings = this.settingsProvider.get();
        return new BassMusicPlayer(context, settings);
    }
}
