package app.model2;

import java.util.List;

/**
 * A page of songs with a timestamp string and a flag saying whether more follow.
 */
public interface SongsData<SongEntityT extends IdentifiedSong> {
    String getTimestamp();

    List<SongEntityT> getSongs();

    boolean getHasNext();
}
