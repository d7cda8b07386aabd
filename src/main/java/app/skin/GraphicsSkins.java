package app.skin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resource.ColorPair;
import app.tiles.ProgressBar2;

/**
 * Texture regions and label styles. ExtendedSkins builds on this, so SkinAtlas exposes every
 * getter declared here.
 */
public interface GraphicsSkins {

    TextureRegion getArrowRegion();

    TextureRegion getBorderRegion();

    TextureRegion getCheckRegion();

    ColorPair getHintLabel();

    ProgressBar2 getIconFont();

    TextureRegion getKeyRegion();

    TextureRegion getLockRegion();

    TextureRegion getNoteRegion();

    ColorPair getScoreLabel();

    TextureRegion getShadowRegion();

    TextureRegion getSharpRegion();

    TextureRegion getStarOutlineRegion();

    TextureRegion getTabRegion();

}
