package app.game.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * What every game skin has beside its colours: the event message background with its scale, the
 * white region, and the loading and disposing of the skin's own assets.
 */
public interface SkinBase {

    TextureRegion getEventMessageBgTemplate();

    float getScaleX();

    float getScaleY();

    TextureRegion getWhiteRegion();

    void load();

    void dispose();

}
