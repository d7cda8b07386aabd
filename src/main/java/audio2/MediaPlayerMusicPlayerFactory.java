/*
 * Provider that builds a new MediaPlayerMusicPlayer on each get call, passing in the Context
 * fetched from the injected provider at that time.
 */
package audio2;

import android.content.Context;

import javax.inject.Provider;
import javax.inject.Provider;

public final class MediaPlayerMusicPlayerFactory implements Provider<MediaPlayerMusicPlayer> {
    public MediaPlayerMusicPlayerFactory(Provider<Context> context) {
        this.context = context;
    }

    private final Provider<Context> context;

    @Override
    public MediaPlayerMusicPlayer get() {
        return new MediaPlayerMusicPlayer(context.get());
    }
}
