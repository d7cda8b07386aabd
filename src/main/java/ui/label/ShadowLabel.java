/*
 * libGDX Label that draws with its own routine and, when given a ShadowLabelStyle, uses its own
 * font cache. setStyle installs that cache by writing Label's private style and cache fields
 * through reflection. Label's constructor passes the style through setStyle, so the override runs
 * before this class's own field initialisers. draw validates the layout, tints the background by
 * the actor colour and parent alpha, then tints, positions and draws the cache.
 */
package ui.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;

public class ShadowLabel extends Label {
    private final Vector2 shadowOffset = new Vector2(0f, -1f);
    private static final Color tmpColor = new Color();

    public ShadowLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Validation lays out the text first, so the cache holds current glyphs before it is
        // tinted and moved.
        validate();

        // One static Color, shared by every ShadowLabel, is reused on each call instead of
        // allocating a new one. Example: actor alpha 0.8 with parentAlpha 0.5 gives c.a = 0.4.
        final Color c = tmpColor.set(getColor());
        c.a *= parentAlpha;
        final LabelStyle style = getStyle();
        final BitmapFontCache cache = getBitmapFontCache();
        if (style.background != null) {
            batch.setColor(c.r, c.g, c.b, c.a);
            style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        // The font colour is multiplied in after the background is drawn, so the background gets
        // the actor colour alone. Example: a white actor with font colour (1, 0, 0, 1) gives red
        // text.
        if (style.fontColor != null) {
            c.mul(style.fontColor);
        }

        cache.tint(c);
        cache.setPosition(getX(), getY());
        // With a ShadowFontCache, the alpha argument is ignored and only the tint above carries
        // c.a.
        cache.draw(batch, c.a);
    }

    @Override
    public void setStyle(LabelStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        if (style.font == null) {
            throw new IllegalArgumentException("Missing LabelStyle font.");
        }

        // Shadow styles set Label's private fields directly so the custom font cache is used
        boolean isShadow = style instanceof ShadowLabelStyle;
        // Writing the fields directly skips Label.setStyle, which would otherwise make a fresh
        // cache from the font.
        if (isShadow) {
            try {
                Field field = Label.class.getDeclaredField("style");
                field.setAccessible(true);
                field.set(this, style);

                field = Label.class.getDeclaredField("cache");
                field.setAccessible(true);
                field.set(this, new ShadowFontCache(style.font, style.font.usesIntegerPositions(), 0.125f));
                // This replaces the relayout that Label.setStyle would have requested, so the next
                // validate rebuilds the text into the new cache.
                invalidateHierarchy();
            } catch (Exception e) {
                e.printStackTrace();
                // If reflection fails for any reason, the label falls back to the plain Label path
                // with its default cache.
                isShadow = false;
            }
        }

        if (!isShadow) {
            super.setStyle(style);
        }
    }

    /**
     * Adds nothing to LabelStyle; its type alone sends setStyle down the reflective path.
     */
    public static class ShadowLabelStyle extends LabelStyle {
        public ShadowLabelStyle(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its ShadowLabel; setStyle is
     * where it is created.
     */
    class ShadowFontCache extends BitmapFontCache {

        public ShadowFontCache(BitmapFont font, boolean integer, float distanceFieldSf) {
            super(font, integer);
        }

        /**
         * Draws without alpha modulation, then resets the batch shader.
         */
        @Override
        public void draw(Batch spriteBatch, float alphaModulation) {
            super.draw(spriteBatch);
            spriteBatch.setShader(null);
        }
    }
}
