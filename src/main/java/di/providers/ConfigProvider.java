/*
 * Dagger factory that builds a new SongCategoriesMapper around a SongWithInfoMapper taken from its
 * provider on each get call.
 */
package di.providers;

import app.song.mapping.SongWithInfoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigProvider implements Factory {

    private final Provider<SongWithInfoMapper> mapperProvider;

    public ConfigProvider(Provider<SongWithInfoMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        return new SongCategoriesMapper(this.mapperProvider.get());
    }
}
