/*
 * Callbacks for showing, hiding, removing and updating a single SongWithCategory item.
 */
package app.playback;

import app.song.SongWithCategory;

public interface PlaybackListener {
    void showItem(SongWithCategory item);
    void hideItem(SongWithCategory item);
    void removeItem(SongWithCategory item);
    void updateItem(SongWithCategory item);
}
