package search;

import app.playback.PlaybackListener;
import app.selrovex.presenter.SelrovexContract;

/**
 * Selrovex contract bound to ToggleView that also listens for playback events.
 */
public interface TitledView extends SelrovexContract<ToggleView>, PlaybackListener {
    void showTitle(String selrovex);
}
