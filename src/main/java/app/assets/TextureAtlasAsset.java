/*
 * Binds ManagedAsset to TextureAtlas, so the manager loads and returns the file as a texture
 * atlas.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class TextureAtlasAsset extends ManagedAsset<TextureAtlas> {
    public TextureAtlasAsset(AssetManager manager, String fileName) {
        super(manager, fileName, TextureAtlas.class);
    }
}
