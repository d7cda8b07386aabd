/*
 * Lists what a screen must offer: loading, empty-state and paywall display, playback start and
 * stop, progress and volume setting, and score calculation from an int array. Listeners are Kotlin
 * function types, so Java callers pass Function0 or Function1 objects that return Unit.
 */
package app.game.flow;

import app.dialog.Navigable;
import app.piano2.PianoController;
import app.piano2.PianoStore;
import audio3.PlayerCallbacks;
import instrument.model.Instrument;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ScreenView extends PlayerCallbacks<PianoController>, Navigable {

    PianoStore createItemView(boolean showNoteNamesOption);

    void showLoading();

    void showEmptyState();

    void hideEmptyState();

    void showPaywall(Instrument.GameSkin skin);

    void startPlayback();

    void stopPlayback();

    void finishScreen();

    void resetState();

    void dismissDialog();

    float calculateScore(int[] imageFactors);

    void setProgress(float progress);
    void setVolume(float volume);

    void setSeekListener(Function1<? super Float, Unit> listener);

    void setCompletionListener(Function0<Unit> listener);

    void setErrorListener(Function1<? super Throwable, Unit> listener);
}
