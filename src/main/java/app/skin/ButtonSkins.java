package app.skin;

import app.song.Color2;

/**
 * Each getter returns the Color2 the skin uses for that button.
 */
public interface ButtonSkins {

    Color2 getBackButton();

    Color2 getSettingsButton();

    Color2 getShareButton();

}
