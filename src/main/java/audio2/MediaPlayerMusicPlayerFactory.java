package audio2;

import android.content.Context;

import javax.inject.Provider;
import providers.InstanceSource;

/**
 * Builds a new music player on each get(), using the Context current at that call.
 */
public final class MediaPlayerMusicPlayerFactory implements Provider<MediaPlayerMusicPlayer> {
    public MediaPlayerMusicPlayerFactory(InstanceSource<Context> context) {
        this.context = context;
    }

    private final InstanceSource<Context> context;

    @Override
    public MediaPlayerMusicPlayer get() {
        return new MediaPlayerMusicPlayer(context.get());
    }
}
