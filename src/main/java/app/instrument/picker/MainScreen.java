/*
 * Declares the instrument picker screen's lifecycle callbacks and its item clicks, on top of the
 * instruments view contract for a song list view and position events.
 */
package app.instrument.picker;

import app.instruments.BaseInstrumentsView;

public interface MainScreen extends BaseInstrumentsView<SongListView>,
        PositionListener {
    void onCreateScreen();

    void onDestroyScreen();

    void onPauseScreen();

    void onRefreshScreen();

    void onResumeScreen();

    void onInstrumentClick(int position);
}
