package app.valtator;

import game.assets.Asset;

/**
 * An Asset identified by path and typed by clazz, that builds its value itself and hands it out
 * through get.
 */
public abstract class TypedKey<T> extends Asset<T> {

    public TypedKey(String path, Class<T> clazz) {
        super(path, clazz);
    }

    /**
     * Applies texture settings to the loaded value; nothing by default.
     */
    public void configureTexture() {
        //nop
    }

    public abstract T get();

}
