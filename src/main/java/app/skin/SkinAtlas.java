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

    TextureRegion getEltaRaImg();

    TextureRegion getEltaRaWithoutVideoIconImg();

    TextureRegion getHeart1Life();

    BackgroundStyle getFontSet();

    TextureRegion getHeart2Life();

    TextureRegion getHeart3Life();

    TextureRegion getHeart4Life();

    TextureRegion getHeart5Life();

    TextureRegion getLongTileRotationLargeRegion();

}
