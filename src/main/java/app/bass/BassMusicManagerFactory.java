package app.bass;

import android.content.Context;

public final class BassMusicManagerFactory implements ny.c_2 {
    private final oz.a_2<Context> contextProvider;
    private final oz.a_2<BassAudio> settingsProvider;

    public BassMusicManagerFactory(oz.a_2<Context> contextProvider, oz.a_2<BassAudio> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        BassAudio settings = this.settingsProvider.get();
        return new BassMusicPlayer(context, settings);
    }
}
