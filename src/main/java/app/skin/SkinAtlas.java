package app.skin;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.scene.SkinBase;
import game.particles.BackgroundStyle;

/**
 * A single view of a whole skin that combines the button, playback, extended, toggle and base
 * getters with its own texture regions.
 */
public interface SkinAtlas extends ButtonSkins, PlaybackSkins, ExtendedSkins, ToggleSkins, SkinBase {

    TextureRegion getBadgeRegion();

    TextureRegion getBannerRegion();

    TextureRegion getCardRegion();

    TextureRegion getCoinRegion();

    BackgroundStyle getFontSet();

    TextureRegion getFooterRegion();

    TextureRegion getHeaderRegion();

    TextureRegion getIconRegion();

    TextureRegion getRibbonRegion();

    TextureRegion getStarRegion();

}
