package app.skin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resource.ColorPair;
import app.song.Color2;
import app.song.MultiplierColors;
import app.tiles.ProgressBar2;

/**
 * Adds further button colors, styles and regions on top of GraphicsSkins.
 */
public interface ExtendedSkins extends GraphicsSkins {

    MultiplierColors getButtonStyle();

    MultiplierColors getCheckStyle();

    Color2 getCloseButton();

    /**
     * No range is enforced here for the two scale factors, getDefaultScale and getHighScale.
     */
    float getDefaultScale();

    TextureRegion getFrameRegion();

    TextureRegion getLongTileGlowRegion();

    float getHighScale();

    TextureRegion getLongTileRotationSmallRegion();

    Color2 getLeaderboardButton();

    Color2 getMenuButton();

    Color2 getMusicButton();

    TextureRegion getOverlayRegion();

    ColorPair getTimerLabel();

    ProgressBar2 getKeyHighlighting();

    ColorPair getComboLabel();

    Color2 getSoundButton();

    TextureRegion getPointsBackground();

    MultiplierColors getSliderStyle();

    MultiplierColors getToggleStyle();

}
