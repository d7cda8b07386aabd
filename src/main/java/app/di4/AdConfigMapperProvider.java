/*
 * Dagger factory that builds a new AdConfigMapper on each get call; the module is only
 * null-checked and plays no part in building it.
 */
package app.di4;

import com.dradario.advt.promo.feature.mapper.AdConfigMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class AdConfigMapperProvider implements Factory {

    private final AdModule module;

    public AdConfigMapperProvider(AdModule adModule) {
        this.module = adModule;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new AdConfigMapper();
    }
}
