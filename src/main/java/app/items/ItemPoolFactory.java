/*
 * Object pool that creates piano tile adapters configured with a style resolver and a scale.
 */
package app.items;

import actor.PianoTileAdapter;
import actor.TileActor;

import app.scene.ObjectPool;
import app.style.StyleResolver;

public final class ItemPoolFactory extends ObjectPool<PianoTileAdapter> {

    private final StyleResolver<TileActor.TileStyle> provider;
    private final float scale;

    public ItemPoolFactory(
            final StyleResolver<TileActor.TileStyle> provider,
            float scale
    ) {
        super(0, 1);
        this.provider = provider;
        this.scale = scale;
    }

    /**
     * Each new adapter receives this pool plus the stored resolver and scale.
     */
    @Override
    public PianoTileAdapter newObject() {
        return new PianoTileAdapter(this, provider, scale);
    }
}
