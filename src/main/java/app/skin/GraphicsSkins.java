package app.skin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resource.ColorPair;
import app.tiles.ProgressBar2;

/**
 * Texture regions and label styles. ExtendedSkins builds on this, so SkinAtlas exposes every
 * getter declared here.
 */
public interface GraphicsSkins {

    TextureRegion getLongTileContainerArrowsRegion();

    TextureRegion getLongTileEdgesRegion();

    TextureRegion getTilesPanelBottomImageForMistake();

    ColorPair getHintLabel();

    ProgressBar2 getIconFont();

    TextureRegion getTilesPanelKeyTemplateResources();

    TextureRegion getLongTileContainerRegion();

    TextureRegion getLongTileRegion();

    ColorPair getScoreLabel();

    TextureRegion getLongTileBlurryBackRegion();

    TextureRegion getSharp();

    TextureRegion getStarOutline();

    TextureRegion getPause();

}
