package app.model2;

/**
 * Pairs a song-with-info entry with category info that has an int id.
 */
public interface SongListing<SongWithInfoEntityT extends SongWithInfo<?, ?>, CategoryInfoEntityT extends IdentifiedItem> {
    SongWithInfoEntityT getSongWithInfo();

    CategoryInfoEntityT getCategoryInfo();
}
