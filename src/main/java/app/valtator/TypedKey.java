package app.valtator;

import game.assets.Asset;

/**
 * An Asset identified by path and typed by clazz. Adds no behaviour.
 */
public class TypedKey<T> extends Asset<T> {

    public TypedKey(String path, Class<T> clazz) {
        super(path, clazz);
    }

}
