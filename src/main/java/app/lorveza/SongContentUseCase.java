/*
 * Fixes ContentUseCase to Song. It passes the onboarding sink as the dispatcher, the favorite use
 * case as the progress step, and a stars use case.
 */
package app.lorveza;

import app.feed.IncreaseStarsUseCase;
import app.song.Song;
import app.song.price.ContentUseCase;

public final class SongContentUseCase extends ContentUseCase<Song> {
    public SongContentUseCase(OnBoardingEventSink eventSink, SongFavoriteUseCase onProgress, IncreaseStarsUseCase config) {
        super(eventSink, onProgress, config);
    }
}
