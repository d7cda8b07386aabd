/*
 * Declares what the picker's list of instruments must support: progress, content, empty and error
 * states, selecting, animating, scrolling and updating items, and dialogs driven by callbacks.
 */
package app.instrument.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.instruments.InstrumentsView;
import instrument.model.Instrument;

public interface SongListView extends InstrumentsView<Instrument<?>> {
    void animateItem(int position, Function0<Unit> callback);

    void clearSelection();

    void hideLoading2();

    boolean isLoading();

    void onDismiss(Function0<Unit> callback);

    void onRetry();

    void selectItem(int position);

    void refreshList();

    /**
     * Callbacks are typed as Kotlin Function0 returning Unit, so Kotlin lambdas can be passed in
     * directly.
     */
    void runOnReady(Function0<Unit> callback);

    void scrollToPosition2(int position, int offset);

    void showContent2();

    void showDialog(Function0<Unit> callback);

    void showEmptyState2();

    void showError();

    void showProgress();

    void updateRange(int from, int to);

    void onSongsChanged();
}
