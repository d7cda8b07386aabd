/*
 * Wraps one file held in a shared libGDX AssetManager and keeps the inherited loaded flag in step
 * with the manager on each call. load only queues the file, so loaded stays false for a fresh file
 * until the manager finishes loading it.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;

import game.assets.Asset;

public class ManagedAsset<T> extends Asset<T> {
    private final AssetManager manager;

    public ManagedAsset(AssetManager manager, String fileName, Class<T> type) {
        super(fileName, type);
        this.manager = manager;
    }

    @Override
    public void load() {
        loaded = manager.isLoaded(fileName);
        if (!loaded) manager.load(fileName, type);
    }

    @Override
    public void reload() {
        loaded = manager.isLoaded(fileName);
        if (loaded) manager.unload(fileName);
    }

    public void release() {
        loaded = manager.isLoaded(fileName);
        if (loaded) manager.unload(fileName);
    }

    /**
     * manager.get fails unless the manager has finished loading this file under the same type.
     */
    public T getAsset() {
        return manager.get(fileName, type);
    }
}
