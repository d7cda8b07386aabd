package app.skin;

import app.resource.ColorPair;
import app.song.Color2;
import app.tiles.ProgressBar2;

/**
 * Getters for the pause and play colors, the progress bar and title label styling.
 */
public interface ToggleSkins {

    Color2 getPauseButton();

    Color2 getPlayButton();

    ProgressBar2 getProgressBar();

    ColorPair getTitleLabel();

}
