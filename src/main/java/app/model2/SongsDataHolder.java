package app.model2;

/**
 * Holder of one SongsData value whose song type is left open.
 */
public interface SongsDataHolder<SongsDataEntityT extends SongsData<?>> {
    SongsDataEntityT getSongsData();
}
