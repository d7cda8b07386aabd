package app.model2;

/**
 * Wraps an id-bearing song entity. SongInfoEntityT has no accessor here.
 */
public interface SongWithInfo<SongEntityT extends IdentifiedSong, SongInfoEntityT> {
    SongEntityT getSongEntity();
}
