/*
 * Wraps the AssetManager from its provider in a new AssetFileSource on each get(). The manager is
 * fetched at call time rather than stored when the factory is built.
 */
package app.integration;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssetsServiceFactory implements Factory {
    private final Provider<AssetManager> assetsProvider;

    public AssetsServiceFactory(Provider<AssetManager> provider) {
        this.assetsProvider = provider;
    }

    @Override
    public Object get() {
        AssetManager assetManager = this.assetsProvider.get();
        return new AssetFileSource(assetManager);
    }
}
