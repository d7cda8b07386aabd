package app.integration;

import android.content.res.AssetManager;

import factories.DependencyFactory;
import injection.DependencyProvider;

/**
 * Each get() builds a new AssetFileSource around the AssetManager from the provider.
 */
public final class AssetsServiceFactory implements DependencyFactory {
    private final DependencyProvider<AssetManager> assetsProvider;

    public AssetsServiceFactory(DependencyProvider<AssetManager> provider) {
        this.assetsProvider = provider;
    }

    @Override
    public Object get() {
        AssetManager assetManager = this.assetsProvider.get();
        return new AssetFileSource(assetManager);
    }
}
