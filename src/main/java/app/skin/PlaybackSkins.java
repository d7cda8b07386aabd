package app.skin;

import app.song.Color2;

/**
 * Colors for the next and restart controls; SkinAtlas inherits these through this interface.
 */
public interface PlaybackSkins {

    Color2 getNextButton();

    Color2 getRestartButton();

}
